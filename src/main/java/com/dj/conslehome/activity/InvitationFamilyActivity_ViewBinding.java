/*
 * Connects InvitationFamilyActivity's annotated fields to its layout's views. Only the get-code
 * text and the confirm button get debouncing click listeners, and both lead to the activity's
 * OnClick; the two edit fields are only looked up by type. The one-argument constructor uses the
 * window's decor view, and unbind clears everything once and throws on a repeat call.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class InvitationFamilyActivity_ViewBinding implements Unbinder {
  private InvitationFamilyActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are nulled.
   */
  private View tvGetCodeView;
  private View includeConfirmView;

  public InvitationFamilyActivity_ViewBinding(InvitationFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationFamilyActivity_ViewBinding(final InvitationFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.etInvitationFamilyPhone = Utils.findRequiredViewAsType(source, R.id.et_invitationFamily_phone, "field 'etInvitationFamilyPhone'", EditText.class);
    target.etInvitationFamilyCode = Utils.findRequiredViewAsType(source, R.id.et_invitationFamily_code, "field 'etInvitationFamilyCode'", EditText.class);
    // Fails if the id is missing from source; the message names the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_invitationFamily_getCode, "field 'tvInvitationFamilyGetCode' and method 'OnClick'");
    target.tvInvitationFamilyGetCode = Utils.castView(view, R.id.tv_invitationFamily_getCode, "field 'tvInvitationFamilyGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    includeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationFamilyActivity target = this.target;
    // target doubles as the cleared marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInvitationFamilyPhone = null;
    target.etInvitationFamilyCode = null;
    target.tvInvitationFamilyGetCode = null;
    target.includeConfirm = null;

    // Removing listeners keeps clicks from reaching the released activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
