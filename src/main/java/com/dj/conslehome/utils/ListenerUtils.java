/*
 * Groups small callback interfaces as nested types: item clicks with a position
 * (OnItemClickListener2 adds a date index), an HTTP result split into onResponse with a response
 * string and onError without details, and one-method callbacks carrying a View, a Bitmap, varargs
 * strings, a string list, or nothing.
 */
package com.dj.conslehome.utils;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class ListenerUtils {


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position,int mDateIndex);
    }

    public interface OnOkhttpListener {
        void onResponse(String response);

        void onError();
    }


    public interface OnViewListener {
        void onCallback(View view);
    }

    public interface OnBitmapListener {
        void onCallback(Bitmap bm);
    }

    public interface OnStringListener {
        void onCallback(String... extra);
    }

    public interface OnListStringListener {
        void onCallback(List<String> extra);
    }

    public interface OnListener {
        void onCallback();
    }

}
