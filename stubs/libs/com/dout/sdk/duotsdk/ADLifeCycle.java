// Stand-in for the DUOT ad SDK (com.dout.sdk.duotsdk): the ad's life-cycle callbacks, set with
// RewardVideoAdLoader.setADLifeCycle. Called on the main thread.
package com.dout.sdk.duotsdk;

public interface ADLifeCycle {

    void onLoadSuccess();

    void onLoadFailed(String errorCode, String errorMsg);

    void onShowFailed(String errorCode, String errorMsg);
}
