/*
 * Connects InfoActivity's annotated fields to the views in its layout, and sends clicks on the
 * head image, the sex text and the confirm button to the activity's OnClick through debouncing
 * listeners. The one-argument constructor searches the window's decor view. unbind clears the
 * fields and listeners and throws if it is called a second time.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which serves as the already-cleared marker.
   */
  private InfoActivity target;

  /**
   * The views that carry clicks are kept here so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View ivInfoHeadView;
  private View tvInfoSexView;
  private View includeConfirmView;

  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent from source; the description text names the field and
    // method for that failure.
    view = Utils.findRequiredView(source, R.id.iv_info_head, "field 'ivInfoHead' and method 'OnClick'");
    target.ivInfoHead = Utils.castView(view, R.id.iv_info_head, "field 'ivInfoHead'", ImageView.class);
    ivInfoHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Edit fields only need a typed lookup and get no listener.
    target.etInfoName = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'etInfoName'", EditText.class);
    target.etInfoCard = Utils.findRequiredViewAsType(source, R.id.et_info_card, "field 'etInfoCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_info_sex, "field 'tvInfoSex' and method 'OnClick'");
    target.tvInfoSex = Utils.castView(view, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
    tvInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.etInfoAge = Utils.findRequiredViewAsType(source, R.id.et_info_age, "field 'etInfoAge'", EditText.class);
    target.etInfoAds = Utils.findRequiredViewAsType(source, R.id.et_info_ads, "field 'etInfoAds'", EditText.class);
    target.etInfoInterest = Utils.findRequiredViewAsType(source, R.id.et_info_interest, "field 'etInfoInterest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    includeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind throws instead of acting on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInfoHead = null;
    target.etInfoName = null;
    target.etInfoCard = null;
    target.tvInfoSex = null;
    target.etInfoAge = null;
    target.etInfoAds = null;
    target.etInfoInterest = null;
    target.includeConfirm = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    ivInfoHeadView.setOnClickListener(null);
    ivInfoHeadView = null;
    tvInfoSexView.setOnClickListener(null);
    tvInfoSexView = null;
    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
