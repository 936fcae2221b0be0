/*
 * Wires PasswordActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each view by id and assigns it to the activity field. It attaches to the code and
 * confirm buttons a debouncing listener that forwards to OnClick. unbind reverses all of this and
 * may run only once.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private PasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the code button.
   */
  private View tvPasswordGetCodeView;

  private View includeConfirmView;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Binding against the window's decor view lets the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that message.
    target.etPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_password_phone, "field 'etPasswordPhone'", EditText.class);
    target.etPasswordCode = Utils.findRequiredViewAsType(source, R.id.et_password_code, "field 'etPasswordCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_password_getCode, "field 'tvPasswordGetCode' and method 'OnClick'");
    target.tvPasswordGetCode = Utils.castView(view, R.id.tv_password_getCode, "field 'tvPasswordGetCode'", TextView.class);
    tvPasswordGetCodeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, in addition to OnClick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.etPasswordPsd = Utils.findRequiredViewAsType(source, R.id.et_password_psd, "field 'etPasswordPsd'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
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
    PasswordActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPasswordPhone = null;
    target.etPasswordCode = null;
    target.tvPasswordGetCode = null;
    target.etPasswordPsd = null;
    target.etPasswordAgain = null;
    target.includeConfirm = null;

    // Detaching the listeners drops their references to the activity.
    tvPasswordGetCodeView.setOnClickListener(null);
    tvPasswordGetCodeView = null;
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
