/*
 * Shows the user's water cards in a swipeable list and lets them be added or deleted.
 * waterCardList posts the phone number saved in SharedPreferences and refills the shared list that
 * CardAdapter wraps. Deletion can start from a right-swipe menu item or from a button inside a
 * row. Both paths confirm in a Dialog and then call deleteWaterCard with the adapter position.
 * Adding opens AddCardActivity, and a CommonEvent tagged "refreshCardList" on EventBus reloads the
 * list while the activity is registered, from onCreate until onDestroy.
 */
package com.dj.conslehome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.CardAdapter;
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.dialog.Dialog;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 水卡管理页面
 * */

public class CardActivity extends BaseActivity {
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.srv_card)
    SwipeRecyclerView srvCard;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;
    /**
     * CardAdapter receives this exact instance in initView. Code must therefore change it in place
     * with clear, addAll and remove, never by reassigning it, or the adapter keeps showing the old
     * list.
     */
    List<CardBean.DataBean.WaterCardListBean> list;
    CardAdapter adapter;

    @Override
    public int setBaseView() {
        return R.layout.activity_card;
    }

    @Override
    public String setTitleText() {
        return "水卡管理";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Every register needs the matching unregister in onDestroy. EventBus accepts the class
        // because refreshEventBus carries @Subscribe.
        EventBus.getDefault().register(this);
        // initView must run before waterCardList, because the response callback writes into list
        // and notifies adapter, and both are created there.
        initView();
        waterCardList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(CommonEvent commonEvent) {
        // Events with any other tag are ignored. ThreadMode.MAIN delivers this on the main thread,
        // so the reload can touch the adapter.
        if ("refreshCardList".equals(commonEvent.getTag()))
            waterCardList();
    }

    @Override
    public void moretextListener() {
        super.moretextListener();
        // Opens the same add-card screen as the confirm button below.
        startActivity(new Intent(mContext, AddCardActivity.class));
    }

    @OnClick(R.id.include_confirm)
    public void OnClick(View view) {
        // Repeated taps within the UtilsBox fast-click window are dropped, so only one
        // AddCardActivity is started.
        if (UtilsBox.isFastClick())
            return;

        if (view.getId() == R.id.include_confirm) {
            startActivity(new Intent(mContext, AddCardActivity.class));
        }
    }

    private void initView() {
        includeConfirm.setText("添加水卡");
        list = new ArrayList<>();
        // The adapter is attached to srvCard only after the swipe menu creator and listener are
        // set further down.
        adapter = new CardAdapter(mContext, list);

        //用于滑动删除
        srvCard.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets a single right-hand menu item: an image 200 wide and the full row
                // height. Because of that, the click handler does not need to check direction or
                // menu position to know it is the delete item.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).
                        setImage(R.mipmap.shanchu).
                        setWidth(200).
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        srvCard.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu closes first, so the row slides back whether or not the user confirms.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

                // The delete request is sent only from the dialog callback, using the row position
                // captured when the menu item was clicked.
                new Dialog(mContext, "确定", "您确定删除该水卡吗?", new ListenerUtils.OnViewListener() {
                    @Override
                    public void onCallback(View view) {
                        deleteWaterCard(position);
                    }
                });
            }
        });

        srvCard.setLayoutManager(new LinearLayoutManager(mContext));
        srvCard.setAdapter(adapter);

        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the id of the child view clicked inside the row. Ids not listed
                // here do nothing.
                switch (view.getId()) {
                    //点击水卡充值
                    case R.id.item_tv_card_confirm:
                        ToastUtils.showToast(mContext, "开发中...");
                        break;

                    //水卡删除
                    case R.id.item_tv_card_detail:
                        new Dialog(mContext, "确定", "您确定删除该水卡吗?", new ListenerUtils.OnViewListener() {
                            @Override
                            public void onCallback(View view) {
                                deleteWaterCard(position);
                            }
                        });
                        break;
                }
            }
        });
    }

    private void waterCardList() {
        // The only request parameter is the phone number saved in SharedPreferences.
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "水卡列表", "https://api.example/app/home/waterCardList", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                CardBean bean = new Gson().fromJson(result, CardBean.class);
                // The list is cleared before the null checks. A response with no data, or with a
                // null waterCardList, therefore leaves the screen empty rather than showing stale
                // rows.
                list.clear();
                if (null != bean.getData()) {
                    if (null != bean.getData().getWaterCardList()) {
                        list.addAll(bean.getData().getWaterCardList());
                    }
                }
                // A full notifyDataSetChanged is used because the whole content may have changed,
                // for example from 3 cards to 0.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });
    }

    /*添加水卡*/
    private void addWaterCard(String cardNo) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("cardNo", cardNo);
        OkHttp.post(mContext, "添加水卡", "https://api.example/app/home/addWaterCard", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                // After an add, the whole list is fetched again instead of inserting the card
                // locally.
                waterCardList();
            }

            @Override
            public void onError() {

            }
        });
    }

    /*删除水卡*/
    private void deleteWaterCard(int position) {
        Map<String, String> map = new HashMap<>();
        // position must be a valid index into list when this runs, or get throws
        // IndexOutOfBoundsException.
        map.put("id", list.get(position).getId());
        OkHttp.post(mContext, "删除水卡", "https://api.example/app/home/deleteWaterCard", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                // The server message is shown as it arrives. The row is then removed for any
                // response that reaches onResponse.
                ToastUtils.showToast(mContext, bean.getMsg());
                // Removing by index shifts later rows up. Deleting position 1 of [A, B, C] leaves
                // [A, C], with C now at index 1.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });
    }
}
