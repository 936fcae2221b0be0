/*
 * Lets the signed-in user view and edit a profile. onCreate loads the stored record using the
 * phone number kept in shared preferences and fills the form. The head image is replaced by
 * picking a picture, compressing it with UtilsBox.LuBan and uploading it. The confirm button
 * checks every field before posting the whole form back. The field head carries the image address
 * into the save request, taken from the loaded record or the latest upload, and listSex holds the
 * two sex options whose selection flags follow the text in tvInfoSex. A successful save posts a
 * refreshUserInfo event on the default EventBus and closes the screen.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.bean.CommonBean;
import com.dj.conslehome.bean.UploadBean;
import com.dj.conslehome.bean.UserInfoBean;
import com.dj.conslehome.dialog.DialogList;
import com.dj.conslehome.dialog.DialogUpload;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.utils.glide.GlideUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.iv_info_head)
    ImageView ivInfoHead;
    @BindView(R.id.et_info_name)
    EditText etInfoName;
    @BindView(R.id.et_info_card)
    EditText etInfoCard;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.et_info_age)
    EditText etInfoAge;
    @BindView(R.id.et_info_ads)
    EditText etInfoAds;
    @BindView(R.id.et_info_interest)
    EditText etInfoInterest;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    /**
     * Filled only when the user-info response arrives, so a picker opened before then is handed an
     * empty list.
     */
    List<CommonBean> listSex;
    /**
     * Image address sent as icon on save; while it is empty the confirm check refuses to save.
     */
    String head = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before includeConfirm is used below, or the bound fields are still
        // null.
        ButterKnife.bind(this);

        includeConfirm.setText("保存");
        listSex = new ArrayList<>();
        getUserInfo();
    }

    @OnClick({R.id.iv_info_head, R.id.tv_info_sex, R.id.include_confirm})
    public void OnClick(View view) {
        // Drops taps that isFastClick reports as too soon after the previous one, on top of the
        // debouncing listener that the binder attaches.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_info_head:
                new DialogUpload(this, 1, new ListenerUtils.OnListStringListener() {
                    @Override
                    public void onCallback(List<String> list) {
                        // Picked paths are compressed before upload, and only the first path
                        // returned by the compressor is uploaded.
                        UtilsBox.LuBan(mContext, list, new ListenerUtils.OnListStringListener() {
                            @Override
                            public void onCallback(List<String> list) {
                                uploadImg(list.get(0));
                            }
                        });
                    }
                });
                break;

            case R.id.tv_info_sex:
                new DialogList(mContext, listSex, new ListenerUtils.OnStringListener() {
                    @Override
                    public void onCallback(String... strings) {
                        String sex = strings[0];
                        // Marks only the option whose label equals the chosen string and clears
                        // every other option, so the next picker shows the current choice; if no
                        // label matches, all flags end up cleared while the text still changes.
                        for (int i = 0; i < listSex.size(); i++) {
                            if (listSex.get(i).getA().equals(sex)) {
                                listSex.get(i).setSelect(true);
                            } else {
                                listSex.get(i).setSelect(false);
                            }
                        }
                        tvInfoSex.setText(sex);
                    }
                });
                break;

            case R.id.include_confirm:
                // Checks run in form order and stop at the first empty field, showing one toast;
                // the head check comes first, so a record without an icon needs an upload before
                // it can be saved.
                if (TextUtils.isEmpty(head)) {
                    ToastUtils.showToast(mContext, "请上传头像");
                } else if (TextUtils.isEmpty(etInfoName.getText())) {
                    ToastUtils.showToast(mContext, "请输入姓名");
                } else if (TextUtils.isEmpty(etInfoCard.getText())) {
                    ToastUtils.showToast(mContext, "请输入身份证号");
                } else if (TextUtils.isEmpty(tvInfoSex.getText())) {
                    ToastUtils.showToast(mContext, "请选择性别");
                } else if (TextUtils.isEmpty(etInfoAge.getText())) {
                    ToastUtils.showToast(mContext, "请输入年龄");
                } else if (TextUtils.isEmpty(etInfoAds.getText())) {
                    ToastUtils.showToast(mContext, "请输入您的居住地址");
                } else if (TextUtils.isEmpty(etInfoInterest.getText())) {
                    ToastUtils.showToast(mContext, "请输入您的兴趣爱好");
                } else {
                    updateUserInfo();
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "获取用户信息", "https://app.example/app/home/getUserInfo", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                // With null data nothing is filled and listSex stays empty.
                if (bean.getData() != null) {
                    // Keeps the loaded icon so that saving without a new upload sends the same
                    // address back.
                    head = bean.getData().getIcon();
                    GlideUtil.ShowCircleImg(bean.getData().getIcon(), ivInfoHead, R.mipmap.touxiang);
                    etInfoName.setText(bean.getData().getNickname());
                    // The card field is filled from the job value and is saved back under the job
                    // key.
                    etInfoCard.setText(bean.getData().getJob());
                    // Gender "1" preselects the first option and shows its label, and "2" does the
                    // same for the second; any other value, including null, adds both options
                    // unselected and leaves tvInfoSex as laid out.
                    String gender = bean.getData().getGender();
                    if ("1".equals(gender)) {
                        listSex.add(new CommonBean("男", "1", true));
                        listSex.add(new CommonBean("女", "2", false));
                        tvInfoSex.setText("男");
                    } else if ("2".equals(gender)) {
                        listSex.add(new CommonBean("男", "1", false));
                        listSex.add(new CommonBean("女", "2", true));
                        tvInfoSex.setText("女");
                    } else {
                        listSex.add(new CommonBean("男", "1", false));
                        listSex.add(new CommonBean("女", "2", false));
                    }
                    // growth fills the age field, city the address and personalizedSignature the
                    // interest field; updateUserInfo writes them back under the same keys.
                    etInfoAge.setText(bean.getData().getGrowth());
                    etInfoAds.setText(bean.getData().getCity());
                    etInfoInterest.setText(bean.getData().getPersonalizedSignature());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg(String path) {
        OkHttp.upload(mContext, path, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                UploadBean bean = new Gson().fromJson(result, UploadBean.class);
                // The upload response's data becomes the new head, so the next save sends it; the
                // circle image falls back to the add-head placeholder.
                head = bean.getData();
                GlideUtil.ShowCircleImg(head, ivInfoHead, R.mipmap.icon_add_head);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The stored phone identifies the user, and every other value is sent as text under the
        // same key that getUserInfo read it from.
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("icon", head);
        map.put("nickname", etInfoName.getText().toString());
        map.put("job", etInfoCard.getText().toString());
        // Gender is encoded from the shown label: the first option's label gives "1" and any other
        // text gives "2"; validation has already rejected empty text.
        map.put("gender", "男".equals(tvInfoSex.getText().toString()) ? "1" : "2");
        map.put("growth", etInfoAge.getText().toString());
        map.put("city", etInfoAds.getText().toString());
        map.put("personalizedSignature", etInfoInterest.getText().toString());
        OkHttp.post(mContext, "更新用户信息", "https://app.example/app/home/updateUserInfo", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                // The event is posted before finish so that listeners for refreshUserInfo can
                // reload, and the toast shows the server's msg.
                EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
                ToastUtils.showToast(mContext, bean.getMsg());
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * These overrides give the base class this screen's layout resource and title text.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_info;
    }

    @Override
    public String setTitleText() {
        return "个人资料";
    }
}
