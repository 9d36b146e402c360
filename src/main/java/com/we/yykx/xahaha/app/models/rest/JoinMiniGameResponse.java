package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

/**
 * 加入小游戏接口
 */
public class JoinMiniGameResponse extends BaseResponse {

    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {

        public @am0("ws_addr")
        String wsAddr;
        public @am0("agora_token")
        String agoraToken;
        public @am0("agora_channel")
        String agoraChannel;
    }
}
