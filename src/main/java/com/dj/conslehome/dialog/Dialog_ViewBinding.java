/*
 * Copies five views of a dialog layout into the matching fields of a Dialog, and clears them again
 * later. The constructor finds each id inside source, and a missing view or a view of the wrong
 * type fails at once, so the layout must contain all five. unbind sets the fields to null and may
 * run only once.
 */
package com.dj.conslehome.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class Dialog_ViewBinding implements Unbinder {
  private Dialog target;

  public Dialog_ViewBinding(Dialog target, View source) {
    this.target = target;

    target.tvDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'tvDialogMsg'", TextView.class);
    target.tvDialogCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    target.viewDialogLine = Utils.findRequiredView(source, R.id.view_dialog_line, "field 'viewDialogLine'");
    target.tvDialogConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm, "field 'tvDialogConfirm'", TextView.class);
    target.llayoutDialog = Utils.findRequiredViewAsType(source, R.id.llayout_dialog, "field 'llayoutDialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Dialog target = this.target;
    // target is set to null right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogMsg = null;
    target.tvDialogCancel = null;
    target.viewDialogLine = null;
    target.tvDialogConfirm = null;
    target.llayoutDialog = null;
  }
}
