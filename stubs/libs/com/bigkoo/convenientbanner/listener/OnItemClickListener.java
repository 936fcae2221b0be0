// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.listener.OnItemClickListener).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * @param position index of the tapped page in the list given to setPages
     */
    void onItemClick(int position);
}
