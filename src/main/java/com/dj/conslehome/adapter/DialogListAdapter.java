/*
 * Backs a list shown in a dialog. Each CommonBean becomes one item_dialog_list row: its text comes
 * from getA and its selected state from isSelect, so state-based drawables or colours in the
 * layout can show the choice. A tap passes the row view and position to the listener. The adapter
 * itself changes no selection, so the caller updates the beans and notifies the adapter to move
 * the mark.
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
import com.dj.conslehome.bean.CommonBean;
import com.dj.conslehome.utils.ListenerUtils;

import java.util.List;

/**
 * DialogList rows: the text is A, a selected bean marks its row. A row tap reports its position.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ViewHolder> {

    ListenerUtils.OnItemClickListener itemClickListener;
    private List<CommonBean> list;
    private Context mContext;

    public DialogListAdapter(Context context, List<CommonBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.itemTvDialogList.setText(list.get(position).getA());
        // Selection is set on every bind, so a recycled row never keeps the mark of the bean it
        // showed before.
        viewHolder.itemTvDialogList.setSelected(list.get(position).isSelect());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so setOnItemClickListener must run before the list
                // can be tapped.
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

        TextView itemTvDialogList;

        public ViewHolder(View view) {
            super(view);
            itemTvDialogList = view.findViewById(R.id.item_tv_dialog_list);
        }
    }
}
