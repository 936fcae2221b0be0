/*
 * Connects VipAdapter.ViewHolder's eight view fields (an image, six text views and a container
 * layout) to the matching views in one inflated item_vip row, and undoes that on request.
 * ButterKnife.bind in the holder constructor locates this class by name and runs its constructor.
 * unbind may be called only once.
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

public class VipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipAdapter.ViewHolder target;

  @UiThread
  public VipAdapter$ViewHolder_ViewBinding(VipAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is absent from the row or the view found is not of the
    // requested class. The quoted field name goes into that error message.
    target.itemIvVip = Utils.findRequiredViewAsType(source, R.id.item_iv_vip, "field 'itemIvVip'", ImageView.class);
    target.itemTvVipOne = Utils.findRequiredViewAsType(source, R.id.item_tv_vip_one, "field 'itemTvVipOne'", TextView.class);
    target.itemTvVipTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_vip_title, "field 'itemTvVipTitle'", TextView.class);
    target.itemTvInfo = Utils.findRequiredViewAsType(source, R.id.item_tv_info, "field 'itemTvInfo'", TextView.class);
    target.itemTvVipPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_vip_price, "field 'itemTvVipPrice'", TextView.class);
    target.itemTvVipMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_vip_money, "field 'itemTvVipMoney'", TextView.class);
    target.itemTvVipDiscount = Utils.findRequiredViewAsType(source, R.id.item_tv_vip_discount, "field 'itemTvVipDiscount'", TextView.class);
    target.itemLlayoutVip = Utils.findRequiredViewAsType(source, R.id.item_llayout_vip, "field 'itemLlayoutVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAdapter.ViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvVip = null;
    target.itemTvVipOne = null;
    target.itemTvVipTitle = null;
    target.itemTvInfo = null;
    target.itemTvVipPrice = null;
    target.itemTvVipMoney = null;
    target.itemTvVipDiscount = null;
    target.itemLlayoutVip = null;
  }
}
