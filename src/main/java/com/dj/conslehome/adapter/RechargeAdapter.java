/*
 * Backs a RecyclerView of recharge rows with a list of strings. The list size sets the row count,
 * and each row inflates item_recharge, whose price and time views ButterKnife binds into the
 * holder.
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
import com.dj.conslehome.utils.ListenerUtils;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Only its size is read here, to decide how many rows exist.
     */
    private List<String> list;

    public RechargeAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, since RecyclerView adds rows itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    ListenerUtils.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(ListenerUtils.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Field names and ids must match the generated binding class used by ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_recharge_price)
        TextView itemTvRechargePrice;
        @BindView(R.id.item_tv_recharge_time)
        TextView itemTvRechargeTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
