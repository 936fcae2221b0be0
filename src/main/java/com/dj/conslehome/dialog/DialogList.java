/*
 * Full-screen picker popup listing CommonBean rows in a height-capped RecyclerView through
 * DialogListAdapter. Picking a row marks it as the only selected entry in the caller's list,
 * reports its A and B strings to the OnStringListener, and closes. The cancel text and any touch
 * that reaches the root view close without a callback.
 */
package com.dj.conslehome.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.DialogListAdapter;
import com.dj.conslehome.bean.CommonBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.view.MaxHeightRecyclerView;

import java.util.List;

public class DialogList extends PopupWindow {
    @BindView(R.id.rv_dialog_list)
    MaxHeightRecyclerView rvDialogList;
    @BindView(R.id.tv_dialog_qx)
    TextView tvDialogQx;

    /**
     * The select flags are written on the caller's own list objects, so the caller's list keeps
     * the last choice after the popup closes.
     */
    public DialogList(Context context, List<CommonBean> list, ListenerUtils.OnStringListener onStringListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list, null);
        ButterKnife.bind(this, view);
        DialogListAdapter dialogListAdapter = new DialogListAdapter(context, list);
        rvDialogList.setLayoutManager(new LinearLayoutManager(context));
        rvDialogList.setAdapter(dialogListAdapter);

        dialogListAdapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag before setting the picked one, so at most one entry is
                // selected; for three rows and position 1, the flags end as false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);

                }
                list.get(position).setSelect(true);
                // Sends A then B as value[0] and value[1]; for rows built by DialogTransfer, that
                // is the card label and the card id.
                onStringListener.onCallback(list.get(position).getA(), list.get(position).getB());
                // Dismiss comes after the callback, so the listener runs while the popup is still
                // shown.
                dismiss();

            }
        });


        tvDialogQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(view);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置沉浸式状态栏
        UtilsBox.fitPopupWindowOverStatusBar(this, true);
        this.setFocusable(true);
        // 设置背景灰色
        ColorDrawable dw = new ColorDrawable(0X50000000);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // 显示窗口 设置layout在PopupWindow中显示的位置
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        // 点击弹窗任意位置关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches consumed by the root close the popup; returning true stops the event
                // going further.
                dismiss();
                return true;
            }
        });
    }
}
