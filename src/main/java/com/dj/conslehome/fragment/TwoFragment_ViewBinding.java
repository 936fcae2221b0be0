/*
 * Wires TwoFragment's layout views into its fields and routes taps on the eight clickable views to
 * its OnClick. The constructor looks up each view by id, and ButterKnife's lookup helpers fail
 * with a message naming the field if a view is missing or has the wrong type. It keeps a reference
 * to every clicked view so unbind can detach its listener. unbind nulls the fragment's view fields
 * and all listeners and may run only once.
 */
package com.dj.conslehome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class TwoFragment_ViewBinding implements Unbinder {
  private TwoFragment target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners later.
   */
  private View mineVipClick;
  private View mineInfoClick;
  private View mineJfzxClick;
  private View mineHyzxClick;
  private View mineSkglClick;
  private View mineJtzClick;
  private View mineSzClick;
  private View mineRwzxClick;

  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    // Kept so unbind can reach the fragment; nulling it there marks the binding as used up.
    this.target = target;

    View view;
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    // The points label is both a field and a click target, so it is found as a plain View, cast
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_mine_vip, "field 'tvMineVip' and method 'OnClick'");
    target.tvMineVip = Utils.castView(view, R.id.tv_mine_vip, "field 'tvMineVip'", TextView.class);
    mineVipClick = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks within
    // ButterKnife's short window; each listener here calls the same OnClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The phone label is display only, so it is fetched already cast and gets no listener.
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_mine_info, "field 'llayoutMineInfo' and method 'OnClick'");
    target.llayoutMineInfo = Utils.castView(view, R.id.llayout_mine_info, "field 'llayoutMineInfo'", LinearLayout.class);
    mineInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mine_jfzx, "field 'llayoutMineJfzx' and method 'OnClick'");
    target.llayoutMineJfzx = Utils.castView(view, R.id.llayout_mine_jfzx, "field 'llayoutMineJfzx'", LinearLayout.class);
    mineJfzxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mine_hyzx, "field 'llayoutMineHyzx' and method 'OnClick'");
    target.llayoutMineHyzx = Utils.castView(view, R.id.llayout_mine_hyzx, "field 'llayoutMineHyzx'", LinearLayout.class);
    mineHyzxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mine_skgl, "field 'llayoutMineSkgl' and method 'OnClick'");
    target.llayoutMineSkgl = Utils.castView(view, R.id.llayout_mine_skgl, "field 'llayoutMineSkgl'", LinearLayout.class);
    mineSkglClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mine_jtz, "field 'llayoutMineJtz' and method 'OnClick'");
    target.llayoutMineJtz = Utils.castView(view, R.id.llayout_mine_jtz, "field 'llayoutMineJtz'", LinearLayout.class);
    mineJtzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mine_sz, "field 'llayoutMineSz' and method 'OnClick'");
    target.llayoutMineSz = Utils.castView(view, R.id.llayout_mine_sz, "field 'llayoutMineSz'", LinearLayout.class);
    mineSzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mine_rwzx, "field 'llayoutMineRwzx' and method 'OnClick'");
    target.llayoutMineRwzx = Utils.castView(view, R.id.llayout_mine_rwzx, "field 'llayoutMineRwzx'", LinearLayout.class);
    mineRwzxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The list and empty-state views are display only and need no listener.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tvIncludeNoData = Utils.findRequiredViewAsType(source, R.id.tv_include_noData, "field 'tvIncludeNoData'", TextView.class);
    target.llayoutIncludeNoData = Utils.findRequiredViewAsType(source, R.id.llayout_include_noData, "field 'llayoutIncludeNoData'", LinearLayout.class);
    target.rlayoutNoData = Utils.findRequiredViewAsType(source, R.id.rlayout_noData, "field 'rlayoutNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TwoFragment target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it stops referencing the view hierarchy it was bound to.
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineVip = null;
    target.tvMinePhone = null;
    target.llayoutMineInfo = null;
    target.llayoutMineJfzx = null;
    target.llayoutMineHyzx = null;
    target.llayoutMineSkgl = null;
    target.llayoutMineJtz = null;
    target.llayoutMineSz = null;
    target.llayoutMineRwzx = null;
    target.rvTask = null;
    target.tvIncludeNoData = null;
    target.llayoutIncludeNoData = null;
    target.rlayoutNoData = null;

    // Listener removal uses the references kept by the constructor, since the matching fragment
    // fields were just cleared.
    mineVipClick.setOnClickListener(null);
    mineVipClick = null;
    mineInfoClick.setOnClickListener(null);
    mineInfoClick = null;
    mineJfzxClick.setOnClickListener(null);
    mineJfzxClick = null;
    mineHyzxClick.setOnClickListener(null);
    mineHyzxClick = null;
    mineSkglClick.setOnClickListener(null);
    mineSkglClick = null;
    mineJtzClick.setOnClickListener(null);
    mineJtzClick = null;
    mineSzClick.setOnClickListener(null);
    mineSzClick = null;
    mineRwzxClick.setOnClickListener(null);
    mineRwzxClick = null;
  }
}
