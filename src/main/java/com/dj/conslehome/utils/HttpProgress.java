/*
 * Shows one shared loading dialog for a tagged HTTP request and cancels that tag's OkHttpUtils
 * requests if the user backs out. Show builds a dialog only when none exists and more than 500 ms
 * have passed since lastTime. Otherwise it returns the current dialog, which is null inside that
 * window. Hide dismisses the dialog only for the tag it was shown with.
 */
package com.dj.conslehome.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.conslehome.R;
import com.zhy.http.okhttp.OkHttpUtils;

/** 
 * 功    能：用完一定要释放，否则再次调用无效
 */
public class HttpProgress extends Dialog {

	private static HttpProgress dialog;

	/**
	 * Refreshed by every Show, Hide and cancel. For example, a Hide at 1000 ms and a Show at 1300
	 * ms give a gap of 300, not over 500, so no dialog appears and the window restarts from 1300.
	 */
	private static long lastTime = 0;

	private static String mTag;

	private HttpProgress(Context context, int theme) {
		super(context, theme);
	}

	public static HttpProgress Show(Context context, boolean cancelable, CharSequence message, final String tag) {
		if (dialog == null && System.currentTimeMillis() - lastTime > 500) {
			mTag = tag;
			lastTime = System.currentTimeMillis();
			dialog = new HttpProgress(context, R.style.custom_progress);
			dialog.setTitle("");
			dialog.setContentView(R.layout.dialog_progress);
			if (TextUtils.isEmpty(message)) {
				dialog.findViewById(R.id.message).setVisibility(View.GONE);
			} else {
				TextView txt = dialog.findViewById(R.id.message);
				txt.setText(message);
			}
			ImageView iv = dialog.findViewById(R.id.iv_progress);
			iv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_anim));
			dialog.setCancelable(cancelable);
			// Touches outside never close it; the back key cancels it only when cancelable is
			// true.
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.dimAmount = 0f;
			dialog.getWindow().setAttributes(lp);
			if (!dialog.isShowing()) {
				dialog.show();
			}
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					lastTime = System.currentTimeMillis();
					OkHttpUtils.getInstance().cancelTag(tag);
					dialog = null;
				}
			});
		} else {
			lastTime = System.currentTimeMillis();
		}
		return dialog;
	}

	public static void Hide(String tag) {
		lastTime = System.currentTimeMillis();
		if (dialog != null && dialog.isShowing() && mTag.equals(tag)) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				UtilsBox.Log("弹框销毁失败");
			}
			dialog = null;
		}
	}

}
