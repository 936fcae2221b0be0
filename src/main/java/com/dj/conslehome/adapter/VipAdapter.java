/*
 * Shows a RecyclerView of rows inflated from item_vip, one per string in the list, which is read
 * only for its count. On each bind the row's money text gets a struck-through paint, and its
 * container forwards clicks to the listener given through setOnItemClickListener, together with
 * the row's position. That listener must be set before any row is tapped, or the click throws a
 * NullPointerException.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.ViewHolder> {

    ListenerUtils.OnItemClickListener itemClickListener;
    private List<String> list;
    private Context mContext;

    public VipAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself, but the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // setFlags replaces the paint's whole flag set, so any flag other than these two is
        // dropped. Repeating it on every bind keeps recycled rows consistent.
        viewHolder.itemTvVipMoney.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置了中划线并且是抗锯齿的

        // A new listener is installed on every bind. It replaces the one a recycled holder carried
        // from its earlier position.
        viewHolder.itemLlayoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this row was bound. It is passed along with the
                // clicked row view.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(ListenerUtils.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_iv_vip)
        ImageView itemIvVip;
        @BindView(R.id.item_tv_vip_one)
        TextView itemTvVipOne;
        @BindView(R.id.item_tv_vip_title)
        TextView itemTvVipTitle;
        @BindView(R.id.item_tv_info)
        TextView itemTvInfo;
        @BindView(R.id.item_tv_vip_price)
        TextView itemTvVipPrice;
        @BindView(R.id.item_tv_vip_money)
        TextView itemTvVipMoney;
        @BindView(R.id.item_tv_vip_discount)
        TextView itemTvVipDiscount;
        @BindView(R.id.item_llayout_vip)
        LinearLayout itemLlayoutVip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
