/*
 * Keeps one process-wide manager. Its result handler logs the error code and error text of the
 * WeChat response after a mini program launch, and callers reach it through getInstance and then
 * getResultHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** WeChat mini programs: where the result of launching one is handled (logged). */
public class MiniProgramManager {
    private static MiniProgramManager instance;

    private final LaunchResultHandler resultHandler = (activity, resp) ->
            ExtensionLogger.log(Strings.get("") + resp.errCode + ' ' + resp.errStr);

    /**
     * Created on the first call; synchronized so that threads calling at the same moment share one
     * instance.
     */
    public static synchronized MiniProgramManager getInstance(Context context) {
        if (instance == null) {
            instance = new MiniProgramManager();
        }
        return instance;
    }

    public LaunchResultHandler getResultHandler() {
        return resultHandler;
    }

    public interface LaunchResultHandler {
        void onLaunchResult(Activity activity, BaseResp resp);
    }
}
