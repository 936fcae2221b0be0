/*
 * Supplies the shared frame for each screen. onCreate inflates activity_base, sizes the status bar
 * spacer, then inflates the subclass layout into the content container. The two abstract methods
 * are called from inside super.onCreate, so a subclass must not rely on fields it sets after that
 * call. The back arrow finishes the screen and the right-hand text forwards to moretextListener.
 * goneBar, setTitle and setTitleBackground change the frame once it exists.
 */
package com.dj.conslehome.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.UtilsBox;

/**
 * Base screen: a status bar area, a title bar (back arrow, title, "more" text) and a container
 * into which the subclass layout is inflated. All of it is set up before the subclass calls
 * ButterKnife.bind(this).
 */
public abstract class BaseActivity extends FragmentActivity {
    Context mContext;
    View tv_base_bar;
    RelativeLayout rlayout_base_title;
    ImageView iv_base_back;
    TextView tv_base_title;
    TextView tv_base_more;
    FrameLayout flayout_base_content;

    /**
     * 获取子类layout的resourceID
     */
    public abstract int setBaseView();

    /**
     * 标题文字, null 时隐藏标题栏
     */
    public abstract String setTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        tv_base_bar = findViewById(R.id.tv_base_bar);
        rlayout_base_title = findViewById(R.id.rlayout_base_title);
        iv_base_back = findViewById(R.id.iv_base_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        tv_base_more = findViewById(R.id.tv_base_more);
        flayout_base_content = findViewById(R.id.flayout_base_content);

        // Changing the params in place is enough here because the first layout pass has not run
        // yet.
        tv_base_bar.getLayoutParams().height = UtilsBox.getStatusBarHeight(mContext);
        // With attachToRoot true, the subclass views sit directly in the container, so the
        // subclass's findViewById finds them once super.onCreate returns.
        getLayoutInflater().inflate(setBaseView(), flayout_base_content, true);

        String title = setTitleText();
        // A null title hides the whole title bar, back arrow included, as GuideActivity does.
        if (title == null) {
            rlayout_base_title.setVisibility(View.GONE);
        } else {
            tv_base_title.setText(title);
        }
        iv_base_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "more" text shows only on screens whose class overrides moretextListener.
        if (overridesMore()) {
            tv_base_more.setVisibility(View.VISIBLE);
        }
        tv_base_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moretextListener();
            }
        });
    }

    private boolean overridesMore() {
        try {
            // getDeclaredMethod looks only at the runtime class itself, so an override declared in
            // an intermediate superclass does not count.
            getClass().getDeclaredMethod("moretextListener");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * 标题栏右侧文字点击, 子类重写
     */
    public void moretextListener() {
    }

    /**
     * 隐藏状态栏占位
     */
    public void goneBar() {
        // Only the spacer goes; the title bar keeps its place.
        tv_base_bar.setVisibility(View.GONE);
    }

    /**
     * 修改标题文字
     */
    public void setTitle(String title) {
        tv_base_title.setText(title);
    }

    /**
     * 标题栏背景, colorRes 为颜色资源id
     */
    public void setTitleBackground(int colorRes) {
        rlayout_base_title.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }
}
