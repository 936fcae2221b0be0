/*
 * Binds StartActivity's image and text fields by id and forwards debounced clicks on llayout_start
 * to its OnClick. unbind clears those fields and the listener, and it throws if called a second
 * time.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Held only so unbind can detach the listener, because the activity has no field for this
   * layout.
   */
  private View llayoutStartView;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and it fails with the field name in the message
    // if the id is missing or the view has another type.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_start, "method 'OnClick'");
    llayoutStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.tvStart = null;

    llayoutStartView.setOnClickListener(null);
    llayoutStartView = null;
  }
}
