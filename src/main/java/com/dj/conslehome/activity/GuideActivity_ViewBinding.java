/*
 * Finds GuideActivity's pager and indicator layout under its decor view, or under a given root,
 * and assigns them to its fields. unbind nulls both fields and works only once.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type.
    target.viewPager_guide = Utils.findRequiredViewAsType(source, R.id.viewPager_guide, "field 'viewPager_guide'", ViewPager.class);
    target.layout_guide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layout_guide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager_guide = null;
    target.layout_guide = null;
  }
}
