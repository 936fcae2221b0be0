package com.dj.conslehome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

/**
 * Connects FastActivity's six annotated view fields and its OnClick handler to a layout's views,
 * and undoes this in unbind. Four views get a click listener: the code button, the agreement
 * checkbox, the confirm button and the password-login link. Each of the four is kept in its own
 * field so unbind can remove its listener. tvLoginAgreement gets no listener here, because its
 * clicks come from the spans set up in initView.
 */
public class FastActivity_ViewBinding implements Unbinder {
  private FastActivity target;

  private View tvLoginGetCodeView;

  private View ivLoginCheckView;

  private View includeConfirmView;

  private View tvLoginPasswordView;

  @UiThread
  public FastActivity_ViewBinding(FastActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastActivity_ViewBinding(final FastActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or has the wrong type fails during binding, not later when
    // it is used.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_getCode, "field 'tvLoginGetCode' and method 'OnClick'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_getCode, "field 'tvLoginGetCode'", TextView.class);
    tvLoginGetCodeView = view;
    // All four listeners send taps to the same OnClick, which tells them apart by view id after
    // DebouncingOnClickListener has dropped rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_check, "field 'ivLoginCheck' and method 'OnClick'");
    target.ivLoginCheck = Utils.castView(view, R.id.iv_login_check, "field 'ivLoginCheck'", ImageView.class);
    ivLoginCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    includeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // tv_login_password is bound only for clicks, so FastActivity has no field for it and unbind
    // clears only the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'OnClick'");
    tvLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginCode = null;
    target.tvLoginGetCode = null;
    target.ivLoginCheck = null;
    target.tvLoginAgreement = null;
    target.includeConfirm = null;

    // Each listener is removed and each view reference dropped, so the views no longer keep the
    // activity reachable.
    tvLoginGetCodeView.setOnClickListener(null);
    tvLoginGetCodeView = null;
    ivLoginCheckView.setOnClickListener(null);
    ivLoginCheckView = null;
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
    tvLoginPasswordView.setOnClickListener(null);
    tvLoginPasswordView = null;
  }
}
