/*
 * Wires ThrashAdapter.ViewHolder's three text fields to the views of one inflated row and can
 * later clear them. ButterKnife.bind in the holder's constructor finds this class by its name and
 * calls the constructor. unbind may run once, after which the holder holds no view references.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class ThrashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThrashAdapter.ViewHolder target;

  @UiThread
  public ThrashAdapter$ViewHolder_ViewBinding(ThrashAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not a TextView.
    target.itemTvThrashNum = Utils.findRequiredViewAsType(source, R.id.item_tv_thrash_num, "field 'itemTvThrashNum'", TextView.class);
    target.itemTvThrashSb = Utils.findRequiredViewAsType(source, R.id.item_tv_thrash_sb, "field 'itemTvThrashSb'", TextView.class);
    target.itemTvThrashTime = Utils.findRequiredViewAsType(source, R.id.item_tv_thrash_time, "field 'itemTvThrashTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThrashAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvThrashNum = null;
    target.itemTvThrashSb = null;
    target.itemTvThrashTime = null;
  }
}
