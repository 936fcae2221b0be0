/*
 * Looks up each of DialogVipHint's ten annotated view fields in the inflated layout and assigns it
 * to the target, then nulls them again on unbind. ButterKnife.bind creates it.
 */
package com.dj.conslehome.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class DialogVipHint_ViewBinding implements Unbinder {
  private DialogVipHint target;

  public DialogVipHint_ViewBinding(DialogVipHint target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view class, so a missing view or a changed type
    // throws during construction and names the field in its message.
    target.llayoutVipHintEquity = Utils.findRequiredViewAsType(source, R.id.llayout_vipHint_equity, "field 'llayoutVipHintEquity'", LinearLayout.class);
    target.ivVipHint = Utils.findRequiredViewAsType(source, R.id.iv_vipHint, "field 'ivVipHint'", ImageView.class);
    target.tvVipHintOne = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_one, "field 'tvVipHintOne'", TextView.class);
    target.tvVipHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_title, "field 'tvVipHintTitle'", TextView.class);
    target.tvVipHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_info, "field 'tvVipHintInfo'", TextView.class);
    target.tvVipHintPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_price1, "field 'tvVipHintPrice1'", TextView.class);
    target.tvVipHintMoney = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_money, "field 'tvVipHintMoney'", TextView.class);
    target.tvVipHintPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_price2, "field 'tvVipHintPrice2'", TextView.class);
    target.tvVipHintDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_discount, "field 'tvVipHintDiscount'", TextView.class);
    target.tvVipHintConfirm = Utils.findRequiredViewAsType(source, R.id.tv_vipHint_confirm, "field 'tvVipHintConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local variable and the field is cleared before the views are
    // nulled, so a second unbind throws IllegalStateException instead of running again.
    DialogVipHint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to the layout's views once binding ends.
    target.llayoutVipHintEquity = null;
    target.ivVipHint = null;
    target.tvVipHintOne = null;
    target.tvVipHintTitle = null;
    target.tvVipHintInfo = null;
    target.tvVipHintPrice1 = null;
    target.tvVipHintMoney = null;
    target.tvVipHintPrice2 = null;
    target.tvVipHintDiscount = null;
    target.tvVipHintConfirm = null;
  }
}
