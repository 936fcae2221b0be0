/*
 * Shows a short toast with a custom layout at the bottom centre, keeping at most one on screen by
 * cancelling the previous one held in a static field before showing the next. Calls with a null
 * Context or empty text do nothing.
 */
package com.dj.conslehome.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.conslehome.R;

public class ToastUtils {

    /**
     * Holds the last toast shown so the next call can cancel it.
     */
    private static Toast toast;

    /**
     * @param msg      内容
     */
    public static void showToast(final Context mContext, final String msg) {
        if (mContext == null) return;
        try {//可能在子线程调了Toast
            // An empty message returns early, leaving any toast already on screen in place.
            if (TextUtils.isEmpty(msg)) return;
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Customtoast(mContext, msg);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            UtilsBox.Log("可能在子线程调了Toast");
        }
    }

    private static class Customtoast extends Toast {
        public Customtoast(Context context, String msg) {
            super(context);
            LayoutInflater inflate = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.item_toast, null);
            ((TextView) v.findViewById(R.id.textView_toast)).setText(msg);

            setDuration(LENGTH_SHORT);//来设置Toast显示的时间长短，可选值只有Toast.LENGTH_LONG和Toast.LENGTH_SHORT
            setView(v);//此方法用于显示一个View到Toast中,这样就可以自定义Toast了。

            // Bottom and horizontally centred, raised by a vertical offset that UtilsBox.px2mm
            // computes from 180.
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, UtilsBox.px2mm(context, 180));
        }
    }


}
