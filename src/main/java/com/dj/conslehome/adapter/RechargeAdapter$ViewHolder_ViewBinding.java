/*
 * Connects the price and time text views of a recharge row holder to the inflated row, and clears
 * them again on unbind. Required lookups fail if an id is missing, and a second unbind throws,
 * since the holder reference is dropped first.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private RechargeAdapter.ViewHolder target;

  @UiThread
  public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTvRechargePrice = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_price, "field 'itemTvRechargePrice'", TextView.class);
    target.itemTvRechargeTime = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_time, "field 'itemTvRechargeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvRechargePrice = null;
    target.itemTvRechargeTime = null;
  }
}
