// Stand-in for the DUOT ad SDK (com.dout.sdk.duotsdk.ExParams): fields passed through with an ad.
package com.dout.sdk.duotsdk;

public class ExParams {

    private String customData;
    private String userId;

    public ExParams setCustomData(String customData) {
        this.customData = customData;
        return this;
    }

    public ExParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
