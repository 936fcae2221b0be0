/*
 * Shows the user's point balance and a paged list of point records, and starts a points transfer
 * to one of the user's water cards. Two POST requests, both keyed by the phone number stored in
 * SharedPreferences, fill the shared fields: one loads the balance and record pages, and the other
 * loads the card list. Pull-to-refresh, load-more and a CommonEvent tagged "refreshPoint" all move
 * the shared page counter and reload. The title-bar action and the confirm button run the same
 * checks on the balance and card list before opening DialogTransfer.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.PointAdapter;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.bean.PointBean;
import com.dj.conslehome.dialog.DialogTransfer;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointActivity extends BaseActivity {

    /**
     * 1-based page number sent as pageNum; reset to 1 by refresh and by the event, raised by
     * load-more, and moved back when a later page fails.
     */
    int page = 1;
    /**
     * Balance text from the last response that had data; empty until then, and parsed with
     * UtilsBox.getDouble by the transfer checks.
     */
    String pointNum = "";
    List<CardBean.DataBean.WaterCardListBean> listCard;
    /**
     * Set when the card request fails, so the next transfer tap requests the cards again instead
     * of reporting that no card exists.
     */
    boolean cardListFailed;
    /**
     * The same list object the adapter holds, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    List<PointBean.DataBean.LiebiaoBean.RecordsBean> list;
    PointAdapter adapter;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.rv_point)
    RecyclerView rvPoint;
    @BindView(R.id.tv_point_hint)
    TextView tvPointHint;
    @BindView(R.id.refresh_point)
    SmartRefreshLayout refreshPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, refreshEventBus receives
        // CommonEvents.
        EventBus.getDefault().register(this);
        initView();
        //积分列表
        getPointsdetailList();
        // Both requests are sent at once and may answer in either order; the transfer checks read
        // whatever state has arrived by the time of the tap.
        waterCardList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(CommonEvent event) {
        // Runs on the main thread, so it can touch views; any other tag is ignored.
        if ("refreshPoint".equals(event.getTag())) {
            page = 1;
            getPointsdetailList();
        }
    }

    @Override
    public void moretextListener() {
        super.moretextListener();
        // Checks run in order: no positive balance, then a failed card load (which only retries
        // and needs another tap), then an empty card list, and only then the dialog. For example,
        // pointNum "0" gives 0 <= 0 and only shows a toast.
        if (UtilsBox.getDouble(pointNum) <= 0) {
            ToastUtils.showToast(mContext, "暂无积分可转换");
        } else if (cardListFailed) {
            waterCardList();
        } else if (listCard.size() == 0) {
            ToastUtils.showToast(mContext, "请先添加水卡");
        } else {
            new DialogTransfer(mContext, pointNum, listCard);
        }
    }

    @OnClick({R.id.tv_point_confirm})
    public void OnClick(View view) {
        // Drops a tap that follows the previous one too closely.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_point_confirm:
                if (UtilsBox.getDouble(pointNum) <= 0) {
                    ToastUtils.showToast(mContext, "暂无积分可转换");
                } else if (cardListFailed) {
                    waterCardList();
                } else if (listCard.size() == 0) {
                    ToastUtils.showToast(mContext, "请先添加水卡");
                } else {
                    new DialogTransfer(mContext, pointNum, listCard);
                }
                break;
        }
    }

    private void initView() {
        // Fixed text; no response in this class changes it.
        tvPointHint.setText("累计可省 ¥ 0.00");
        listCard = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter and the list share one reference, so later updates only need a notify.
        adapter = new PointAdapter(mContext, list);
        rvPoint.setLayoutManager(new LinearLayoutManager(mContext));
        rvPoint.setAdapter(adapter);
        refreshPoint.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPointsdetailList();
            }
        });
        refreshPoint.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the response and error paths lower it again if that
                // page fails.
                page++;
                getPointsdetailList();
            }
        });
    }

    private void getPointsdetailList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("pageNum", page + "");
        map.put("pageSize", "15");
        OkHttp.post(mContext, "积分列表", "https://server.example/app/home/getPointsdetailList", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                PointBean pointBean = new Gson().fromJson(response, PointBean.class);
                // Guards against the view fields already cleared by unbinding.
                if (refreshPoint != null) {
                    refreshPoint.finishRefresh();
                    refreshPoint.finishLoadMore();
                }
                if (pointBean.getData() != null) {
                    pointNum = pointBean.getData().getJifen();
                    tvPoint.setText(pointNum);
                    // Page 1 replaces the records and later pages append to them.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(pointBean.getData().getLiebiao().getRecords());
                    adapter.notifyDataSetChanged();
                    //是否为最后一页
                    if (page == pointBean.getData().getLiebiao().getPages()) {
                        // For example, with 3 pages load-more turns off after the third page
                        // loads; a refresh loads page 1 again and turns it back on.
                        refreshPoint.setEnableLoadMore(false);
                    } else {
                        refreshPoint.setEnableLoadMore(true);
                    }
                } else if (page > 1) {
                    // A later page without data undoes the increment, so the next load-more asks
                    // for the same page again.
                    page--;
                }
            }

            @Override
            public void onError() {
                refreshPoint.finishRefresh();
                refreshPoint.finishLoadMore();
                // Same rollback on failure; page 1 stays at 1.
                if (page > 1) page--;
            }
        });
    }

    //水卡列表
    private void waterCardList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "水卡列表", "https://server.example/app/home/waterCardList", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                CardBean cardBean = new Gson().fromJson(response, CardBean.class);
                // A response clears the failure flag and replaces the cards; missing data leaves
                // the list empty, so the next tap shows the add-card message.
                cardListFailed = false;
                listCard.clear();
                if (cardBean.getData() != null && cardBean.getData().getWaterCardList() != null) {
                    listCard.addAll(cardBean.getData().getWaterCardList());
                }
            }

            @Override
            public void onError() {
                cardListFailed = true;
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_point;
    }

    @Override
    public String setTitleText() {
        return "积分中心";
    }
}
