/*
 * Looks up every CardDetailActivity view by id and stores it in the matching field. The two tab
 * texts also get click listeners that forward to OnClick. Their View references are kept so unbind
 * can detach those listeners after clearing the activity's fields. A binding stays active from
 * construction until its single unbind call.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private CardDetailActivity target;

  /**
   * Held here, apart from the target's field, because unbind nulls the target's fields but still
   * has to remove this view's listener.
   */
  private View tvCardDetailDsjlView;

  private View tvCardDetailCzjlView;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_num, "field 'tvRechargeNum'", TextView.class);
    target.tvRechargePrice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_price, "field 'tvRechargePrice'", TextView.class);
    target.llayoutCard = Utils.findRequiredViewAsType(source, R.id.llayout_card, "field 'llayoutCard'", LinearLayout.class);
    // Throws if the id is not in the hierarchy. The description text goes into the error message.
    view = Utils.findRequiredView(source, R.id.tv_cardDetail_dsjl, "field 'tvCardDetailDsjl' and method 'OnClick'");
    // castView throws if the found view is not a TextView.
    target.tvCardDetailDsjl = Utils.castView(view, R.id.tv_cardDetail_dsjl, "field 'tvCardDetailDsjl'", TextView.class);
    tvCardDetailDsjlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach OnClick, in
    // addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cardDetail_czjl, "field 'tvCardDetailCzjl' and method 'OnClick'");
    target.tvCardDetailCzjl = Utils.castView(view, R.id.tv_cardDetail_czjl, "field 'tvCardDetailCzjl'", TextView.class);
    tvCardDetailCzjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The remaining fields are bound without listeners, so their order here has no effect.
    target.tvCardDetailGs = Utils.findRequiredViewAsType(source, R.id.tv_cardDetail_gs, "field 'tvCardDetailGs'", TextView.class);
    target.tvCardDetailBk = Utils.findRequiredViewAsType(source, R.id.tv_cardDetail_bk, "field 'tvCardDetailBk'", TextView.class);
    target.rvCardDetailDs = Utils.findRequiredViewAsType(source, R.id.rv_cardDetail_ds, "field 'rvCardDetailDs'", RecyclerView.class);
    target.rvCardDetailCz = Utils.findRequiredViewAsType(source, R.id.rv_cardDetail_cz, "field 'rvCardDetailCz'", RecyclerView.class);
    target.tvIncludeNoData = Utils.findRequiredViewAsType(source, R.id.tv_include_noData, "field 'tvIncludeNoData'", TextView.class);
    target.llayoutIncludeNoData = Utils.findRequiredViewAsType(source, R.id.llayout_include_noData, "field 'llayoutIncludeNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeNum = null;
    target.tvRechargePrice = null;
    target.llayoutCard = null;
    target.tvCardDetailDsjl = null;
    target.tvCardDetailCzjl = null;
    target.tvCardDetailGs = null;
    target.tvCardDetailBk = null;
    target.rvCardDetailDs = null;
    target.rvCardDetailCz = null;
    target.tvIncludeNoData = null;
    target.llayoutIncludeNoData = null;

    // Detaching the listeners stops these views from calling OnClick on an activity whose fields
    // are now null.
    tvCardDetailDsjlView.setOnClickListener(null);
    tvCardDetailDsjlView = null;
    tvCardDetailCzjlView.setOnClickListener(null);
    tvCardDetailCzjlView = null;
  }
}
