package com.dj.conslehome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

/**
 * Binds the four SettingActivity views and sends every click to the one target.OnClick. That
 * method must tell the views apart by their id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clickable view is kept in a field so that unbind can detach its listener. The fields are
   * set in the constructor and cleared in unbind.
   */
  private View view7f0800ed;

  private View view7f08010d;

  private View view7f08010c;

  private View view7f0800ab;

  /**
   * Looks the views up in the window's decor view, so this must run after the activity's content
   * view is set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_setting_jifen, "field 'ivSettingJifen' and method 'OnClick'");
    target.ivSettingJifen = Utils.castView(view, R.id.iv_setting_jifen, "field 'ivSettingJifen'", ImageView.class);
    view7f0800ed = view;
    // The debouncing listener drops taps that arrive before the main thread has handled the first
    // one. A quick double tap therefore calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_setting_password, "field 'llayoutSettingPassword' and method 'OnClick'");
    target.llayoutSettingPassword = Utils.castView(view, R.id.llayout_setting_password, "field 'llayoutSettingPassword'", LinearLayout.class);
    view7f08010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_setting_change, "field 'llayoutSettingChange' and method 'OnClick'");
    target.llayoutSettingChange = Utils.castView(view, R.id.llayout_setting_change, "field 'llayoutSettingChange'", LinearLayout.class);
    view7f08010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    view7f0800ab = view;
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
    // A second unbind throws, because target is nulled on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingJifen = null;
    target.llayoutSettingPassword = null;
    target.llayoutSettingChange = null;
    target.includeConfirm = null;

    // Listeners are removed as well as fields nulled, so the views stop holding anonymous
    // listeners that reference the activity.
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
