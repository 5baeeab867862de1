/*
 * Plain stand-in for the share SDK wrapper the app calls (lib.kit.base.ShareController), which no
 * registry serves. It reports nothing anywhere: a share is handed to WeChat through the WeChat SDK
 * on the device and its outcome is told to the progress listener.
 */
package lib.kit.base;

import android.app.Activity;
import android.content.Intent;

import com.common.app.AppInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares through WeChat for one activity. The progress listener hears when a share starts and how
 * it ended (RESULT_OK or RESULT_FAILED).
 */
public class ShareController {

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;

    /**
     * WeChat chats and WeChat moments.
     */
    public static final int SCENE_SESSION = SendMessageToWX.Req.WXSceneSession;
    public static final int SCENE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;

    public interface ProgressListener {
        void onShareStart();

        void onShareEnd(int result);
    }

    private final Activity activity;
    private ProgressListener progressListener;

    public ShareController(Activity activity) {
        this.activity = activity;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Sends the text to WeChat in the given scene, under the app's WeChat id (setting
     * wechat_app_id). Without WeChat on the device the share ends at once with RESULT_FAILED.
     */
    public boolean shareText(int scene, String text) {
        if (progressListener != null) {
            progressListener.onShareStart();
        }
        String appId = AppInfo.getSetting(activity, com.common.R.string.wechat_app_id, "wechat_app_id");
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
        api.registerApp(appId);
        boolean sent = false;
        if (api.isWXAppInstalled()) {
            WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
            message.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "text" + System.currentTimeMillis();
            req.message = message;
            req.scene = scene;
            sent = api.sendReq(req);
        }
        if (progressListener != null) {
            progressListener.onShareEnd(sent ? RESULT_OK : RESULT_FAILED);
        }
        return sent;
    }

    /**
     * Results that arrive while a share is shown end it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (progressListener != null) {
            progressListener.onShareEnd(resultCode == Activity.RESULT_OK ? RESULT_OK : RESULT_FAILED);
        }
    }
}
