/*
 * Sends form POSTs, GETs and single-file multipart uploads through OkHttpUtils and reports each
 * result to a ListenerUtils.OnOkhttpListener. post and upload show a HttpProgress indicator keyed
 * by the request URL and hide it with the same key in both callbacks, so the Show and Hide strings
 * must match. Their bodies are parsed into BaseBean, and only code 200 reaches
 * listener.onResponse; otherwise the server's msg, or a string data field read through DataBean,
 * is toasted. get does no status or body checks and hands the raw text on, using the UtilsBox
 * dialog instead of HttpProgress.
 */
package com.dj.conslehome.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.bean.DataBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttp {

    /**
     * Moves the status check from validateReponse into parseNetworkResponse, so a non-2xx reply
     * throws an exception carrying both code and body, e.g. a 500 gives "code is:500", a newline,
     * then the body text, and the request ends in onError.
     */
    private abstract static class AutoStringCallback extends Callback<String> {
        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            if (response.code() >= 200 && response.code() < 300) {
                return response.body().string();
            }
            throw new Exception("code is:" + response.code() + "\n" + response.body().string());
        }

        /**
         * Returning true lets every status reach parseNetworkResponse, which does the real check.
         */
        @Override
        public boolean validateReponse(Response response, int id) {
            //状态码在 parseNetworkResponse 中检查
            return true;
        }
    }
    /**
     * describe only prefixes log lines; a null message skips both HttpProgress.Show and every
     * Hide, while isShow is passed straight to Show.
     */
    public static void post(final Context mContext, final String describe, final String url, Map<String, String> map, final String message, final boolean isShow, final ListenerUtils.OnOkhttpListener listener) {
        if (message != null) {
            HttpProgress.Show(mContext, isShow, message, url);
        }
        // Null or empty values are rewritten to "" in the caller's own map, so the map passed in
        // is changed in place.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) entry.setValue("");
        }
        UtilsBox.Log(describe + "入参:" + map);
        // Tagging with the URL lets callers cancel by URL; a cancelled call still arrives in
        // onError with isCanceled true.
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .tag(url)
                .build()
                .execute(new AutoStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsBox.Log(describe + "    onError:" + e.getMessage());
                        // Cancellation is only logged, while any other failure goes to
                        // UtilsBox.TER before the listener hears onError.
                        if (call.isCanceled())
                            UtilsBox.Log("取消请求接口");
                        else
                            UtilsBox.TER(mContext);

                        if (message != null) {
                            HttpProgress.Hide(url);
                        }
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        UtilsBox.Log(describe + "出参:" + res);
                        if (message != null) {
                            HttpProgress.Hide(url);
                        }
                        // An empty body is treated as a failure: toast, then onError.
                        if (TextUtils.isEmpty(res)) {
                            ToastUtils.showToast(mContext, "未返回内容");
                            listener.onError();
                            return;
                        }

                        BaseBean bean = new Gson().fromJson(res, BaseBean.class);
                        // A null bean, possible when the body is the JSON literal null, ends the
                        // call without notifying the listener.
                        if (bean == null) return;
                        if (bean.getCode() == 200) {
                            // Exceptions thrown by the listener's own parsing are caught here and
                            // classified by the prefix of toString; e.g. a NumberFormatException
                            // prints as "java.lang.NumberFormatException: ..." and picks the first
                            // branch, then onError still follows.
                            try {
                                listener.onResponse(res);
                            } catch (Exception ex) {//数据解析出错
                                String er = ex.toString();
                                UtilsBox.Log("错误信息:" + er);
                                if (er.startsWith("java.lang.NumberFormatException")) {//类型转换异常
                                    ToastUtils.showToast(mContext, "类型转换错误");
                                } else if (er.startsWith("java.lang.ArrayIndexOutOfBoundsException")) {
                                    ToastUtils.showToast(mContext, "数组越界");
                                } else {
                                    ToastUtils.showToast(mContext, "数据解析失败");
                                }
                                listener.onError();
                            }
                        } else {
                            // With no msg, the body is parsed again as DataBean so a string data
                            // field can be toasted; if data is not a string Gson throws and only a
                            // log line is written. onError is called either way.
                            if (TextUtils.isEmpty(bean.getMsg())) {//有可能msg对应的是一个对象类型的data
                                try {
                                    DataBean dataBean = new Gson().fromJson(res, DataBean.class);
                                    ToastUtils.showToast(mContext, dataBean.getData());
                                } catch (Exception ex) {
                                    UtilsBox.Log("data为非String类型");
                                }
                            } else
                                ToastUtils.showToast(mContext, bean.getMsg());
                            listener.onError();
                        }

                    }
                });
    }

    /**
     * A non-null message opens the UtilsBox dialog, but both callbacks dismiss it regardless.
     * Requests are tagged with the Context, so they can be cancelled per screen, and the default
     * StringCallback validation applies instead of AutoStringCallback.
     */
    public static void get(final Context mContext, String url, Map<String, String> map, String message, final ListenerUtils.OnOkhttpListener listener) {
        if (message != null) UtilsBox.showDialog(mContext, message);
        OkHttpUtils.get()
                .url(url)
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsBox.Log("onError:" + e.toString());
                        UtilsBox.dismissDialog();
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        UtilsBox.dismissDialog();
                        listener.onResponse(res);
                    }
                });
    }

    public static void upload(final Context mContext, String path, final ListenerUtils.OnOkhttpListener listener) {
        PostFormBuilder builder = OkHttpUtils.post();
        File file = new File(path);
        // The part name is "file" and the filename keeps only the extension after the last dot:
        // "a.jpg" becomes "file.jpg"; with no dot, lastIndexOf gives -1, so "photo" becomes
        // "file.photo".
        builder.addFile("file", "file." + file.getName().substring(file.getName().lastIndexOf(".") + 1), new File(path));

        // The progress indicator is always shown with an empty message and keyed by the fixed
        // upload address, which is also the request tag and the Hide key.
        HttpProgress.Show(mContext, true, "", "https://server.example/app/home/uploadImg");
        builder.url("https://server.example/app/home/uploadImg")
                .tag("https://server.example/app/home/uploadImg")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsBox.Log("上传    onError:" + e.getMessage());
                        if (call.isCanceled())
                            UtilsBox.Log("取消请求接口");
                        else
                            UtilsBox.TER(mContext);

                        HttpProgress.Hide("https://server.example/app/home/uploadImg");
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        UtilsBox.Log("上传出参:" + res);
                        HttpProgress.Hide("https://server.example/app/home/uploadImg");
                        // Here a null bean shows the "no content" toast; there is no separate
                        // empty-body check before parsing.
                        BaseBean bean = new Gson().fromJson(res, BaseBean.class);
                        if (bean == null) {
                            ToastUtils.showToast(mContext, "未返回内容");
                            return;
                        }

                        // In this method the listener hears onResponse only on code 200 and
                        // onError only on transport failure; the other paths only toast.
                        if (bean.getCode() == 200) {
                            try {
                                listener.onResponse(res);
                            } catch (Exception ex) {//数据解析出错
                                String er = ex.toString();
                                UtilsBox.Log("错误信息:" + er);
                                if (er.startsWith("java.lang.NumberFormatException")) {//类型转换异常
                                    ToastUtils.showToast(mContext, "类型转换错误");
                                } else if (er.startsWith("java.lang.ArrayIndexOutOfBoundsException")) {
                                    ToastUtils.showToast(mContext, "数组越界");
                                } else {
                                    ToastUtils.showToast(mContext, "数据解析失败");
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(bean.getMsg())) {//有可能msg对应的是一个对象类型的data
                                try {
                                    DataBean dataBean = new Gson().fromJson(res, DataBean.class);
                                    ToastUtils.showToast(mContext, dataBean.getData());
                                } catch (Exception ex) {
                                    UtilsBox.Log("data为非String类型");
                                }
                            } else
                                ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }


}
