package com.dj.conslehome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

/**
 * Connects CreateFamilyActivity's annotated fields and its OnClick handler to the views in a
 * layout, and disconnects them again in unbind. The target and the clickable view are held only
 * until unbind runs, so that the listener can be removed later.
 */
public class CreateFamilyActivity_ViewBinding implements Unbinder {
  private CreateFamilyActivity target;

  private View includeConfirmView;

  @UiThread
  public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFamilyActivity_ViewBinding(final CreateFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.etCreateFamily = Utils.findRequiredViewAsType(source, R.id.et_createFamily, "field 'etCreateFamily'", EditText.class);
    // The confirm view is kept as a plain View so unbind can remove its listener after the target
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.include_confirm, "field 'includeConfirm' and method 'OnClick'");
    target.includeConfirm = Utils.castView(view, R.id.include_confirm, "field 'includeConfirm'", TextView.class);
    includeConfirmView = view;
    // DebouncingOnClickListener filters rapid repeat taps before OnClick, which then also checks
    // UtilsBox.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFamilyActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCreateFamily = null;
    target.includeConfirm = null;

    includeConfirmView.setOnClickListener(null);
    includeConfirmView = null;
  }
}
