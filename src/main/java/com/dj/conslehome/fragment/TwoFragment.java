/*
 * Shows the user's profile header and a task list, and for an unfinished task plays a reward video
 * ad whose reward callback reports the task as completed. init binds the views, registers with
 * EventBus and builds the shared list and adapter. It then fires three independent POST requests,
 * for tasks, user info and water cards, whose responses fill the fields list, memberstatus and
 * listCard. Tapping an unfinished task sets taskId and possibly cardId before loading the ad.
 * onReward calls AddPointList, which broadcasts a user-info refresh and reloads the task list in
 * ad mode; that reload compares against listOld and queues the next unfinished task's ad after
 * three seconds.
 */
package com.dj.conslehome.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.activity.CardActivity;
import com.dj.conslehome.activity.FramilyActivity;
import com.dj.conslehome.activity.InfoActivity;
import com.dj.conslehome.activity.PointActivity;
import com.dj.conslehome.activity.SettingActivity;
import com.dj.conslehome.activity.TaskActivity;
import com.dj.conslehome.ad.ADLifeCycleEmptyImpl;
import com.dj.conslehome.adapter.TaskAdapter;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.bean.CommonBean;
import com.dj.conslehome.bean.TaskListBean;
import com.dj.conslehome.bean.UserInfoBean;
import com.dj.conslehome.dialog.DialogList;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.AdToastUtils;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.utils.glide.GlideUtil;
import com.dout.sdk.duotsdk.DUOTSDK;
import com.dout.sdk.duotsdk.ExParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoFragment extends BaseFragment {
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_vip)
    TextView tvMineVip;
    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @BindView(R.id.llayout_mine_info)
    LinearLayout llayoutMineInfo;
    @BindView(R.id.llayout_mine_jfzx)
    LinearLayout llayoutMineJfzx;
    @BindView(R.id.llayout_mine_hyzx)
    LinearLayout llayoutMineHyzx;
    @BindView(R.id.llayout_mine_skgl)
    LinearLayout llayoutMineSkgl;
    @BindView(R.id.llayout_mine_jtz)
    LinearLayout llayoutMineJtz;
    @BindView(R.id.llayout_mine_sz)
    LinearLayout llayoutMineSz;
    @BindView(R.id.llayout_mine_rwzx)
    LinearLayout llayoutMineRwzx;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tv_include_noData)
    TextView tvIncludeNoData;
    @BindView(R.id.llayout_include_noData)
    LinearLayout llayoutIncludeNoData;
    @BindView(R.id.rlayout_noData)
    RelativeLayout rlayoutNoData;
    int vipState = 0;
    /**
     * Records currently shown; the adapter holds this same instance, so every reload clears and
     * refills it in place rather than replacing it.
     */
    List<TaskListBean.DataBean.RecordsBean> list;
    /**
     * Snapshot of list from the previous taskList response, used in ad mode to find a task whose
     * done state changed since then.
     */
    List<TaskListBean.DataBean.RecordsBean> listOld;
    TaskAdapter adapter;
    /**
     * Water cards from waterCardList; empty until that response arrives, so a member who taps
     * earlier goes ahead with no card.
     */
    List<CardBean.DataBean.WaterCardListBean> listCard;
    /**
     * Set from user info; only the value "1" leads to card selection, and it is also passed to
     * SettingActivity.
     */
    String memberstatus = "";
    /**
     * Card used for the current task; empty makes AddPointList send "0".
     */
    String cardId = "";
    /**
     * Task whose ad is playing, read by AddPointList when the reward arrives, so a later tap or a
     * chained ad overwrites it.
     */
    String taskId = "";

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
        // The check avoids EventBus throwing on a second registration of the same subscriber if
        // init runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initView();
        // false only snapshots listOld with no ad chain. The three requests are independent and
        // may answer in any order; a task tapped before user info arrives sees an empty
        // memberstatus and skips card selection.
        taskList(false);
        getUserInfo();
        waterCardList();
    }

    @Override
    public int setBaseView() {
        return R.layout.fragment_two;
    }

    // EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(CommonEvent event) {
        // AddPointList posts this tag after a reward, so this fragment re-fetches its own header
        // too.
        if ("refreshUserInfo".equals(event.getTag())) getUserInfo();
    }

    @OnClick({R.id.llayout_mine_info, R.id.llayout_mine_jfzx, R.id.llayout_mine_hyzx,
            R.id.llayout_mine_skgl, R.id.llayout_mine_jtz, R.id.llayout_mine_sz,
            R.id.llayout_mine_rwzx, R.id.tv_mine_vip})
    public void OnClick(View view) {
        // Drops rapid repeat taps before dispatching, on top of the debouncing done by the binding
        // listeners.
        if (UtilsBox.isFastClick()) return;
        switch (view.getId()) {
            // The points label opens the same screen as the points center row.
            case R.id.tv_mine_vip: // vip
                startActivity(new Intent(mContext, PointActivity.class));
                break;
            case R.id.llayout_mine_info: // 我的信息
                startActivity(new Intent(mContext, InfoActivity.class));
                break;
            case R.id.llayout_mine_jfzx: // 积分中心
                startActivity(new Intent(mContext, PointActivity.class));
                break;
            case R.id.llayout_mine_hyzx: // 会员中心
                ToastUtils.showToast(mContext, "开发中...");
                break;
            case R.id.llayout_mine_skgl: // 水卡管理
                startActivity(new Intent(mContext, CardActivity.class));
                break;
            case R.id.llayout_mine_jtz: // 家庭组
                startActivity(new Intent(mContext, FramilyActivity.class));
                break;
            case R.id.llayout_mine_sz: // 设置
                // Passes the member status last loaded from user info; it is empty until that
                // request succeeds.
                startActivity(new Intent(mContext, SettingActivity.class).putExtra("memberstatus", memberstatus));
                break;
            case R.id.llayout_mine_rwzx: // 任务中心
                startActivity(new Intent(mContext, TaskActivity.class));
                break;
        }
    }

    private void initView() {
        // The empty-state text is set once here; whether the block is visible is toggled through
        // rlayoutNoData in taskList.
        llayoutIncludeNoData.setVisibility(View.VISIBLE);
        tvIncludeNoData.setText("暂无任务");
        listCard = new ArrayList<>();
        listOld = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter shares the list instance, so taskList only has to refill it and call
        // notifyDataSetChanged.
        adapter = new TaskAdapter(mContext, list);
        rvTask.setFocusable(false);
        rvTask.setLayoutManager(new LinearLayoutManager(mContext));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String completionnum = list.get(position).getCompletionnum();
                String statusDesc = list.get(position).getStatusDesc();
                // Both strings go through UtilsBox.getDouble and equal values mean the task is
                // finished, e.g. a completion count of 2 against 3 is still open; taskList repeats
                // the same test.
                if (UtilsBox.getDouble(completionnum) == UtilsBox.getDouble(statusDesc)){
                    ToastUtils.showToast(mContext, "该任务已完成");
                }else {
                    ToastUtils.showToast(mContext, "初始化任务,请稍后");
                    // Set before the ad so the later reward callback reports this task.
                    taskId = list.get(position).getId();
                    // Only member status "1" asks about a card; any other status clears cardId and
                    // plays the ad straight away.
                    if ("1".equals(memberstatus)){
                        // With no cards, including when the card list has not returned yet, cardId
                        // is cleared so the server receives "0".
                        if (listCard.size() == 0){
                            cardId = "";
                            initAd("YOUR_REWARD_VIDEO_AD_ID", "custom data", SharedPreferenceUtil.getStringData("userId"));
                        }else if (listCard.size() == 1){
                            cardId = listCard.get(0).getId();
                            initAd("YOUR_REWARD_VIDEO_AD_ID", "custom data", SharedPreferenceUtil.getStringData("userId"));
                        }else {
                            // This local list hides the task list field inside this branch; each
                            // entry's label shows the card type, "0" giving one label and any
                            // other value the other, plus the card number, and carries the card id
                            // as its second value.
                            List<CommonBean> list = new ArrayList<>();
                            for (int i = 0; i < listCard.size(); i++) {
                                String cardType = listCard.get(i).getCardType();
                                list.add(new CommonBean("0".equals(cardType) ? "实体卡 : " + listCard.get(i).getWaterCardNo() : "虚拟卡: " + listCard.get(i).getWaterCardNo(),
                                        listCard.get(i).getId(), false));
                            }
                            new DialogList(mContext, list, new ListenerUtils.OnStringListener() {
                                @Override
                                public void onCallback(String... value) {
                                    // The ad starts only from this callback, after a card is
                                    // picked, with value[1] taken as the chosen card's id.
                                    cardId = value[1];
                                    initAd("YOUR_REWARD_VIDEO_AD_ID", "custom data", SharedPreferenceUtil.getStringData("userId"));
                                }
                            });
                        }
                    }else {
                        cardId = "";
                        initAd("YOUR_REWARD_VIDEO_AD_ID", "custom data", SharedPreferenceUtil.getStringData("userId"));
                    }
                }
            }
        });
    }

    /*
     *    获取用户信息
     * */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "获取用户信息",
                "https://api.example/app/home/getUserInfo",
                map, "", true, new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String strBodyEntity) {
                        UserInfoBean bean = new Gson().fromJson(strBodyEntity, UserInfoBean.class);
                        // A response with null data leaves the header untouched; onError is empty,
                        // so a failed request also changes nothing.
                        if (bean.getData() != null) {
                            GlideUtil.ShowCircleImg(bean.getData().getIcon(), ivMineHead, R.mipmap.touxiang);
                            String nickname = bean.getData().getNickname();
                            tvMineName.setText(TextUtils.isEmpty(nickname) ? "暂无昵称" : nickname);
                            tvMineVip.setText("会员积分 " + bean.getData().getIntegration());
                            tvMinePhone.setText("手机号 " + bean.getData().getUsername());
                            memberstatus = bean.getData().getMemberstatus();
                            // Later ad loads read userId from preferences, so a tap before this
                            // response uses whatever value was stored earlier.
                            SharedPreferenceUtil.SaveData("userId", bean.getData().getId());
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /*
     *    查询卡列表信息
     * */
    private void waterCardList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "水卡列表",
                "https://api.example/app/home/waterCardList",
                map, "", true, new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String strBodyEntity) {
                        CardBean bean = new Gson().fromJson(strBodyEntity, CardBean.class);
                        // Cleared before refilling so a reload replaces rather than appends; a
                        // null data or card list leaves it empty.
                        listCard.clear();
                        if (bean.getData() != null && bean.getData().getWaterCardList() != null){
                            listCard.addAll(bean.getData().getWaterCardList());
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /*
     *    查询任务列表
     * */
    private void taskList(boolean isPlayAD) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        // Only page 1 with up to 100 records is requested, so tasks beyond that are never listed.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        OkHttp.post(mContext, "任务列表",
                "https://api.example/app/home/taskList",
                map, "", true, new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String strBodyEntity) {
                        TaskListBean bean = new Gson().fromJson(strBodyEntity, TaskListBean.class);
                        list.clear();
                        if (bean.getData() != null && bean.getData().getRecords() != null) {
                            list.addAll(bean.getData().getRecords());
                        }
                        // Must follow the in-place refill so the adapter redraws from the same
                        // list instance.
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) rlayoutNoData.setVisibility(View.VISIBLE);
                        else rlayoutNoData.setVisibility(View.GONE);
                        if (isPlayAD){
                            String rewardPoints = "";
                                for (int i = 0; i < list.size(); i++) {
                                    // The nested scan pairs each new record with the old record of
                                    // the same id, costing list size times old size comparisons;
                                    // if several records changed state, the last one in list order
                                    // wins.
                                    for (int j = 0; j < listOld.size(); j++) {
                                        if (list.get(i).getId().equals(listOld.get(j).getId())){
                                            String completionnum = list.get(i).getCompletionnum();
                                            String statusDesc = list.get(i).getStatusDesc();
                                            boolean done = UtilsBox.getDouble(completionnum) == UtilsBox.getDouble(statusDesc);
                                            String oldCompletionnum = listOld.get(j).getCompletionnum();
                                            String oldStatusDesc = listOld.get(j).getStatusDesc();
                                            boolean wasDone = UtilsBox.getDouble(oldCompletionnum) == UtilsBox.getDouble(oldStatusDesc);
                                            if (done != wasDone){
                                                rewardPoints = list.get(i).getPhone();
                                            }
                                        }
                                    }
                                }
                            // The snapshot is refreshed before the next ad so the following reward
                            // compares against this state.
                            listOld.clear();
                            listOld.addAll(list);
                            if (!TextUtils.isEmpty(rewardPoints)){
                                UtilsBox.Log("任务已完成,奖励" + rewardPoints + "积分");
                                // The estimate multiplies the points as an integer by 0.02, e.g.
                                // 50 points gives 1.0.
                                AdToastUtils.showToast(mContext, "任务已完成,奖励" + rewardPoints + "积分\n大约能出" + (UtilsBox.getInt(rewardPoints)*0.02) + "元的水");
                            }
                            // Picks the first unfinished task in list order as taskId and queues
                            // its ad; return stops at that match, so one response queues one ad,
                            // and if every task is done nothing follows.
                            for (int i = 0; i < list.size(); i++) {
                                String completionnum = list.get(i).getCompletionnum();
                                String statusDesc = list.get(i).getStatusDesc();
                                boolean done = UtilsBox.getDouble(completionnum) == UtilsBox.getDouble(statusDesc);
                                if (!done){
                                    taskId = list.get(i).getId();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The check guards against the fragment being detached
                                            // during the three-second wait, since the ad loader is
                                            // given getActivity().
                                            if (getActivity() != null) initAd("YOUR_REWARD_VIDEO_AD_ID", "custom data", SharedPreferenceUtil.getStringData("userId"));
                                        }
                                    }, 3000);
                                    return;
                                }
                            }
                        }else {
                            // Outside ad mode the response only refreshes the snapshot, so the
                            // next reward compares against what was just shown.
                            listOld.clear();
                            listOld.addAll(list);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    // 播广告
    private void initAd(String adSlotId, String customData, String userId) {
        // Loads and shows in one call; lifecycle events go to adLifeCycleEmpty and playback events
        // to rewardVideoAdCallback, both shared by every ad this fragment starts.
        DUOTSDK.createRewardVideoAdLoader()
                .setADLifeCycle(adLifeCycleEmpty)
                .loadAndShowRewardVideoAd(
                        getActivity(),
                        adSlotId,
                        new ExParams().setCustomData(customData).setUserId(userId),
                        rewardVideoAdCallback);
    }

    // 广告生命周期
    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {

        @Override
        public void onLoadSuccess() {
            // 广告加载完成
            UtilsBox.Log("广告加载完成");
        }

        // Only load success, load failure and show failure are overridden; both failure paths show
        // a toast and log the error code and message.
        @Override
        public void onLoadFailed(final String errorCode, final String errorMsg) {
            // 广告加载失败, 这里做Toast或日志提示
            ToastUtils.showToast(mContext, String.format("广告加载失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
            UtilsBox.Log(String.format("广告加载失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
        }

        @Override
        public void onShowFailed(String errorCode, String errorMsg) {
            ToastUtils.showToast(mContext, "广告展示失败");
            UtilsBox.Log(String.format("广告展示失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
        }

    };

    //广告执行中回调
    DUOTSDK.RewardVideoAdCallback rewardVideoAdCallback = new DUOTSDK.RewardVideoAdCallback() {
        // Only onReward does more than log; onSkip only logs, so a skipped ad reports nothing.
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
            //广告播放完毕发放奖励回调
            UtilsBox.Log("发放奖励");
            // Completion is reported with taskId and cardId as they stand when the reward fires,
            // not as they were when the ad was requested.
            AddPointList();
        }
        @Override
        public void onSkip() {
            UtilsBox.Log("播放跳过");
        }
    };

    /*
     *    完成任务
     * */
    private void AddPointList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("id", taskId);
        // An empty cardId, from a non-member, a member with no cards, or a cleared selection, is
        // sent as "0".
        map.put("cardId", TextUtils.isEmpty(cardId) ? "0" : cardId);
        OkHttp.post(mContext, "完成任务",
                "https://api.example/app/home/AddPointList",
                map, "", true, new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String strBodyEntity) {
                        // Going through EventBus makes this fragment, and any other subscriber to
                        // the same tag, re-fetch user info.
                        EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
                        // true makes the reload announce the earned points and queue the next
                        // unfinished task's ad.
                        taskList(true);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
