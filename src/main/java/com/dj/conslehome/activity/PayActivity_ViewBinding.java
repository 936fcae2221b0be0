/*
 * Wires PayActivity's annotated views and its confirm handler to the layout. The constructor
 * resolves each id into the matching field. It routes clicks on the confirm text through a
 * debouncing listener to OnClick. unbind clears those fields and the listener, and it throws if
 * called a second time.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Only the confirm view gets a listener, so only it is kept for unbind to detach.
   */
  private View tvPayConfirmView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the decor view so every id in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.tvPayCardNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_cardNum, "field 'tvPayCardNum'", TextView.class);
    target.tvPayCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_cardBalance, "field 'tvPayCardBalance'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click wiring;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pay_confirm, "field 'tvPayConfirm' and method 'OnClick'");
    target.tvPayConfirm = Utils.castView(view, R.id.tv_pay_confirm, "field 'tvPayConfirm'", TextView.class);
    tvPayConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llayoutPayCard = Utils.findRequiredViewAsType(source, R.id.llayout_pay_card, "field 'llayoutPayCard'", LinearLayout.class);
    target.tvPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_pay_integral, "field 'tvPayIntegral'", TextView.class);
    target.llayoutPayIntegral = Utils.findRequiredViewAsType(source, R.id.llayout_pay_integral, "field 'llayoutPayIntegral'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayInfo = null;
    target.tvPayCardNum = null;
    target.tvPayCardBalance = null;
    target.tvPayConfirm = null;
    target.llayoutPayCard = null;
    target.tvPayIntegral = null;
    target.llayoutPayIntegral = null;

    // Removing the listener drops its reference to the activity.
    tvPayConfirmView.setOnClickListener(null);
    tvPayConfirmView = null;
  }
}
