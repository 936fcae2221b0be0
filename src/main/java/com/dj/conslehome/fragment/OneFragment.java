/*
 * Drives the home screen on top of BaseFragment. init binds the views, registers for EventBus
 * once, and sends two POST requests keyed by the stored phone. The home-data reply fills banners,
 * sets up an auto-turning banner whose pages open WebActivity at their link, and sets the
 * member-benefit text with HTML tags removed. The user-info reply fills the level, points bar,
 * term, expiry and family count, and stores userId. A CommonEvent tagged "refreshUserInfo" reloads
 * the user info, and tapping the task view posts "goToMine".
 */
package com.dj.conslehome.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dj.conslehome.R;
import com.dj.conslehome.activity.WebActivity;
import com.dj.conslehome.bean.BannerBean;
import com.dj.conslehome.bean.HomeDataBean;
import com.dj.conslehome.bean.UserInfoBean;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.BannerHolder;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneFragment extends BaseFragment {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_home_jfgz)
    TextView tvHomeJfgz;
    @BindView(R.id.tv_home_vip_dj)
    TextView tvHomeVipDj;
    @BindView(R.id.tv_home_vip_hyqy)
    TextView tvHomeVipHyqy;
    @BindView(R.id.view_home_vip)
    View viewHomeVip;
    @BindView(R.id.tv_home_vip_num)
    TextView tvHomeVipNum;
    @BindView(R.id.tv_home_vipDay)
    TextView tvHomeVipDay;
    @BindView(R.id.tv_home_vipDate)
    TextView tvHomeVipDate;
    @BindView(R.id.tv_home_family)
    TextView tvHomeFamily;
    @BindView(R.id.tv_home_task)
    TextView tvHomeTask;
    /**
     * The home-data reply writes this list, and initBanner and its click handler read it by page
     * position. It is cleared before each refill, so a reload does not append duplicates.
     */
    private List<BannerBean> banners = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.fragment_one;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void init(View view) {
        // Binds against the frame that BaseFragment passes in, so every id here must come from
        // fragment_one.
        ButterKnife.bind(this, view);
        // Registration pairs with unregister in onDestroy, so events keep arriving while the view
        // is torn down and recreated; init runs again for each new view, so it registers only once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Both requests run each time a view is created, not only on the first attach.
        homePageData();
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the main thread, so getUserInfo starts from there whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(final CommonEvent event) {
        // Other tags are ignored, including the "goToMine" that this fragment itself posts while
        // registered.
        if ("refreshUserInfo".equals(event.getTag())) {
            getUserInfo();
        }
    }

    @OnClick({R.id.tv_home_task})
    public void OnClick(View view) {
        // When UtilsBox.isFastClick reports true, the tap is dropped.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_home_task:
                EventBus.getDefault().post(new CommonEvent("goToMine"));
                break;
        }

    }

    /**
     * 首页数据
     */
    private void homePageData() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "首页数据", "https://server.example/app/home/homePageData", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                HomeDataBean mData = new Gson().fromJson(response, HomeDataBean.class);
                // Cleared before the null check, so a reply with no banner list leaves banners
                // empty and skips initBanner.
                banners.clear();
                if (mData.getData() != null && mData.getData().getBannerList() != null) {
                    for (int i = 0; i < mData.getData().getBannerList().size(); i++) {
                        HomeDataBean.DataBean.BannerListBean bannerItem = mData.getData().getBannerList().get(i);
                        // Each reply item maps id to id, pic to img and url to jump; jump is the
                        // link opened later on click.
                        BannerBean bean = new BannerBean();
                        bean.setId(bannerItem.getId());
                        bean.setImg(bannerItem.getPic());
                        bean.setJump(bannerItem.getUrl());
                        banners.add(bean);
                    }
                    initBanner();
                }
                //会员权益说明文本
                String ownEquity = mData.getData() == null ? null : mData.getData().getRemarkInfo();
                if (!TextUtils.isEmpty(ownEquity)) {
                    tvHomeVipHyqy.setText(UtilsBox.removeHtmlTag(ownEquity));
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "获取用户信息", "https://server.example/app/home/getUserInfo", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                UserInfoBean mData = new Gson().fromJson(response, UserInfoBean.class);
                // With no data object, nothing on screen changes and userId is not saved.
                if (mData.getData() != null) {
                    tvHomeVipDj.setText(mData.getData().getMemberLevelName());
                    String num = mData.getData().getIntegration();
                    // The points value sets the layout weight of a zero-width bar, so its width is
                    // its share of weight among its LinearLayout siblings. If UtilsBox.getInt
                    // turns "40" into 40, the weight is 40 and the label reads "40/100".
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, UtilsBox.getInt(num));
                    viewHomeVip.setLayoutParams(params);
                    tvHomeVipNum.setText(num + "/100");
                    String vipDay = mData.getData().getVipday();
                    String vipDate = mData.getData().getVipdate();
                    String family = mData.getData().getFamily();
                    // Empty or null values show "-". family shows "0人" when empty; otherwise a
                    // value such as "3" shows as "3人".
                    tvHomeVipDay.setText("会员期限: " + (TextUtils.isEmpty(vipDay) ? "-" : vipDay));
                    tvHomeVipDate.setText("到期时间: " + (TextUtils.isEmpty(vipDate) ? "-" : vipDate));
                    tvHomeFamily.setText("家庭群组: " + (TextUtils.isEmpty(family) ? "0人" : family + "人"));
                    // userId is saved on each reply that has data.
                    SharedPreferenceUtil.SaveData("userId", mData.getData().getId());

                }
            }

            @Override
            public void onError() {

            }
        });
    }

    // Banner
    private void initBanner() {
        // Each page is a BannerHolder built on banner_house_detail, one for each entry of banners.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_house_detail;
            }
        }, banners).setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_theme})
                .startTurning(5000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置位置
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent mIntent = new Intent(mContext, WebActivity.class);
                        // position indexes banners directly, and that page's jump becomes the
                        // "url" extra for WebActivity.
                        mIntent.putExtra("url", banners.get(position).getJump());
                        startActivity(mIntent);
                    }
                });
        // Looping is off only for exactly one banner: one gives false, while zero or two and more
        // give true.
        banner.setCanLoop(banners.size() != 1);
    }

}
