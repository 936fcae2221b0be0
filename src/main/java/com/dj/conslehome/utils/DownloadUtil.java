/*
 * Downloads one URL into a named file with OkHttp and reports the outcome through
 * OnDownloadListener. download resets the cancel flag and enqueues the request. onResponse streams
 * the body into the file in 2048-byte chunks and reports progress after each chunk, then success,
 * or failure type 0 on any error. cancelDownload clears the flag, so the copy loop stops at its
 * next chunk and reports type 1. All listener calls come from OkHttp's background callback thread.
 */
package com.dj.conslehome.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private final OkHttpClient okHttpClient;
    private static DownloadUtil downloadUtil;
    /**
     * Volatile because cancelDownload runs on a different thread from the copy loop that reads it;
     * download sets it back to true at every start.
     */
    private volatile boolean isDown = true;


    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url              下载连接
     * @param destFileDir      下载的文件储存目录
     * @param destFileName     下载文件名称
     * @param listener         下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        isDown = true;
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                if (listener != null) {
                    // Type 0 is a failure: a network error here, or an error status or an
                    // exception while writing below.
                    listener.onDownloadFailed(0, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // Missing parent directories are created before the output file is opened.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-success status is thrown as an IOException, so the catch below reports
                    // type 0 and finally closes the body stream that is already open.
                    if (!response.isSuccessful()) {
                        throw new IOException("code is:" + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        // The flag is checked after each read, so a cancel takes effect one chunk
                        // later; the bytes written so far are flushed and the partial file is
                        // kept.
                        if (isDown) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percent of contentLength; sum 1024 of total 4096 gives 25, and an
                            // unknown length (-1) gives 0. It is reported after every chunk, not
                            // only when the value changes.
                            int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                            if (listener != null) {
                                listener.onDownloading(progress);
                            }
                        } else {
                            fos.flush();
                            if (listener != null) {
                                listener.onDownloadFailed(1, null);
                            }
                            // Returning here still runs the finally block, which closes both
                            // streams.
                            return;
                        }
                    }
                    fos.flush();
                    // 下载完成
                    if (listener != null) {
                        listener.onDownloadSuccess(file);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(0, e);
                    }
                } finally {
                    // Errors while closing are ignored, since the listener has already been told
                    // the result on every path.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        });
    }

    /**
     * 停止下载
     */
    public void cancelDownload() {
        isDown = false;
    }

    public interface OnDownloadListener {

        void onDownloadSuccess(File file);

        /**
         * @param type 0下载失败  1手动取消
         */
        void onDownloadFailed(int type, Exception e);

        void onDownloading(int progress);
    }

}
