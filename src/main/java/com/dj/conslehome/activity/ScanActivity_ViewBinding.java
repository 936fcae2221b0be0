/*
 * Links ScanActivity to its layout: it finds the barcode view and torch label in the given root
 * view and stores them in the activity's fields. It also routes taps on the torch and picture
 * containers, each through its own DebouncingOnClickListener, to the activity's OnClick, which
 * tells them apart by view id. unbind clears the fields, detaches both listeners, and throws if
 * called a second time.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View llayoutScanTorchView;

  private View llayoutScanPicView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here at bind time instead of later.
    target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decoratedBarcodeView, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    target.tvScanTorch = Utils.findRequiredViewAsType(source, R.id.tv_scan_torch, "field 'tvScanTorch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_scan_torch, "method 'OnClick'");
    // Each clickable view is kept so unbind can remove its listener.
    llayoutScanTorchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_scan_pic, "method 'OnClick'");
    llayoutScanPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw.
    this.target = null;

    target.decoratedBarcodeView = null;
    target.tvScanTorch = null;

    llayoutScanTorchView.setOnClickListener(null);
    llayoutScanTorchView = null;
    llayoutScanPicView.setOnClickListener(null);
    llayoutScanPicView = null;
  }
}
