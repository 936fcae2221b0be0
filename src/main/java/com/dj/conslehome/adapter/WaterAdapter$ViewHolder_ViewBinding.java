/*
 * Binds WaterAdapter.ViewHolder's two text views and its clickable container to the views of one
 * item_water row, and can release them once through unbind.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class WaterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaterAdapter.ViewHolder target;

  @UiThread
  public WaterAdapter$ViewHolder_ViewBinding(WaterAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.itemTvWaterNum = Utils.findRequiredViewAsType(source, R.id.item_tv_water_num, "field 'itemTvWaterNum'", TextView.class);
    target.itemTvWaterMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_water_money, "field 'itemTvWaterMoney'", TextView.class);
    target.itemLlayoutWater = Utils.findRequiredViewAsType(source, R.id.item_llayout_water, "field 'itemLlayoutWater'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterAdapter.ViewHolder target = this.target;
    // target is nulled first, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvWaterNum = null;
    target.itemTvWaterMoney = null;
    target.itemLlayoutWater = null;
  }
}
