/*
 * Connects each view field of a points record row holder to its view in the inflated row, and
 * later clears them. The constructor finds five required text views by id in the source view;
 * ButterKnife's required lookup fails if an id is missing or the view is not a TextView. unbind
 * nulls its own holder reference before clearing fields, so calling it twice throws.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class PointAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private PointAdapter.ViewHolder target;

  @UiThread
  public PointAdapter$ViewHolder_ViewBinding(PointAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTvPointInfo = Utils.findRequiredViewAsType(source, R.id.item_tv_point_info, "field 'itemTvPointInfo'", TextView.class);
    target.itemTvPointName = Utils.findRequiredViewAsType(source, R.id.item_tv_point_name, "field 'itemTvPointName'", TextView.class);
    target.itemTvPointTime = Utils.findRequiredViewAsType(source, R.id.item_tv_point_time, "field 'itemTvPointTime'", TextView.class);
    target.itemTvPointNum = Utils.findRequiredViewAsType(source, R.id.item_tv_point_num, "field 'itemTvPointNum'", TextView.class);
    target.itemTvPointType = Utils.findRequiredViewAsType(source, R.id.item_tv_point_type, "field 'itemTvPointType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvPointInfo = null;
    target.itemTvPointName = null;
    target.itemTvPointTime = null;
    target.itemTvPointNum = null;
    target.itemTvPointType = null;
  }
}
