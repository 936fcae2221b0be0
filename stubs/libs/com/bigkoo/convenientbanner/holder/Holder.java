// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.Holder): one banner page's
// view holder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    /**
     * Calls initView with the page's inflated view, so subclasses look their views up there.
     */
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
