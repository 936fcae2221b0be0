/*
 * Shows water card details with two record lists, pouring and recharge, switched by two tab texts.
 * The selected tab takes themeColor and its RecyclerView is visible, while the other list is GONE.
 * initView builds both lists with their adapters and starts on the pouring tab. initData fills
 * each list with ten copies of one fixed URL string and notifies both adapters one second later.
 * The screen makes no network request.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.RechargeAdapter;
import com.dj.conslehome.adapter.ThrashAdapter;
import com.dj.conslehome.utils.UtilsBox;

import java.util.ArrayList;
import java.util.List;

/*
 * 水卡详情页面
 * */

public class CardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_recharge_num)
    TextView tvRechargeNum;
    @BindView(R.id.tv_recharge_price)
    TextView tvRechargePrice;
    @BindView(R.id.llayout_card)
    LinearLayout llayoutCard;
    @BindView(R.id.tv_cardDetail_dsjl)
    TextView tvCardDetailDsjl;
    @BindView(R.id.tv_cardDetail_czjl)
    TextView tvCardDetailCzjl;
    @BindView(R.id.tv_cardDetail_gs)
    TextView tvCardDetailGs;
    @BindView(R.id.tv_cardDetail_bk)
    TextView tvCardDetailBk;
    @BindView(R.id.rv_cardDetail_ds)
    RecyclerView rvCardDetailDs;
    @BindView(R.id.rv_cardDetail_cz)
    RecyclerView rvCardDetailCz;
    @BindView(R.id.tv_include_noData)
    TextView tvIncludeNoData;
    @BindView(R.id.llayout_include_noData)
    LinearLayout llayoutIncludeNoData;
    List<String> listThrash;
    List<String> listRecharge;
    /**
     * Each adapter wraps the list it was given. initData adds to those same lists in place, so the
     * adapters see the entries once notified.
     */
    ThrashAdapter adapterThrash;
    RechargeAdapter adapterRecharge;

    @Override
    public int setBaseView() {
        return R.layout.activity_card_detail;
    }

    @Override
    public String setTitleText() {
        return "水卡详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Order matters: initData adds to lists that initView creates.
        initView();
        initData();
    }

    @OnClick({R.id.tv_cardDetail_dsjl, R.id.tv_cardDetail_czjl})
    public void OnClick(View view) {
        // Quick repeat taps on either tab are ignored.
        if (UtilsBox.isFastClick())
            return;
        switch (view.getId()) {
            //倒水记录
            case R.id.tv_cardDetail_dsjl:
                // Each branch sets both colors and both visibilities, so the result does not
                // depend on which tab was shown before.
                tvCardDetailDsjl.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                tvCardDetailCzjl.setTextColor(ContextCompat.getColor(mContext, R.color.color3));
                rvCardDetailDs.setVisibility(View.VISIBLE);
                rvCardDetailCz.setVisibility(View.GONE);
                break;

            //充值记录
            case R.id.tv_cardDetail_czjl:
                tvCardDetailDsjl.setTextColor(ContextCompat.getColor(mContext, R.color.color3));
                tvCardDetailCzjl.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                rvCardDetailDs.setVisibility(View.GONE);
                rvCardDetailCz.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initView() {
        // The starting state shows the pouring list. The tab text colors are left as the layout
        // defines them until the first click.
        rvCardDetailDs.setVisibility(View.VISIBLE);
        rvCardDetailCz.setVisibility(View.GONE);

        listThrash = new ArrayList<>();
        adapterThrash = new ThrashAdapter(mContext, listThrash);
        rvCardDetailDs.setLayoutManager(new LinearLayoutManager(mContext));
        rvCardDetailDs.setAdapter(adapterThrash);

        listRecharge = new ArrayList<>();
        adapterRecharge = new RechargeAdapter(mContext, listRecharge);
        rvCardDetailCz.setLayoutManager(new LinearLayoutManager(mContext));
        rvCardDetailCz.setAdapter(adapterRecharge);
    }

    private void initData() {
        // Ten iterations, so each list ends with 10 identical entries.
        for (int i = 0; i < 10; i++) {
            listThrash.add("https://c-ssl.duitang.com/uploads/item/201511/13/20151113193122_AKMrH.jpeg");
            listRecharge.add("https://c-ssl.duitang.com/uploads/item/201511/13/20151113193122_AKMrH.jpeg");
        }

        // A Handler created here posts to the main thread's looper. The added items appear only
        // after this runs 1000 ms later, when both adapters are notified.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterThrash.notifyDataSetChanged();
                adapterRecharge.notifyDataSetChanged();
            }
        }, 1000 * 1);
    }
}
