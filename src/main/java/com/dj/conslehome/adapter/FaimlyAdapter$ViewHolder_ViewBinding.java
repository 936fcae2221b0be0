/*
 * Connects each view field of a family list row holder to its view in the inflated row, and later
 * clears those fields. The constructor looks up five required views by id in the source view and
 * stores them on the holder. ButterKnife's required lookup fails when an id is missing or the view
 * has another type. unbind drops the holder reference first, so a second unbind call throws
 * instead of running twice.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class FaimlyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private FaimlyAdapter.ViewHolder target;

  @UiThread
  public FaimlyAdapter$ViewHolder_ViewBinding(FaimlyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIvFamily = Utils.findRequiredViewAsType(source, R.id.item_iv_family, "field 'itemIvFamily'", ImageView.class);
    target.itemTvFamilyName = Utils.findRequiredViewAsType(source, R.id.item_tv_family_name, "field 'itemTvFamilyName'", TextView.class);
    target.itemTvFamilyState = Utils.findRequiredViewAsType(source, R.id.item_tv_family_state, "field 'itemTvFamilyState'", TextView.class);
    target.itemTvFamilyPhone = Utils.findRequiredViewAsType(source, R.id.item_tv_family_phone, "field 'itemTvFamilyPhone'", TextView.class);
    target.itemTvFamilyTime = Utils.findRequiredViewAsType(source, R.id.item_tv_family_time, "field 'itemTvFamilyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaimlyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvFamily = null;
    target.itemTvFamilyName = null;
    target.itemTvFamilyState = null;
    target.itemTvFamilyPhone = null;
    target.itemTvFamilyTime = null;
  }
}
