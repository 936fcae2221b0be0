/*
 * Supplies a fixed list of views as pages of a ViewPager, giving page i the background image[i %
 * count] and sending page taps with their index to a listener. A page is added to the container
 * when instantiated and removed when destroyed. Each view is its own page key, matched by identity
 * in isViewFromObject.
 */
package com.dj.conslehome.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dj.conslehome.utils.ListenerUtils;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    List<View> list;
    int[] image;

    public GuideAdapter(List<View> list, int[] image) {
        this.list = list;
        this.image = image;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        int count = getCount();
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The modulo uses the view count, and position is always below it, so image needs at least
        // as many entries as list; with 3 views, page 2 uses image[2].
        view.setBackgroundResource(image[position % count]);
        view.setLayoutParams(layoutParam);
        container.addView(view, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listener at tap time, so setOnItemClickListener has to be called
                // before a page is tapped.
                itemClickListener.onItemClick(v, position);
            }
        });
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    ListenerUtils.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(ListenerUtils.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
