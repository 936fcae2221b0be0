/*
 * Binds one banner page for the ConvenientBanner library: initView finds the rounded image view
 * once per holder, and updateUI loads each BannerBean's img value into that view through GlideUtil
 * whenever the page is given new data.
 */
package com.dj.conslehome.utils;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dj.conslehome.R;
import com.dj.conslehome.bean.BannerBean;
import com.dj.conslehome.utils.glide.GlideUtil;
import com.dj.conslehome.view.RoundImageView30;

public class BannerHolder extends Holder<BannerBean> {


    private RoundImageView30 mImageView;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.iv_banner_houseDetail);
    }

    @Override
    public void updateUI(BannerBean data) {
        GlideUtil.ShowImage(data.getImg(), mImageView);

    }
}
