/*
 * Gives subclass fragments a shared frame. onCreateView inflates fragment_base, places the layout
 * named by setBaseView inside its frame, hides the status-bar strip, and then calls init with that
 * frame. Subclasses bind views and start work in init, and visibleBar can later show the strip at
 * status-bar height.
 */
package com.dj.conslehome.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.UtilsBox;

public abstract class BaseFragment extends Fragment {
    Context mContext;
    FrameLayout flayout_base_father;
    View view_base_bar;

    /**
     * 获取子类layout的resourceID
     */
    public abstract int setBaseView();

    public abstract void init(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext must be set here, because onCreateView uses it to inflate the subclass layout
        // and visibleBar uses it to size and color the strip.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        view_base_bar = view.findViewById(R.id.view_base_bar);
        flayout_base_father = view.findViewById(R.id.flayout_base_father);
        flayout_base_father.addView(View.inflate(mContext, setBaseView(), null));
        goneBar();
        init(flayout_base_father);
        return view;
    }

    public void goneBar() {
        view_base_bar.setVisibility(View.GONE);
    }

    /**
     * statusBarColor is a color resource id, which ContextCompat.getColor resolves.
     */
    public void visibleBar(int statusBarColor) {
        view_base_bar.getLayoutParams().height = UtilsBox.getStatusBarHeight(mContext);
        view_base_bar.setVisibility(View.VISIBLE);
        view_base_bar.setBackgroundColor(ContextCompat.getColor(mContext, statusBarColor));
    }
}
