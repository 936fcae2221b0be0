/*
 * Lists video tasks in a RecyclerView. Each row shows the name, a points sentence, the progress as
 * (completionnum/statusDesc), and a confirm button that switches to a done label and gray
 * background when both numbers are equal. The divider line is hidden on the last row only. Taps on
 * the confirm button go to the listener set through setOnItemClickListener, together with the
 * position given to that bind.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.TaskListBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private Context mContext;
    private List<TaskListBean.DataBean.RecordsBean> list;

    public TaskAdapter(Context context, List<TaskListBean.DataBean.RecordsBean> recordsBeans) {
        this.mContext = context;
        this.list = recordsBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemTvTaskName.setText(list.get(position).getName());
        // The amount in the points sentence comes from the record's getPhone value.
        holder.itemTvTaskProgress.setText("完整看完视频可获得" + list.get(position).getPhone() + "积分");

        String completionnum = list.get(position).getCompletionnum();
        String statusDesc = list.get(position).getStatusDesc();

        holder.itemTvTaskNum.setText("(" + completionnum + "/" + statusDesc + ")");

        //完成
        if (UtilsBox.getDouble(completionnum)==UtilsBox.getDouble(statusDesc)){
            holder.itemTvTaskConfirm.setText("已完成");
            holder.itemTvTaskConfirm.setBackgroundResource(R.drawable.bg_gray_corner_60);
        }else {
            holder.itemTvTaskConfirm.setText("去完成");
            holder.itemTvTaskConfirm.setBackgroundResource(R.drawable.bg_qwc);
        }

        // With 4 rows, position 3 hides the divider and positions 0 to 2 show it; both branches
        // set visibility because holders are reused.
        if (position == list.size() - 1) {
            holder.itemViewTaskLine.setVisibility(View.GONE);
        } else {
            holder.itemViewTaskLine.setVisibility(View.VISIBLE);
        }
        // Captures this bind's position; itemClickListener is read at tap time, so it has to be
        // set by then.
        holder.itemTvTaskConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });

    }

    ListenerUtils.OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so ids and field
     * names must match it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_task_name)
        TextView itemTvTaskName;
        @BindView(R.id.item_tv_task_num)
        TextView itemTvTaskNum;
        @BindView(R.id.item_tv_task_progress)
        TextView itemTvTaskProgress;
        @BindView(R.id.item_tv_task_confirm)
        TextView itemTvTaskConfirm;
        @BindView(R.id.item_view_task_line)
        View itemViewTaskLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(ListenerUtils.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
