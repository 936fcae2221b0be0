/*
 * Fills OneFragment's view fields from its layout and routes taps on the task view to OnClick;
 * unbind reverses both. Nine fields come from required lookups. tv_home_task is found once, cast
 * to TextView for its field, and kept as viewTask so its listener can be removed later.
 */
package com.dj.conslehome.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dj.conslehome.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  private View viewTask;

  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, with the quoted field name in the
    // message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvHomeJfgz = Utils.findRequiredViewAsType(source, R.id.tv_home_jfgz, "field 'tvHomeJfgz'", TextView.class);
    target.tvHomeVipDj = Utils.findRequiredViewAsType(source, R.id.tv_home_vip_dj, "field 'tvHomeVipDj'", TextView.class);
    target.tvHomeVipHyqy = Utils.findRequiredViewAsType(source, R.id.tv_home_vip_hyqy, "field 'tvHomeVipHyqy'", TextView.class);
    target.viewHomeVip = Utils.findRequiredView(source, R.id.view_home_vip, "field 'viewHomeVip'");
    target.tvHomeVipNum = Utils.findRequiredViewAsType(source, R.id.tv_home_vip_num, "field 'tvHomeVipNum'", TextView.class);
    target.tvHomeVipDay = Utils.findRequiredViewAsType(source, R.id.tv_home_vipDay, "field 'tvHomeVipDay'", TextView.class);
    target.tvHomeVipDate = Utils.findRequiredViewAsType(source, R.id.tv_home_vipDate, "field 'tvHomeVipDate'", TextView.class);
    target.tvHomeFamily = Utils.findRequiredViewAsType(source, R.id.tv_home_family, "field 'tvHomeFamily'", TextView.class);
    // One lookup serves both the field and the click binding, so the description names both for
    // the error text.
    view = Utils.findRequiredView(source, R.id.tv_home_task, "field 'tvHomeTask' and method 'OnClick'");
    target.tvHomeTask = Utils.castView(view, R.id.tv_home_task, "field 'tvHomeTask'", TextView.class);
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before the fields are, and a second unbind throws
    // here.
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvHomeJfgz = null;
    target.tvHomeVipDj = null;
    target.tvHomeVipHyqy = null;
    target.viewHomeVip = null;
    target.tvHomeVipNum = null;
    target.tvHomeVipDay = null;
    target.tvHomeVipDate = null;
    target.tvHomeFamily = null;
    target.tvHomeTask = null;

    // Removing the listener stops the task view from holding this binding and, through it, the
    // fragment.
    viewTask.setOnClickListener(null);
    viewTask = null;
  }
}
