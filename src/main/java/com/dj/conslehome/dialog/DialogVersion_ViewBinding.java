/*
 * Binds DialogVersion's close icon, message and confirm views to the inflated layout. unbind later
 * sets those fields back to null.
 */
package com.dj.conslehome.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class DialogVersion_ViewBinding implements Unbinder {
  private DialogVersion target;

  public DialogVersion_ViewBinding(DialogVersion target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change fails at bind time.
    target.ivDialogVersionClose = Utils.findRequiredViewAsType(source, R.id.iv_dialogVersion_close, "field 'ivDialogVersionClose'", ImageView.class);
    target.tvDialogVersionMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialogVersion_msg, "field 'tvDialogVersionMsg'", TextView.class);
    target.tvDialogVersionConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialogVersion_confirm, "field 'tvDialogVersionConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogVersion target = this.target;
    // unbind can run only once; after it, target is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogVersionClose = null;
    target.tvDialogVersionMsg = null;
    target.tvDialogVersionConfirm = null;
  }
}
