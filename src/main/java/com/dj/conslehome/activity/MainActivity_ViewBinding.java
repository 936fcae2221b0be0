/*
 * Connects MainActivity to its layout: the constructor looks up required views by id, fills the
 * three layout fields, and gives the five tab containers and the scan button a click listener that
 * forwards to MainActivity.OnClick. The clickable views are kept in fields so unbind can detach
 * their listeners and drop every reference, after which a second unbind throws.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ly1View;
  private View ly2View;
  private View ly3View;
  private View ly4View;
  private View ly5View;
  private View ivMainSmqsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing, using the quoted
    // text to name the field or method in the message; the typed variant also casts to the given
    // class.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.llayoutMainNavigation = Utils.findRequiredViewAsType(source, R.id.llayout_main_navigation, "field 'llayoutMainNavigation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly1, "method 'OnClick'");
    ly1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a tab or
    // the scan button reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly2, "method 'OnClick'");
    ly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly3, "method 'OnClick'");
    ly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly4, "method 'OnClick'");
    ly4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly5, "method 'OnClick'");
    ly5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_smqs, "method 'OnClick'");
    ivMainSmqsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.activityMain = null;
    target.llayoutMainNavigation = null;

    // Removing the listeners breaks the views' references to these listeners and, through them, to
    // the activity.
    ly1View.setOnClickListener(null);
    ly1View = null;
    ly2View.setOnClickListener(null);
    ly2View = null;
    ly3View.setOnClickListener(null);
    ly3View = null;
    ly4View.setOnClickListener(null);
    ly4View = null;
    ly5View.setOnClickListener(null);
    ly5View = null;
    ivMainSmqsView.setOnClickListener(null);
    ivMainSmqsView = null;
  }
}
