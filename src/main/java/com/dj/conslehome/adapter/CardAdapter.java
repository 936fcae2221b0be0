/*
 * Binds the water card list to item_card rows. Each row shows a card type label, the card number
 * and a balance summed from three amount strings. Both action buttons share one listener that
 * passes the tapped view and the row position on, so the receiver must tell the two buttons apart
 * from the view. The list is read on every bind, so changes show once the caller notifies the
 * adapter.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.List;

/**
 * 水卡管理列表: type, number and total balance of each card. Taps on 充值 (item_tv_card_confirm)
 * and 删除 (item_tv_card_detail) report (view, position). The list is kept by reference.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    /**
     * Must be set before any row is tapped, since each click calls it without a null check.
     */
    ListenerUtils.OnItemClickListener itemClickListener;
    private List<CardBean.DataBean.WaterCardListBean> list;
    private Context mContext;

    public CardAdapter(Context context, List<CardBean.DataBean.WaterCardListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        //"0": 实体卡, 其他: 虚拟卡
        viewHolder.itemTvCardType.setText("0".equals(list.get(position).getCardType()) ? "实体卡" : "虚拟卡");
        viewHolder.itemTvCardNo.setText(list.get(position).getWaterCardNo());

        // The balance is the sum of the three amounts, as WaterCardAdapter shows it.
        double money = UtilsBox.getDouble(list.get(position).getCardMoney()) + UtilsBox.getDouble(list.get(position).getGiveMoney())
                + UtilsBox.getDouble(list.get(position).getExperienceMoney());
        // For amounts "10", "2.5" and "0" the sum is 12.5. It goes to UtilsBox.ddf with 2, then
        // the 余额 prefix and 元 suffix are added around the result.
        viewHolder.itemTvCardMoney.setText("余额:" + UtilsBox.ddf(2, money) + "元");

        // position is fixed when the row is bound, and one listener object serves both buttons of
        // the row.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        };
        viewHolder.itemTvCardConfirm.setOnClickListener(onClickListener);
        viewHolder.itemTvCardDetail.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list passed in must not be null.
        return list.size();
    }

    public void setOnItemClickListener(ListenerUtils.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemTvCardType;
        TextView itemTvCardNo;
        TextView itemTvCardMoney;
        TextView itemTvCardConfirm;
        TextView itemTvCardDetail;

        public ViewHolder(View view) {
            super(view);
            itemTvCardType = view.findViewById(R.id.item_tv_card_type);
            itemTvCardNo = view.findViewById(R.id.item_tv_card_no);
            itemTvCardMoney = view.findViewById(R.id.item_tv_card_money);
            itemTvCardConfirm = view.findViewById(R.id.item_tv_card_confirm);
            itemTvCardDetail = view.findViewById(R.id.item_tv_card_detail);
        }
    }
}
