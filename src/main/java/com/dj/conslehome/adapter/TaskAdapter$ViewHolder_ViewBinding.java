/*
 * Connects the four text views and the divider view of a task row holder to the inflated row, and
 * clears them on unbind. unbind drops its holder reference first, so calling it twice throws.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTvTaskName = Utils.findRequiredViewAsType(source, R.id.item_tv_task_name, "field 'itemTvTaskName'", TextView.class);
    target.itemTvTaskNum = Utils.findRequiredViewAsType(source, R.id.item_tv_task_num, "field 'itemTvTaskNum'", TextView.class);
    target.itemTvTaskProgress = Utils.findRequiredViewAsType(source, R.id.item_tv_task_progress, "field 'itemTvTaskProgress'", TextView.class);
    target.itemTvTaskConfirm = Utils.findRequiredViewAsType(source, R.id.item_tv_task_confirm, "field 'itemTvTaskConfirm'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type cast; a missing id
    // still fails.
    target.itemViewTaskLine = Utils.findRequiredView(source, R.id.item_view_task_line, "field 'itemViewTaskLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvTaskName = null;
    target.itemTvTaskNum = null;
    target.itemTvTaskProgress = null;
    target.itemTvTaskConfirm = null;
    target.itemViewTaskLine = null;
  }
}
