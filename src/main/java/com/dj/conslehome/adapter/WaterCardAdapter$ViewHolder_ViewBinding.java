/*
 * Binds WaterCardAdapter.ViewHolder's two text views, its image and its clickable container to one
 * item_water_card row. unbind releases them and may be called only once.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class WaterCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaterCardAdapter.ViewHolder target;

  @UiThread
  public WaterCardAdapter$ViewHolder_ViewBinding(WaterCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not of the given class. The quoted
    // field name appears in that error.
    target.itemTvWaterCardNum = Utils.findRequiredViewAsType(source, R.id.item_tv_waterCard_num, "field 'itemTvWaterCardNum'", TextView.class);
    target.itemTvWaterCardMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_waterCard_money, "field 'itemTvWaterCardMoney'", TextView.class);
    target.itemIvWaterCard = Utils.findRequiredViewAsType(source, R.id.item_iv_waterCard, "field 'itemIvWaterCard'", ImageView.class);
    target.itemLlayoutWaterCard = Utils.findRequiredViewAsType(source, R.id.item_llayout_waterCard, "field 'itemLlayoutWaterCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterCardAdapter.ViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, calling unbind a second time
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvWaterCardNum = null;
    target.itemTvWaterCardMoney = null;
    target.itemIvWaterCard = null;
    target.itemLlayoutWaterCard = null;
  }
}
