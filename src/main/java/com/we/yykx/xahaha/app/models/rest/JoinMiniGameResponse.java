/*
 * Gson model whose data carries three strings, ws_addr, agora_token and agora_channel, and each is
 * null when the reply leaves it out.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

/**
 * 加入小游戏接口
 */
public class JoinMiniGameResponse extends BaseResponse {

    public @SerializedName("data")
    Data data;

    public static class Data implements ResponseModel {

        public @SerializedName("ws_addr")
        String wsAddr;
        public @SerializedName("agora_token")
        String agoraToken;
        public @SerializedName("agora_channel")
        String agoraChannel;
    }
}
