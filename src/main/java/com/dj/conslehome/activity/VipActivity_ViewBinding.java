/*
 * Binds VipActivity's seven views by id: four text views, the two alternative scroll containers
 * and the recycler view. Each is checked against its expected class, and unbind nulls all seven.
 * unbind may run only once, because the target field also serves as the live flag and a second
 * call throws IllegalStateException.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tvVipNum'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvVipEquity = Utils.findRequiredViewAsType(source, R.id.tv_vip_equity, "field 'tvVipEquity'", TextView.class);
    // Both scroll containers are required even though VipActivity shows only one at a time, so a
    // layout lacking either id fails here.
    target.svVipSuccess = Utils.findRequiredViewAsType(source, R.id.sv_vip_success, "field 'svVipSuccess'", NestedScrollView.class);
    target.svVipList = Utils.findRequiredViewAsType(source, R.id.sv_vip_list, "field 'svVipList'", NestedScrollView.class);
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the reference needed to clear the fields after the guard nulls
    // this.target.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipTitle = null;
    target.tvVipNum = null;
    target.tvVipName = null;
    target.tvVipEquity = null;
    target.svVipSuccess = null;
    target.svVipList = null;
    target.rvVip = null;
  }
}
