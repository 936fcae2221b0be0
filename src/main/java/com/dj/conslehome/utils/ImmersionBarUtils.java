/*
 * Applies preset status bar styles to an activity through ImmersionBar. Each method starts its
 * chain with reset() and ends it with init(), which applies the settings. The boolean overloads
 * only toggle keyboardEnable. The listener overloads always enable it and forward every keyboard
 * show or hide, with its height, to the given listener.
 */
package com.dj.conslehome.utils;

import android.app.Activity;

import com.dj.conslehome.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;

/*
 * 规范的状态栏设置
 */
public class ImmersionBarUtils {


    /*
     * 默认 黑色背景+白色状态文字
     */
    public static void defaultBar(Activity mActivity, boolean isUseKeyboard) {
        // fitsSystemWindows(true) keeps the content below a black status bar instead of drawing
        // under it.
        ImmersionBar.with(mActivity).reset()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .keyboardEnable(isUseKeyboard)
                .init();
    }

    /*
     * 默认 主题色背景+白色状态文字
     */
    public static void defaultBar(Activity mActivity, final OnKeyboardListener keyboardListener) {
        // keyboardListener must not be null, because it is called without a check on each keyboard
        // change. statusBarDarkFont(false) gives light text on the theme color.
        ImmersionBar.with(mActivity).reset()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.themeColor)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        keyboardListener.onKeyboardChange(isPopup, keyboardHeight);
                    }
                })
                .init();
    }

    /*
     * 透明状态+黑色文字 或 白色文字
     */
    public static void transparentBar(Activity mActivity, boolean isWhiteText) {
        // The status bar is made transparent and fitsSystemWindows(false) lets content draw
        // beneath it. isWhiteText true turns dark text off, and false turns it on.
        ImmersionBar.with(mActivity).reset()
                .transparentStatusBar() //透明状态栏
                .statusBarDarkFont(!isWhiteText, 0.2f)
                .fitsSystemWindows(false)
                .init();
    }

    /*
     * 白色背景+黑色状态文字
     */
    public static void darkFontBar(Activity mActivity, boolean isUseKeyboard) {
        // The 0.2f passed with dark text is the library's fallback darkening of the bar for
        // devices that cannot show dark status text.
        ImmersionBar.with(mActivity).reset()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(isUseKeyboard).init();
    }

    /*
     * 白色背景+黑色状态文字
     */
    public static void darkFontBar(Activity mActivity, final OnKeyboardListener keyboardListener) {
        // Same white bar and dark text as the boolean overload, but the keyboard is always handled
        // and changes go to keyboardListener, which must not be null.
        ImmersionBar.with(mActivity).reset()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        keyboardListener.onKeyboardChange(isPopup, keyboardHeight);
                    }
                })
                .init();
    }

    /*
     * 需要自定义statusBar 部分沉浸式
     */
    public static void statusBar(Activity mActivity, boolean isUseKeyboard) {
        // The activity's layout must contain a view with id tv_base_bar, which the library uses as
        // the status bar placeholder; no color is set here.
        ImmersionBar.with(mActivity).reset()
                .statusBarView(R.id.tv_base_bar)
                .keyboardEnable(isUseKeyboard)
                .init();
    }

    /*
     * 需要自定义statusBar 部分沉浸式
     */
    public static void statusBar(Activity mActivity, final OnKeyboardListener keyboardListener) {
        ImmersionBar.with(mActivity).reset()
                .statusBarView(R.id.tv_base_bar)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        keyboardListener.onKeyboardChange(isPopup, keyboardHeight);
                    }
                })
                .init();
    }

}
