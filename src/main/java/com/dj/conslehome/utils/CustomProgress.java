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

/** 
 * 功    能：用完一定要释放，否则再次调用无效
 */
public class CustomProgress extends Dialog {

	/**
	 * One shared dialog. While it is non-null, Show builds nothing new.
	 */
	public static CustomProgress dialog;

	public CustomProgress(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * If a dialog already exists, this returns it unchanged; the new message and cancelable are
	 * ignored.
	 */
	public static CustomProgress Show(Context context, boolean cancelable, CharSequence message) {
		if (dialog == null) {
			dialog = new CustomProgress(context, R.style.custom_progress);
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
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// A value of 0 leaves the screen behind the spinner undimmed.
			lp.dimAmount = 0f;
			dialog.getWindow().setAttributes(lp);
			if (!dialog.isShowing()) {
				dialog.show();
			}
			// Closed by the back key or a touch outside, it frees the slot for the next Show.
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					dialog = null;
				}
			});
		}
		return dialog;
	}

	public static void Hide() {
		// The reference is cleared here only if the dialog is still showing; a cancelled one has
		// already cleared it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
