// Stand-in for the DUOT ad SDK (com.dout.sdk.duotsdk.ExParams): fields passed through with an ad;
// the stand-in has no ad server to pass them to.
package com.dout.sdk.duotsdk;

public class ExParams {

    public ExParams setCustomData(String customData) {
        return this;
    }

    public ExParams setUserId(String userId) {
        return this;
    }
}
