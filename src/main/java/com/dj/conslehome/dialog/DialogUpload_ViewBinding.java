/*
 * Binds DialogUpload's two TextView fields to views in the inflated layout and clears them again
 * on unbind. ButterKnife.bind constructs it.
 */
package com.dj.conslehome.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class DialogUpload_ViewBinding implements Unbinder {
  private DialogUpload target;

  public DialogUpload_ViewBinding(DialogUpload target, View source) {
    this.target = target;

    target.tvUploadCamera = Utils.findRequiredViewAsType(source, R.id.tv_upload_camera, "field 'tvUploadCamera'", TextView.class);
    target.tvUploadPicture = Utils.findRequiredViewAsType(source, R.id.tv_upload_picture, "field 'tvUploadPicture'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogUpload target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadCamera = null;
    target.tvUploadPicture = null;
  }
}
