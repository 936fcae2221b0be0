/*
 * Binding class used by ButterKnife.bind in DialogTransfer to fill its amount input, card label
 * and confirm button fields; its unbind clears them.
 */
package com.dj.conslehome.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.conslehome.R;

public class DialogTransfer_ViewBinding implements Unbinder {
    private DialogTransfer target;

    @UiThread
    public DialogTransfer_ViewBinding(DialogTransfer target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or the view is of
        // another type, so the three fields are non-null after construction.
        target.etTransferNum = Utils.findRequiredViewAsType(source, R.id.et_transfer_num, "field 'etTransferNum'", EditText.class);
        target.tvTransferCard = Utils.findRequiredViewAsType(source, R.id.tv_transfer_card, "field 'tvTransferCard'", TextView.class);
        target.tvTransferConfirm = Utils.findRequiredViewAsType(source, R.id.tv_transfer_confirm, "field 'tvTransferConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogTransfer target = this.target;
        // Unbinding twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTransferNum = null;
        target.tvTransferCard = null;
        target.tvTransferConfirm = null;
    }
}
