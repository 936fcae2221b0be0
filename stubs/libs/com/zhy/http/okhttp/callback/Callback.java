// Stand-in for okhttputils (com.zhy.http.okhttp.callback.Callback): the callback a RequestCall
// reports to, always on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Runs on OkHttp's thread before parsing. false sends the call to onError. By default only a
     * 2xx code passes.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /**
     * Runs on OkHttp's thread. An exception thrown here reaches onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
