// Stand-in for the DUOT ad SDK's reward video loader (com.dout.sdk.duotsdk). It plays no video:
// on the main thread it reports load success, then show, completion and reward, in that order.
package com.dout.sdk.duotsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAdLoader {

    private ADLifeCycle adLifeCycle;

    RewardVideoAdLoader() {
    }

    public RewardVideoAdLoader setADLifeCycle(ADLifeCycle adLifeCycle) {
        this.adLifeCycle = adLifeCycle;
        return this;
    }

    /**
     * Without DUOTSDK.init the load fails (onLoadFailed) and nothing is shown.
     */
    public void loadAndShowRewardVideoAd(Activity activity, String adSlotId, ExParams exParams, final DUOTSDK.RewardVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!DUOTSDK.isInit()) {
                    adLifeCycle.onLoadFailed("-1", "SDK未初始化");
                    return;
                }
                adLifeCycle.onLoadSuccess();
                callback.onADShow();
                callback.onVideoComplete();
                callback.onReward();
            }
        });
    }
}
