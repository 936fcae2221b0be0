/*
 * Binds CardActivity's views to its fields by id and routes clicks on the confirm view to OnClick
 * through a debouncing listener; unbind reverses both.
 */
package com.dj.conslehome.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  private View includeConfirmView;

  public CardActivity_ViewBinding(CardActivity target) {
    // The decor view is the search root, so this constructor only works after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    target.srvCard = Utils.findRequiredViewAsType(source, R.id.srv_card, "field 'srvCard'", SwipeRecyclerView.class);
    // findRequiredView throws if the id is absent, and its message names the field and the method.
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
    CardActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;
    target.srvCard = null;
    target.includeConfirm = null;

    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
