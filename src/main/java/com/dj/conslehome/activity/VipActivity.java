/*
 * Membership centre that shows one of two scroll views based on the "state" extra and fills
 * VipAdapter with ten identical image addresses. The parity of state picks the layout: even shows
 * svVipSuccess and odd shows svVipList. Tapping any list item constructs a DialogVipHint whose
 * callback does nothing.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.VipAdapter;
import com.dj.conslehome.dialog.DialogVipHint;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {

    //                会员状态(偶数显示成功布局,奇数显示正常布局)
    String vipState = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_vip;
    }

    @Override
    public String setTitleText() {
        return "会员中心";
    }

    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_vip_num)
    TextView tvVipNum;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_vip_equity)
    TextView tvVipEquity;
    @BindView(R.id.sv_vip_success)
    NestedScrollView svVipSuccess;
    @BindView(R.id.sv_vip_list)
    NestedScrollView svVipList;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    VipAdapter adapter;
    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // A state of "2" shows the success view and "3" the list view. A state of "-3" gives -1 in
        // Java and also lands in the list branch. Missing or non-numeric extras go wherever
        // UtilsBox.getInt's result sends them.
        if (UtilsBox.getInt(getIntent().getStringExtra("state")) % 2 == 0) {
            svVipSuccess.setVisibility(View.VISIBLE);
            svVipList.setVisibility(View.GONE);
        } else {
            svVipSuccess.setVisibility(View.GONE);
            svVipList.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        // The adapter keeps this list, so initData appends into it and only needs a notify
        // afterwards, which means initView must run first.
        adapter = new VipAdapter(mContext, list);
        rvVip.setLayoutManager(new LinearLayoutManager(mContext));
        rvVip.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is constructed with an empty callback and not referenced again here.
                new DialogVipHint(mContext, new ListenerUtils.OnViewListener() {
                    @Override
                    public void onCallback(View view) {

                    }
                });
            }
        });

    }

    private void initData() {
        // Adds the same image address ten times, which gives ten rows.
        for (int i = 0; i < 10; i++) {
            list.add("https://c-ssl.duitang.com/uploads/item/201511/13/20151113193122_AKMrH.jpeg");
        }
        adapter.notifyDataSetChanged();
    }
}
