package unnamed;

import com.we.yykx.xahaha.app.App;

/** Whether WeChat can be used for paying or sharing here. */
public final class WechatUtils {
    private WechatUtils() {
    }

    public static boolean isWechatInstalled() {
        return App.getWxApi() != null && App.getWxApi().isWXAppInstalled();
    }
}
