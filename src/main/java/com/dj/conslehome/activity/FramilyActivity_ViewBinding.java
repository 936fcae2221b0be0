/*
 * Looks up FramilyActivity's views under a root view, which is the window's decor view by default,
 * and assigns them to its fields. It also routes clicks on include_confirm to the activity's
 * OnClick through a debouncing listener. unbind clears those fields and the listener and can
 * succeed only once.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class FramilyActivity_ViewBinding implements Unbinder {
  private FramilyActivity target;

  /**
   * The clicked view is kept so unbind can detach its listener.
   */
  private View includeConfirmView;

  public FramilyActivity_ViewBinding(FramilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FramilyActivity_ViewBinding(final FramilyActivity target, View source) {
    this.target = target;

    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvFamilyPoint = Utils.findRequiredViewAsType(source, R.id.tv_family_point, "field 'tvFamilyPoint'", TextView.class);
    target.tvFamilyNum = Utils.findRequiredViewAsType(source, R.id.tv_family_num, "field 'tvFamilyNum'", TextView.class);
    target.rvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rvFamily'", RecyclerView.class);
    target.llayoutFamily = Utils.findRequiredViewAsType(source, R.id.llayout_family, "field 'llayoutFamily'", RelativeLayout.class);
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // handler method.
    View view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    includeConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another click before passing
    // them to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FramilyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamilyName = null;
    target.tvFamilyPoint = null;
    target.tvFamilyNum = null;
    target.rvFamily = null;
    target.llayoutFamily = null;
    target.includeConfirm = null;

    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
