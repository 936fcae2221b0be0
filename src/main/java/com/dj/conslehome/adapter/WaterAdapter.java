/*
 * Lists water volume options, drawing each WaterListBean as an item_water row with its name, its
 * price and a selected or unselected background. Clicks on a row's container go to the listener
 * set through setOnItemClickListener, along with the bound position. The adapter itself never
 * changes isSelect, so the highlight moves only when the list's beans change and the rows are
 * rebound.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.WaterBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.List;

public class WaterAdapter extends RecyclerView.Adapter<WaterAdapter.ViewHolder> {

    ListenerUtils.OnItemClickListener itemClickListener;
    private List<WaterBean.DataBean.WaterListBean> list;
    private Context mContext;

    /**
     * The list is held by reference, not copied, and its size is the row count.
     */
    public WaterAdapter(Context context, List<WaterBean.DataBean.WaterListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_water, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The name is shown followed by 升, so a name of 5 reads 5升.
        viewHolder.itemTvWaterNum.setText(list.get(position).getName() + "升");
        // The price goes through UtilsBox.ddf with 2 as its first argument, and then 元 is
        // appended.
        viewHolder.itemTvWaterMoney.setText(UtilsBox.ddf(2, list.get(position).getPrice()) + "元");

        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if (list.get(position).isSelect()) {
            viewHolder.itemLlayoutWater.setBackgroundResource(R.drawable.bg_theme_deep_corner_10);
        } else {
            viewHolder.itemLlayoutWater.setBackgroundResource(R.drawable.bg_theme_shallow_corner_10);
        }

        viewHolder.itemLlayoutWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener must be set before a row is clicked. position is taken at
                // bind time.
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


        @BindView(R.id.item_tv_water_num)
        TextView itemTvWaterNum;
        @BindView(R.id.item_tv_water_money)
        TextView itemTvWaterMoney;
        @BindView(R.id.item_llayout_water)
        LinearLayout itemLlayoutWater;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
