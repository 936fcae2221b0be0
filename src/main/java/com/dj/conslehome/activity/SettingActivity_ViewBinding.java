/*
 * Wires SettingActivity's four clickable views. The constructor looks up each one by id in the
 * source view, stores it typed in the activity's field and keeps its own untyped reference. It
 * then routes clicks through a debouncing listener to the activity's single OnClick method, which
 * must tell them apart by view id. unbind reverses this: it clears the activity fields, detaches
 * every listener and drops the held views, and it may run only once because the target reference
 * marks bindings as live.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind uses it as its once-only guard.
   */
  private SettingActivity target;

  /**
   * Kept so unbind can still detach the click listener, since unbind nulls the activity field
   * before it reaches the views.
   */
  private View ivSettingJifenView;

  private View llayoutSettingPasswordView;

  private View llayoutSettingChangeView;

  private View includeConfirmView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in the message,
    // so a layout missing any of these four ids fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_setting_jifen, "field 'ivSettingJifen' and method 'OnClick'");
    target.ivSettingJifen = Utils.castView(view, R.id.iv_setting_jifen, "field 'ivSettingJifen'", ImageView.class);
    ivSettingJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_setting_password, "field 'llayoutSettingPassword' and method 'OnClick'");
    target.llayoutSettingPassword = Utils.castView(view, R.id.llayout_setting_password, "field 'llayoutSettingPassword'", LinearLayout.class);
    llayoutSettingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_setting_change, "field 'llayoutSettingChange' and method 'OnClick'");
    target.llayoutSettingChange = Utils.castView(view, R.id.llayout_setting_change, "field 'llayoutSettingChange'", LinearLayout.class);
    llayoutSettingChangeView = view;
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
    SettingActivity target = this.target;
    // A second unbind arrives with target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingJifen = null;
    target.llayoutSettingPassword = null;
    target.llayoutSettingChange = null;
    target.includeConfirm = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners.
    ivSettingJifenView.setOnClickListener(null);
    ivSettingJifenView = null;
    llayoutSettingPasswordView.setOnClickListener(null);
    llayoutSettingPasswordView = null;
    llayoutSettingChangeView.setOnClickListener(null);
    llayoutSettingChangeView = null;
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
