/*
 * Binds LoginActivity's view fields to views found under a source view and routes clicks on the
 * checkbox, confirm, fast and forget views to LoginActivity.OnClick through debouncing listeners.
 * The one-argument constructor uses the activity's decor view as the source, and both constructors
 * are meant for the UI thread. Each clickable view is kept in its own field so that unbind can
 * detach its listener. unbind then clears the activity's fields and the stored target, and a
 * second call throws.
 */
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivLoginCheckView;

  private View includeConfirmView;

  private View tvLoginForgetView;

  private View tvLoginFastView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    // One view serves as both field and click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_login_check, "field 'ivLoginCheck' and method 'OnClick'");
    target.ivLoginCheck = Utils.castView(view, R.id.iv_login_check, "field 'ivLoginCheck'", ImageView.class);
    ivLoginCheckView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, on top of
    // OnClick's own isFastClick check.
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
    view = Utils.findRequiredView(source, R.id.tv_login_fast, "field 'tvLoginFast' and method 'OnClick'");
    target.tvLoginFast = Utils.castView(view, R.id.tv_login_fast, "field 'tvLoginFast'", TextView.class);
    tvLoginFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The forget view has no field in LoginActivity; it is held here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'OnClick'");
    tvLoginForgetView = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPassword = null;
    target.ivLoginCheck = null;
    target.tvLoginAgreement = null;
    target.includeConfirm = null;
    target.tvLoginFast = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    ivLoginCheckView.setOnClickListener(null);
    ivLoginCheckView = null;
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
    tvLoginFastView.setOnClickListener(null);
    tvLoginFastView = null;
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
  }
}
