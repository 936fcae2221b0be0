// Stand-in for okhttputils (com.zhy.http.okhttp.request.RequestCall): what the builders' build()
// returns. execute runs the request on OkHttp's threads and calls back on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A transport failure, a response validateReponse rejects, or an exception thrown by
     * parseNetworkResponse reaches onError; otherwise the parsed value reaches onResponse. The id
     * is always 0.
     */
    public <T> void execute(final Callback<T> callback) {
        // okhttputils swaps a null callback for a do-nothing default; this stub has no such check,
        // so the callback must not be null.
        final Handler handler = new Handler(Looper.getMainLooper());
        final int id = 0;
        // okhttputils also calls onBefore before the request and onAfter after each result; this
        // stub's Callback has neither, and neither is called here.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(handler, call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        sendError(handler, call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(handler, call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(Handler handler, final Call call, final Exception e, final Callback<?> callback, final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
