// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.ConvenientBanner), which no registry
// serves: a ViewPager of pages made by a CBViewHolderCreator, with a row of indicator dots, turning
// pages on a timer and reporting the tapped page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final List<ImageView> mPointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] pageIndicatorId;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSwitchTask adSwitchTask = new AdSwitchTask(this);

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(loPageTurningPoint, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
            }
        });
    }

    /**
     * Shows one page per item; each page is inflated from creator.getLayoutId() and filled by the
     * creator's Holder. Calling it again replaces the pages.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        viewPager.setAdapter(new BannerPagerAdapter());
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * @param pageIndicatorId {unselected dot drawable, selected dot drawable}
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(padding, 0, padding, 0);
            loPageTurningPoint.addView(pointView);
            mPointViews.add(pointView);
        }
        showPoint(viewPager.getCurrentItem());
        return this;
    }

    /**
     * The align argument is ignored here and the dots always sit at the bottom centre, whereas
     * ConvenientBanner's PageIndicatorAlign also offers left and right alignment and this method
     * applies the one given.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    /**
     * Moves to the next page every autoTurningTime ms. After the last page it goes back to the
     * first while looping is on, and stops otherwise.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // This stub has no touch handling, so turning keeps going while a finger is on the banner.
        // ConvenientBanner pauses turning on touch down and restarts it on release.
        handler.removeCallbacks(adSwitchTask);
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    private void showPoint(int position) {
        if (pageIndicatorId == null) return;
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == position ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    /**
     * Holds the banner weakly, so a pending turn does not keep a closed screen alive.
     */
    private static class AdSwitchTask implements Runnable {
        private final WeakReference<ConvenientBanner<?>> reference;

        AdSwitchTask(ConvenientBanner<?> banner) {
            reference = new WeakReference<ConvenientBanner<?>>(banner);
        }

        @Override
        public void run() {
            ConvenientBanner<?> banner = reference.get();
            if (banner == null || !banner.turning) return;
            int count = banner.mDatas.size();
            int next = banner.viewPager.getCurrentItem() + 1;
            if (next >= count) {
                if (!banner.canLoop || count == 0) {
                    banner.turning = false;
                    return;
                }
                // Looping here only lets the timer jump from the last page back to the first, and
                // a swipe still stops at either end. In ConvenientBanner, looping also lets the
                // user swipe past the ends.
                next = 0;
            }
            banner.viewPager.setCurrentItem(next);
            banner.handler.postDelayed(this, banner.autoTurningTime);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = LayoutInflater.from(getContext()).inflate(holderCreator.getLayoutId(), container, false);
            Holder<T> holder = holderCreator.createHolder(view);
            holder.updateUI(mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
