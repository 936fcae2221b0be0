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
 * Binds six FastActivity fields and sends clicks from four views to the single OnClick, which
 * switches on the view id.
 */
public class FastActivity_ViewBinding implements Unbinder {
  private FastActivity target;

  private View view2131231232;

  private View view2131230952;

  private View view2131230891;

  private View view2131231233;

  @UiThread
  public FastActivity_ViewBinding(FastActivity target) {
    // With no source view given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastActivity_ViewBinding(final FastActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_getCode, "field 'tvLoginGetCode' and method 'OnClick'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_getCode, "field 'tvLoginGetCode'", TextView.class);
    view2131231232 = view;
    // Each clickable view is kept in its own field so that unbind can detach its listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_check, "field 'ivLoginCheck' and method 'OnClick'");
    target.ivLoginCheck = Utils.castView(view, R.id.iv_login_check, "field 'ivLoginCheck'", ImageView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_login_password only takes clicks. It is looked up but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'OnClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that touches these activity fields sees null, including callbacks that
    // arrive later.
    target.etLoginPhone = null;
    target.etLoginCode = null;
    target.tvLoginGetCode = null;
    target.ivLoginCheck = null;
    target.tvLoginAgreement = null;
    target.includeConfirm = null;

    // Listeners are cleared before the references are dropped, so no view keeps calling into the
    // released activity.
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
  }
}
