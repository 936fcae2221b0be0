/*
 * Binding class that ButterKnife.bind(this, view) in DialogList resolves to fill its two view
 * fields; its unbind clears them again.
 */
package com.dj.conslehome.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;
import com.dj.conslehome.view.MaxHeightRecyclerView;

public class DialogList_ViewBinding implements Unbinder {
    private DialogList target;

    @UiThread
    public DialogList_ViewBinding(DialogList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.rvDialogList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_list, "field 'rvDialogList'", MaxHeightRecyclerView.class);
        target.tvDialogQx = Utils.findRequiredViewAsType(source, R.id.tv_dialog_qx, "field 'tvDialogQx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogList target = this.target;
        // A second unbind throws, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDialogList = null;
        target.tvDialogQx = null;
    }
}
