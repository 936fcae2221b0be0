/*
 * Links three views of a FiveFragment layout to its OnClick method and undoes the link on unbind.
 * Each view is found by id and kept in a field for unbind. Each gets a debouncing listener that
 * passes the clicked view on, so OnClick tells the views apart by id.
 */
package com.dj.conslehome.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class FiveFragment_ViewBinding implements Unbinder {
  private FiveFragment target;

  private View viewAlipay;

  private View viewPic1;

  private View viewPic2;

  public FiveFragment_ViewBinding(final FiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'OnClick'");
    viewAlipay = view;
    // DebouncingOnClickListener drops a click that comes right after another one, before doClick
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic1, "method 'OnClick'");
    viewPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic2, "method 'OnClick'");
    viewPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind passes; target is cleared at once, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewPic1.setOnClickListener(null);
    viewPic1 = null;
    viewPic2.setOnClickListener(null);
    viewPic2 = null;
  }
}
