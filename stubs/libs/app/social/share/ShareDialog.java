/*
 * Plain stand-in for the share SDK wrapper the app calls (app.social.share.ShareDialog), which no
 * registry serves. It reports nothing anywhere: a share is handed to WeChat through the WeChat SDK
 * on the device (lib.kit.base.ShareController) and its outcome is told to the callback.
 */
package app.social.share;

import android.app.Activity;

import lib.kit.base.ShareController;

/**
 * Shares through WeChat for one activity. The callback hears when a share starts and its status
 * code when it ends: 0 shared, -1 failed (no WeChat on the device, or WeChat refused it).
 */
public class ShareDialog {

    public static final int STATUS_OK = ShareController.RESULT_OK;
    public static final int STATUS_FAILED = ShareController.RESULT_FAILED;

    /**
     * WeChat chats and WeChat moments.
     */
    public static final int SCENE_SESSION = ShareController.SCENE_SESSION;
    public static final int SCENE_TIMELINE = ShareController.SCENE_TIMELINE;

    public interface Callback {
        void onShareStart();

        void onShareResult(int statusCode);
    }

    private final ShareController controller;
    private Callback callback;

    public ShareDialog(Activity activity) {
        controller = new ShareController(activity);
        controller.setProgressListener(new ShareController.ProgressListener() {
            @Override
            public void onShareStart() {
                if (callback != null) {
                    callback.onShareStart();
                }
            }

            @Override
            public void onShareEnd(int result) {
                if (callback != null) {
                    callback.onShareResult(result);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The listener the share outcome is told to (a test reports an outcome through it, as the SDK
     * would).
     */
    public Callback getCallback() {
        return callback;
    }

    /**
     * Sends the text to WeChat in the given scene.
     */
    public boolean share(int scene, String text) {
        return controller.shareText(scene, text);
    }
}
