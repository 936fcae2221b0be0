/*
 * Task-centre screen. onCreate binds views and sets up an empty list that TaskAdapter shares by
 * reference. It then posts a one-page request for up to 100 tasks for the stored phone number. The
 * response is parsed with Gson into that same list, the adapter is notified, and the no-data panel
 * shows when the list ends up empty. Tapping any task loads and shows a rewarded video ad through
 * DUOTSDK for the stored userId, and the two callback objects only log load, show, playback and
 * reward events.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.ad.ADLifeCycleEmptyImpl;
import com.dj.conslehome.adapter.TaskAdapter;
import com.dj.conslehome.bean.TaskListBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.UtilsBox;
import com.dout.sdk.duotsdk.DUOTSDK;
import com.dout.sdk.duotsdk.ExParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskActivity extends BaseActivity {

    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tv_include_noData)
    TextView tvIncludeNoData;
    @BindView(R.id.rlayout_noData)
    RelativeLayout rlayoutNoData;
    @BindView(R.id.llayout_include_noData)
    LinearLayout llayoutIncludeNoData;
    TaskAdapter adapter;
    /**
     * The adapter holds this exact list, so responses clear and refill it in place; assigning a
     * new list would leave the adapter showing old rows.
     */
    List<TaskListBean.DataBean.RecordsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView must run before taskList, because the response handler writes into the list and
        // adapter created there.
        initView();
        taskList();
    }


    @Override
    public int setBaseView() {
        return R.layout.activity_task;
    }

    @Override
    public String setTitleText() {
        return "任务中心";
    }

    private void initView() {
        // The inner no-data message is made visible and labelled once here; after that, only
        // rlayoutNoData is toggled to show or hide the panel.
        llayoutIncludeNoData.setVisibility(View.VISIBLE);
        tvIncludeNoData.setText("暂无任务");
        list = new ArrayList<>();
        adapter = new TaskAdapter(mContext, list);
        rvTask.setLayoutManager(new LinearLayoutManager(mContext));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            // The tapped position is not read, so every item opens the same ad slot.
            @Override
            public void onItemClick(View view, int position) {
                //激励视频广告
                initAd("YOUR_AD_SLOT_ID", "custom data", SharedPreferenceUtil.getStringData("userId"));
            }
        });
    }

    private void taskList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        // Requests page 1 with a page size of 100; no further pages are requested here.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        OkHttp.post(mContext, "任务列表", "https://api.example/app/home/taskList", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                TaskListBean bean = new Gson().fromJson(response, TaskListBean.class);
                // Clearing comes before the null checks, so a response without data or records
                // leaves the list empty and the no-data panel shown.
                list.clear();
                if (bean.getData() != null && bean.getData().getRecords() != null) {
                    list.addAll(bean.getData().getRecords());
                }
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    rlayoutNoData.setVisibility(View.VISIBLE);
                } else {
                    rlayoutNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 激励视频广告埋点回调
     */
    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {

        @Override
        public void onLoadSuccess() {
            UtilsBox.Log("广告加载完成");
        }

        @Override
        public void onLoadFailed(String errorCode, String errorMsg) {
            UtilsBox.Log(String.format("广告加载失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
        }

        @Override
        public void onShowFailed(String errorCode, String errorMsg) {
            UtilsBox.Log(String.format("广告展示失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
        }
    };

    /**
     * Builds a new loader on each call and loads and shows the ad in one step, passing customData
     * and userId in ExParams with the request.
     */
    private void initAd(String adSlotId, String customData, String userId) {
        DUOTSDK.createRewardVideoAdLoader()
                .setADLifeCycle(adLifeCycleEmpty)//设置广告回调
                .loadAndShowRewardVideoAd(this,
                        adSlotId, //广告位id
                        new ExParams().setCustomData(customData).setUserId(userId), //透传用户自定义的字段
                        rewardVideoAdCallback);//回调接口
    }

    DUOTSDK.RewardVideoAdCallback rewardVideoAdCallback = new DUOTSDK.RewardVideoAdCallback() { //视频播放回调接口

        @Override
        public void onADShow() {
            UtilsBox.Log("开始播放");
        }

        @Override
        public void onVideoComplete() {
            UtilsBox.Log("播放完毕");
        }

        @Override
        public void onReward() {
            // The reward event is only logged here.
            UtilsBox.Log("发放奖励");
        }

        @Override
        public void onSkip() {
            UtilsBox.Log("播放跳过");
        }
    };
}
