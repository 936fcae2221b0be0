/*
 * Links PointActivity to its layout: it finds the balance text, record list, hint text and refresh
 * layout in the given root view and stores them in the activity's fields. It also routes taps on
 * the confirm button, through a DebouncingOnClickListener, to the activity's OnClick. unbind
 * clears those fields and the listener and may be called only once.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointActivity_ViewBinding implements Unbinder {
  private PointActivity target;

  private View tvPointConfirmView;

  public PointActivity_ViewBinding(PointActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PointActivity_ViewBinding(final PointActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or wrong view type fails here at bind
    // time.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.rvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rvPoint'", RecyclerView.class);
    target.tvPointHint = Utils.findRequiredViewAsType(source, R.id.tv_point_hint, "field 'tvPointHint'", TextView.class);
    target.refreshPoint = Utils.findRequiredViewAsType(source, R.id.refresh_point, "field 'refreshPoint'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_point_confirm, "method 'OnClick'");
    // Kept so unbind can detach the listener later.
    tvPointConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PointActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.rvPoint = null;
    target.tvPointHint = null;
    target.refreshPoint = null;

    tvPointConfirmView.setOnClickListener(null);
    tvPointConfirmView = null;
  }
}
