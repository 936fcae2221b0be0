/*
 * Lists points change records in a RecyclerView. Each row shows a source label, the operation
 * note, the signed change count, the creation time and, when present, the operator. Rows are
 * inflated from item_point, and their text views are bound into the holder by ButterKnife.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.PointBean;
import com.dj.conslehome.utils.ListenerUtils;

import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder> {


    private Context mContext;
    /**
     * The caller's list is kept without copying; positions index into it and its size is the row
     * count.
     */
    private List<PointBean.DataBean.LiebiaoBean.RecordsBean> list;
    public PointAdapter(Context context, List<PointBean.DataBean.LiebiaoBean.RecordsBean> lists) {
        this.mContext = context;
        this.list = lists;
    }

    @Override
    public PointAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_point, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String changeType = list.get(position).getChangeType();
        String changeCount = list.get(position).getChangeCount();

        String sourceType = list.get(position).getSourceType();
        // sourceType "0" and "1" map to two fixed labels; any other value, null included, shows
        // the task label.
        holder.itemTvPointType.setText("0".equals(sourceType)?"积分转换":"1".equals(sourceType)?"后台修改":"做任务");
        holder.itemTvPointName.setText(list.get(position).getOperateNote());
        // changeType "1" gives a plus prefix and anything else a minus; with count "20", type "1"
        // shows "+20" and type "2" shows "-20". The count string is appended as it is, so a null
        // count shows as "null".
        holder.itemTvPointNum.setText(("1".equals(changeType) ? "+" : "-") + changeCount);
        holder.itemTvPointTime.setText(list.get(position).getCreateTime());


        String operateMan = list.get(position).getOperateMan();
        // TextUtils.isEmpty treats null and "" alike and hides the line; the other branch sets
        // visibility again because a recycled row may have been hidden.
        if (TextUtils.isEmpty(operateMan)) {
            holder.itemTvPointInfo.setVisibility(View.GONE);
        } else {
            holder.itemTvPointInfo.setVisibility(View.VISIBLE);
            holder.itemTvPointInfo.setText(operateMan);
        }

    }

    ListenerUtils.OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Field names and ids must match the generated binding class that ButterKnife.bind uses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_point_info)
        TextView itemTvPointInfo;
        @BindView(R.id.item_tv_point_name)
        TextView itemTvPointName;
        @BindView(R.id.item_tv_point_time)
        TextView itemTvPointTime;
        @BindView(R.id.item_tv_point_num)
        TextView itemTvPointNum;
        @BindView(R.id.item_tv_point_type)
        TextView itemTvPointType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(ListenerUtils.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
