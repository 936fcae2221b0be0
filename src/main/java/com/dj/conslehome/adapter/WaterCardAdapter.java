/*
 * Shows water cards as item_water_card rows, one per WaterCardListBean. Each row's label combines
 * a card type word with the card number, and its balance is the sum of three money strings. The
 * image's selected state mirrors the bean's isSelect flag. Taps on the container are passed with
 * the bound position to the listener from setOnItemClickListener, which must be set first.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.dj.conslehome.bean.WaterBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.List;

public class WaterCardAdapter extends RecyclerView.Adapter<WaterCardAdapter.ViewHolder> {

    ListenerUtils.OnItemClickListener itemClickListener;
    private List<WaterBean.DataBean.WaterCardListBean> list;
    private Context mContext;

    public WaterCardAdapter(Context context, List<WaterBean.DataBean.WaterCardListBean> list) {
        this.mContext = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_water_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Only the exact string 0 gives 实体卡. Any other value, including null, gives 虚拟卡.
        String cardType = list.get(position).getCardType();//"0": 实体卡, 其他: 虚拟卡
        String waterCardNo = list.get(position).getWaterCardNo();
        // The number part is appended only when it is non-empty. So type 1 with number A12 reads
        // 虚拟卡: A12, and a card without a number reads just 虚拟卡.
        viewHolder.itemTvWaterCardNum.setText(("0".equals(cardType) ? "实体卡" : "虚拟卡")
                + (TextUtils.isEmpty(waterCardNo) ? "" : ": " + waterCardNo));

        String cardMoney = list.get(position).getCardMoney();
        String giveMoney = list.get(position).getGiveMoney();
        String experienceMoney = list.get(position).getExperienceMoney();
        // Each string is converted by UtilsBox.getDouble before summing. If they convert to 10,
        // 2.5 and 0, the balance passed to ddf is 12.5.
        double money = UtilsBox.getDouble(cardMoney) + UtilsBox.getDouble(giveMoney) + UtilsBox.getDouble(experienceMoney);
        viewHolder.itemTvWaterCardMoney.setText("余额:" + UtilsBox.ddf(2, money) + "元");

        // setSelected changes the image's selected state, which a state-list drawable on it can
        // render differently. It is set on every bind, so recycled rows stay correct.
        viewHolder.itemIvWaterCard.setSelected(list.get(position).isSelect());

        viewHolder.itemLlayoutWaterCard.setOnClickListener(new View.OnClickListener() {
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


        @BindView(R.id.item_tv_waterCard_num)
        TextView itemTvWaterCardNum;
        @BindView(R.id.item_tv_waterCard_money)
        TextView itemTvWaterCardMoney;
        @BindView(R.id.item_iv_waterCard)
        ImageView itemIvWaterCard;
        @BindView(R.id.item_llayout_waterCard)
        LinearLayout itemLlayoutWaterCard;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
