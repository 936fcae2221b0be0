// Stand-in for the DUOT ad SDK (com.dout.sdk.duotsdk.DUOTSDK), an outside ad service that no
// registry serves. A plain stand-in: its reward ads play no video (see RewardVideoAdLoader).
package com.dout.sdk.duotsdk;

import android.app.Application;

public class DUOTSDK {

    private static Application sApplication;

    public static void init(Application application, String appId, String appKey, String appName) {
        sApplication = application;
    }

    public static void setDownCheck(boolean downCheck) {
    }

    public static RewardVideoAdLoader createRewardVideoAdLoader() {
        return new RewardVideoAdLoader();
    }

    static boolean isInit() {
        return sApplication != null;
    }

    /**
     * The reward video's playback callbacks. Called on the main thread.
     */
    public interface RewardVideoAdCallback {
        void onADShow();

        void onVideoComplete();

        void onReward();

        void onSkip();
    }
}
