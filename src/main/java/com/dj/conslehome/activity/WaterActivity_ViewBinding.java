/*
 * Binds every view field of WaterActivity by id from a root view, sends clicks on the six
 * clickable rows and buttons to its OnClick method, and unbind reverses both. Each lookup uses the
 * ButterKnife internal Utils, whose description strings name the field (and method) in the
 * exception thrown when an id is absent or has the wrong type. The six clickable views are also
 * kept in their own fields, so unbind can still detach their listeners after the activity's fields
 * have been nulled.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class WaterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WaterActivity target;

  /**
   * Raw references to the clicked views, kept only so unbind can remove their listeners.
   */
  private View llayoutWaterIntegralView;
  private View llayoutWaterCardView;
  private View llayoutWaterWechatView;
  private View llayoutWaterAlipayView;
  private View tvWaterRechargeView;
  private View tvWaterPayView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * place or the required lookups throw.
   */
  public WaterActivity_ViewBinding(WaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterActivity_ViewBinding(final WaterActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it to the given class in one step; views that only need a field use
    // this form.
    target.rvWater = Utils.findRequiredViewAsType(source, R.id.rv_water, "field 'rvWater'", RecyclerView.class);
    target.tvWaterCdk = Utils.findRequiredViewAsType(source, R.id.tv_water_cdk, "field 'tvWaterCdk'", TextView.class);
    target.llayoutWaterCdk = Utils.findRequiredViewAsType(source, R.id.llayout_water_cdk, "field 'llayoutWaterCdk'", LinearLayout.class);
    target.ivWaterIntegral = Utils.findRequiredViewAsType(source, R.id.iv_water_integral, "field 'ivWaterIntegral'", ImageView.class);
    // Clickable views use two steps, a lookup and then castView, so the uncast View is kept for
    // both the listener and unbind.
    view = Utils.findRequiredView(source, R.id.llayout_water_integral, "field 'llayoutWaterIntegral' and method 'OnClick'");
    target.llayoutWaterIntegral = Utils.castView(view, R.id.llayout_water_integral, "field 'llayoutWaterIntegral'", LinearLayout.class);
    llayoutWaterIntegralView = view;
    // DebouncingOnClickListener ignores a further click until it re-enables on the main thread,
    // which adds to the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The view is passed on, so OnClick tells the six sources apart by the view's id.
        target.OnClick(clicked);
      }
    });
    target.ivWaterCard = Utils.findRequiredViewAsType(source, R.id.iv_water_card, "field 'ivWaterCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_water_card, "field 'llayoutWaterCard' and method 'OnClick'");
    target.llayoutWaterCard = Utils.castView(view, R.id.llayout_water_card, "field 'llayoutWaterCard'", LinearLayout.class);
    llayoutWaterCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivWaterWechat = Utils.findRequiredViewAsType(source, R.id.iv_water_wechat, "field 'ivWaterWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_water_wechat, "field 'llayoutWaterWechat' and method 'OnClick'");
    target.llayoutWaterWechat = Utils.castView(view, R.id.llayout_water_wechat, "field 'llayoutWaterWechat'", LinearLayout.class);
    llayoutWaterWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rvWaterCard = Utils.findRequiredViewAsType(source, R.id.rv_water_card, "field 'rvWaterCard'", RecyclerView.class);
    target.ivWaterAlipay = Utils.findRequiredViewAsType(source, R.id.iv_water_alipay, "field 'ivWaterAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_water_alipay, "field 'llayoutWaterAlipay' and method 'OnClick'");
    target.llayoutWaterAlipay = Utils.castView(view, R.id.llayout_water_alipay, "field 'llayoutWaterAlipay'", LinearLayout.class);
    llayoutWaterAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water_recharge, "field 'tvWaterRecharge' and method 'OnClick'");
    target.tvWaterRecharge = Utils.castView(view, R.id.tv_water_recharge, "field 'tvWaterRecharge'", TextView.class);
    tvWaterRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water_pay, "field 'tvWaterPay' and method 'OnClick'");
    target.tvWaterPay = Utils.castView(view, R.id.tv_water_pay, "field 'tvWaterPay'", TextView.class);
    tvWaterPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Bound last, after the clickable rows; the order of lookups does not matter for correctness.
    target.tvWaterIntegral = Utils.findRequiredViewAsType(source, R.id.tv_water_integral, "field 'tvWaterIntegral'", TextView.class);
  }

  /**
   * Nulls target before clearing anything, so a repeated call throws IllegalStateException instead
   * of reaching the null fields again.
   */
  @Override
  public void unbind() {
    WaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the old views.
    target.rvWater = null;
    target.tvWaterCdk = null;
    target.llayoutWaterCdk = null;
    target.ivWaterIntegral = null;
    target.llayoutWaterIntegral = null;
    target.ivWaterCard = null;
    target.llayoutWaterCard = null;
    target.ivWaterWechat = null;
    target.llayoutWaterWechat = null;
    target.rvWaterCard = null;
    target.ivWaterAlipay = null;
    target.llayoutWaterAlipay = null;
    target.tvWaterRecharge = null;
    target.tvWaterPay = null;
    target.tvWaterIntegral = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    llayoutWaterIntegralView.setOnClickListener(null);
    llayoutWaterIntegralView = null;
    llayoutWaterCardView.setOnClickListener(null);
    llayoutWaterCardView = null;
    llayoutWaterWechatView.setOnClickListener(null);
    llayoutWaterWechatView = null;
    llayoutWaterAlipayView.setOnClickListener(null);
    llayoutWaterAlipayView = null;
    tvWaterRechargeView.setOnClickListener(null);
    tvWaterRechargeView = null;
    tvWaterPayView.setOnClickListener(null);
    tvWaterPayView = null;
  }
}
