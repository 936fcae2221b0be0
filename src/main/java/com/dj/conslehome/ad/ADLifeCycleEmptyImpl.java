package com.dj.conslehome.ad;

import com.dout.sdk.duotsdk.ADLifeCycle;

/**
 * 广告生命周期空实现: callers override only the callbacks they need.
 */
public class ADLifeCycleEmptyImpl implements ADLifeCycle {

    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadFailed(String errorCode, String errorMsg) {
    }

    @Override
    public void onShowFailed(String errorCode, String errorMsg) {
    }
}
