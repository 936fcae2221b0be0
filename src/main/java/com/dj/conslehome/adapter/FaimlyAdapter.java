/*
 * Shows family group members in a RecyclerView, one row per member with avatar, nickname, contact,
 * join time and a role label. The label's text and style depend on the row's creator flag, its
 * membergroupstatus, and whether its username equals the phone stored in shared preferences. Taps
 * on the label are passed with the row position to the listener given to setOnItemClickListener.
 * The tap handler calls that listener directly, so it needs to be set before rows can be tapped.
 */
package com.dj.conslehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.FamilyBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.utils.glide.GlideUtil;

import java.util.List;

public class FaimlyAdapter extends RecyclerView.Adapter<FaimlyAdapter.ViewHolder> {


    private Context mContext;
    /**
     * The caller's list is kept as is, not copied; its size drives getItemCount and each bind
     * indexes into it by position.
     */
    private List<FamilyBean.DataBean.FamilyGroupteamMembersBean> list;

    public FaimlyAdapter(Context context, List<FamilyBean.DataBean.FamilyGroupteamMembersBean> familyBeans) {
        this.mContext = context;
        this.list = familyBeans;
    }

    @Override
    public FaimlyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_family using the parent only for layout params and without attaching,
        // since RecyclerView attaches rows itself.
        return new FaimlyAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_family, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.itemTvFamilyName.setText(list.get(position).getNickname());
        holder.itemTvFamilyPhone.setText("联系方式: " + list.get(position).getUsername());
        holder.itemTvFamilyTime.setText(UtilsBox.getDataStr(list.get(position).getGrouptime(), "yyyy-MM-dd HH:mm"));

        // Status "1" gets the plain leader label in both branches below. Any other value, null
        // included, goes to the else branches, because the comparison is written as "1".equals.
        String membergroupstatus = list.get(position).getMembergroupstatus();
        //我是组长
        if (list.get(position).isCreator()) {
            holder.itemTvFamilyState.setVisibility(View.VISIBLE);
            if ("1".equals(membergroupstatus)) {
                holder.itemTvFamilyState.setText("组长");
                holder.itemTvFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                holder.itemTvFamilyState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            } else {
                holder.itemTvFamilyState.setText("移除");
                holder.itemTvFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                holder.itemTvFamilyState.setBackgroundResource(R.drawable.bg_theme_border_5);
            }
        } else {
            //我是成员
            //大组长
            if ("1".equals(membergroupstatus)) {
                holder.itemTvFamilyState.setVisibility(View.VISIBLE);
                holder.itemTvFamilyState.setText("组长");
                holder.itemTvFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                holder.itemTvFamilyState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

            } else {
                //小组成员
                String phone = SharedPreferenceUtil.getStringData("phone");
                //是我自己
                if (phone.equals(list.get(position).getUsername())) {
                    holder.itemTvFamilyState.setVisibility(View.VISIBLE);
                    holder.itemTvFamilyState.setText("退出");
                    holder.itemTvFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                    holder.itemTvFamilyState.setBackgroundResource(R.drawable.bg_theme_border_5);
                } else {

                    // Every branch sets visibility, text, colour and background again, because a
                    // recycled holder keeps whatever the previous row left on it.
                    holder.itemTvFamilyState.setVisibility(View.VISIBLE);
                    holder.itemTvFamilyState.setText("组员");
                    holder.itemTvFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.itemTvFamilyState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                }
            }
        }

        // Loads the member icon into the round avatar view through GlideUtil, also passing the
        // icon_family_head resource.
        GlideUtil.ShowCircleImg(list.get(position).getIcon(), holder.itemIvFamily, R.mipmap.icon_family_head);
        // A new listener replaces the old one on each bind and captures the position of this bind;
        // itemClickListener is read only when tapped.
        holder.itemTvFamilyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Null until setOnItemClickListener runs.
     */
    ListenerUtils.OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class, so ids and
     * field names here must match that class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_family)
        ImageView itemIvFamily;
        @BindView(R.id.item_tv_family_name)
        TextView itemTvFamilyName;
        @BindView(R.id.item_tv_family_state)
        TextView itemTvFamilyState;
        @BindView(R.id.item_tv_family_phone)
        TextView itemTvFamilyPhone;
        @BindView(R.id.item_tv_family_time)
        TextView itemTvFamilyTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; already bound rows use the new one on their next tap, since
     * onClick reads the field at that moment.
     */
    public void setOnItemClickListener(ListenerUtils.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
