/*
 * Looks up TaskActivity's four view fields by id in the given source, or the decor view, and
 * assigns them typed. unbind nulls them again, and a second call throws because the cleared target
 * marks the bindings as gone. No click listeners are attached, so unbind has nothing else to
 * detach.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Searches the decor view, so it must run after the content view is set.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and it
    // names the field in the message.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tvIncludeNoData = Utils.findRequiredViewAsType(source, R.id.tv_include_noData, "field 'tvIncludeNoData'", TextView.class);
    target.rlayoutNoData = Utils.findRequiredViewAsType(source, R.id.rlayout_noData, "field 'rlayoutNoData'", RelativeLayout.class);
    target.llayoutIncludeNoData = Utils.findRequiredViewAsType(source, R.id.llayout_include_noData, "field 'llayoutIncludeNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.tvIncludeNoData = null;
    target.rlayoutNoData = null;
    target.llayoutIncludeNoData = null;
  }
}
