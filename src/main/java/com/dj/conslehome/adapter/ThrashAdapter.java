/*
 * Feeds a RecyclerView with rows inflated from item_thrash, one row per string in the supplied
 * list. Each row's holder binds its three TextViews through ButterKnife as it is built. The list
 * is read only for its size, and the click listener is kept in a field for callers to set.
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

public class ThrashAdapter extends RecyclerView.Adapter<ThrashAdapter.ViewHolder> {

    ListenerUtils.OnItemClickListener itemClickListener;
    private List<String> list;
    private Context mContext;

    /**
     * The list is held by reference, not copied, so later changes to it show up in getItemCount
     * once the RecyclerView is told to refresh.
     */
    public ThrashAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_thrash, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(ListenerUtils.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_tv_thrash_num)
        TextView itemTvThrashNum;
        @BindView(R.id.item_tv_thrash_sb)
        TextView itemTvThrashSb;
        @BindView(R.id.item_tv_thrash_time)
        TextView itemTvThrashTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
