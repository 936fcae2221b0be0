/*
 * Shows the signed-in user's family group, meaning its name, points, member count and member list,
 * loaded by posting the stored phone number to the server. onCreate registers with EventBus, binds
 * views and builds an empty list and adapter, then requests the group; a CommonEvent tagged
 * "refreshFamily" requests it again. Tapping a member opens a confirm dialog. When the viewer is
 * the creator it offers to remove that member, and otherwise it offers to leave the group, but
 * only on the viewer's own row. The options action offers to dissolve the group. If the group
 * request reports an error, the screen opens CreateFamilyActivity and closes itself.
 */
package com.dj.conslehome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.FaimlyAdapter;
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.bean.FamilyBean;
import com.dj.conslehome.dialog.Dialog;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FramilyActivity extends BaseActivity {

    /**
     * Views are injected by FramilyActivity_ViewBinding during ButterKnife.bind in onCreate, so
     * they are null before that call and again after unbind.
     */
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_family_point)
    TextView tvFamilyPoint;
    @BindView(R.id.tv_family_num)
    TextView tvFamilyNum;
    @BindView(R.id.rv_family)
    RecyclerView rvFamily;
    @BindView(R.id.llayout_family)
    RelativeLayout llayoutFamily;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    /**
     * This list is shared by reference with the adapter. Responses change it in place and then
     * call notifyDataSetChanged, so assigning a new list after initView would leave the adapter
     * showing the old one.
     */
    List<FamilyBean.DataBean.FamilyGroupteamMembersBean> list;
    FaimlyAdapter adapter;

    /**
     * The order matters: initView needs the bound views, and familyGroupList fills the list and
     * adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        familyGroupList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events are no longer delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册接收信息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(CommonEvent event) {
        // Only the "refreshFamily" tag reloads the group and other tags are ignored. Putting the
        // constant first means a null tag simply does not match.
        if ("refreshFamily".equals(event.getTag())) {
            familyGroupList();
        }
    }

    /**
     * 设置标题文字
     */
    @Override
    public String setTitleText() {
        return "家庭组";
    }

    @Override
    public void moretextListener() {
        super.moretextListener();
        // Dissolving is never sent directly; captainLeaveTeamMembers runs only from the dialog's
        // callback.
        new Dialog(mContext, "确定", "确认解散家庭组?", new ListenerUtils.OnViewListener() {
            @Override
            public void onCallback(View view) {
                captainLeaveTeamMembers();
            }
        });

    }

    @Override
    public int setBaseView() {
        return R.layout.activity_framily;
    }

    @OnClick({R.id.include_confirm})
    public void OnClick(View view) {
        // When isFastClick reports true the tap is dropped, so a quick double tap does not open
        // the invitation screen twice.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.include_confirm:
                startActivity(new Intent(mContext, InvitationFamilyActivity.class));
                break;
        }
    }

    private void initView() {
        includeConfirm.setText("邀请成员");
        // The summary area stays hidden until familyGroupList receives a response with non-null
        // data.
        llayoutFamily.setVisibility(View.GONE);
        list = new ArrayList<>();
        adapter = new FaimlyAdapter(mContext, list);
        rvFamily.setFocusable(false);
        rvFamily.setLayoutManager(new LinearLayoutManager(mContext));
        rvFamily.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isCreator is given the same value on every row, so it tells whether the viewer
                // created the group, not whether this row did. Rows whose status is "1" never open
                // a dialog. For example, a creator tapping a member with status "0" gets the
                // remove prompt, while a non-creator gets the leave prompt only when the row's
                // username equals the stored phone.
                String membergroupstatus = list.get(position).getMembergroupstatus();
                if (list.get(position).isCreator()) {
                    if (!"1".equals(membergroupstatus)) {
                        new Dialog(mContext, "确定", "确定移除该成员?", new ListenerUtils.OnViewListener() {
                            @Override
                            public void onCallback(View view) {
                                captainEliminateTeamMembers(position);
                            }
                        });
                    }
                } else {
                    if (!"1".equals(membergroupstatus)) {
                        if (SharedPreferenceUtil.getStringData("phone").equals(list.get(position).getUsername())) {
                            new Dialog(mContext, "确定", "确定退出该家庭组?", new ListenerUtils.OnViewListener() {
                                @Override
                                public void onCallback(View view) {
                                    leaveTeamMembers();
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * 组长解散家庭组
     */
    private void captainLeaveTeamMembers() {
        // Only the requester's phone is sent. On any response the server message is toasted and
        // the screen closes.
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "解散家庭组", "https://api.example/app/home/captainLeaveTeamMembers", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(final String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                ToastUtils.showToast(mContext, bean.getMsg());
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 组长踢人
     */
    private void captainEliminateTeamMembers(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        // "phone" identifies the requester and "telephone" carries the tapped member's username,
        // which identifies who is removed.
        map.put("telephone", list.get(position).getUsername());
        OkHttp.post(mContext, "组长踢人", "https://api.example/app/home/captainEliminateTeamMembers", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(final String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                ToastUtils.showToast(mContext, bean.getMsg());
                // The local list is trimmed at the tapped index instead of reloading the whole
                // group from the server.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 成员离开家庭组
     */
    private void leaveTeamMembers() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "离开家庭组", "https://api.example/app/home/leaveTeamMembers", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(final String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                ToastUtils.showToast(mContext, bean.getMsg());
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 家庭组列表
     */
    private void familyGroupList() {
        Map<String, String> map = new HashMap<>();
        // The stored phone is the only parameter; the response decides both the summary fields and
        // the member rows.
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "家庭组", "https://api.example/app/home/familyGroupList", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(final String result) {
                FamilyBean bean = new Gson().fromJson(result, FamilyBean.class);
                // When data is null nothing changes: the summary stays hidden and the previous
                // rows remain.
                if (bean.getData() != null) {
                    llayoutFamily.setVisibility(View.VISIBLE);
                    FamilyBean.DataBean.FamilyGroupInfoBean familyGroupInfo = bean.getData().getFamilyGroupInfo();
                    if (familyGroupInfo != null) {
                        tvFamilyName.setText(familyGroupInfo.getFamilyName());
                        tvFamilyPoint.setText(familyGroupInfo.getIntegration());
                        tvFamilyNum.setText(familyGroupInfo.getMemberNum());
                        UtilsBox.Log("" + SharedPreferenceUtil.getStringData("userId"));
                        UtilsBox.Log("" + familyGroupInfo.getCreatorId());
                        SharedPreferenceUtil.getStringData("userId").equals(familyGroupInfo.getCreatorId());
                    }
                    // Clearing and refilling in place keeps the adapter's reference. A null member
                    // list leaves the list empty.
                    list.clear();
                    if (bean.getData().getFamilyGroupteamMembers() != null) {
                        list.addAll(bean.getData().getFamilyGroupteamMembers());
                    }
                    // Every row gets the same flag, true when the stored userId equals the group's
                    // creatorId. When the group info is null, the flags keep their deserialized
                    // values.
                    for (int i = 0; i < list.size(); i++) {
                        if (familyGroupInfo != null) {
                            list.get(i).setCreator(SharedPreferenceUtil.getStringData("userId").equals(familyGroupInfo.getCreatorId()));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError() {
                // An error callback is treated as having no group, so the user is sent to the
                // create-group screen and this one finishes.
                startActivity(new Intent(mContext, CreateFamilyActivity.class));
                finish();
            }
        });
    }
}
