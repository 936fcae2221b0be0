/*
 * Shows the first-run guide: one ViewPager page per entry in images, with a row of dots that marks
 * the page in view. initView builds pages and dots together. The page-change listener re-marks the
 * dots on each swipe. A tap on the last page opens StartActivity and closes the guide. The title
 * bar and the status bar spacer are both hidden.
 */
package com.dj.conslehome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.GuideAdapter;
import com.dj.conslehome.utils.ListenerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager_guide)
    ViewPager viewPager_guide;
    @BindView(R.id.layout_guide)
    LinearLayout layout_guide;

    /**
     * The length of this array sets the page and dot counts. With three images the positions are 0
     * to 2, and only a tap at position 2 leaves.
     */
    int[] images = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    List<View> list;
    List<ImageView> dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goneBar();
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        dots = new ArrayList<>();
        // 8dp dots, 4dp apart on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.length; i++) {
            // GuideAdapter sets each page's image as its background.
            list.add(new View(mContext));

            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dots.add(dot);
            layout_guide.addView(dot);
        }
        // The first dot is marked before the adapter is set, because onPageSelected fires only on
        // a change and page 0 would otherwise start unmarked.
        setDots(0);

        GuideAdapter adapter = new GuideAdapter(list, images);
        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a tap on the last page leaves the guide.
                if (position == list.size() - 1) {
                    startActivity(new Intent(mContext, StartActivity.class));
                    finish();
                }
            }
        });
        viewPager_guide.setAdapter(adapter);
        viewPager_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setDots(position);
            }
        });
    }

    /**
     * 标记当前页的点
     */
    private void setDots(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Every dot is reset on each call, so exactly one shows banner_theme for a position in
            // range; a position out of range leaves all of them gray.
            dots.get(i).setImageResource(i == position ? R.drawable.banner_theme : R.drawable.banner_gray);
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_guide;
    }

    @Override
    public String setTitleText() {
        return null;
    }
}
