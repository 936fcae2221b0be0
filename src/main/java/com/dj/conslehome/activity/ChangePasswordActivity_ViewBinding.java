/*
 * Binds ChangePasswordActivity's three password inputs and its confirm view, and forwards confirm
 * clicks to OnClick through a debouncing listener; the etPasswordOld field is filled from the view
 * with id et_password_phone.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View includeConfirmView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password_phone, "field 'etPasswordOld'", EditText.class);
    target.etPasswordPsd = Utils.findRequiredViewAsType(source, R.id.et_password_psd, "field 'etPasswordPsd'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    // Throws if the confirm view is missing; castView then throws if it is not a TextView.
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
    ChangePasswordActivity target = this.target;
    // The binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPasswordOld = null;
    target.etPasswordPsd = null;
    target.etPasswordAgain = null;
    target.includeConfirm = null;

    // Removes the click listener so the view no longer calls into the unbound activity.
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
