// Stand-in for okhttputils (com.zhy.http.okhttp.builder.PostFormBuilder): a form POST made by
// okhttp3, multipart when a file is added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private Object tag;
    private Map<String, String> params;
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (FileInput input : files) {
                // The part's type is guessed from the file name, e.g. "file.jpg" gives image/jpeg.
                String type = URLConnection.getFileNameMap().getContentTypeFor(input.filename);
                if (type == null) {
                    type = "application/octet-stream";
                }
                builder.addFormDataPart(input.name, input.filename, RequestBody.create(MediaType.parse(type), input.file));
            }
            // okhttputils wraps the request body so that the callback hears of upload progress;
            // this stub sends the body as built, with no progress reports.
            body = builder.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new RequestCall(request);
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
