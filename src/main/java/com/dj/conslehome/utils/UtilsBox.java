package com.dj.conslehome.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.PopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工具类
 */
public class UtilsBox {

    private static final String TAG = "conslehome";

    /**
     * 日志
     */
    public static void Log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 网络错误提示
     */
    public static void TER(Context mContext) {
        ToastUtils.showToast(mContext, "网络错误,请稍后重试");
    }

    private static long lastClickTime;

    /**
     * 防止重复点击: true when called again within 500 ms of the last accepted tap. The first call,
     * and a clock that went back, count as a new tap.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastClickTime > 0 && timeD >= 0 && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 加载框
     */
    public static void showDialog(Context mContext, String message) {
        CustomProgress.Show(mContext, true, message);
    }

    public static void dismissDialog() {
        CustomProgress.Hide();
    }

    /**
     * 版本号 versionCode
     */
    public static int getVersion(Context mContext) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Bitmap 转 PNG 字节
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 图片压缩: each file is scaled down so its long side is at most 1280 px and written as a
     * JPEG (quality 80) into the cache folder, on a worker thread. The new paths reach the
     * listener on the main thread, in the same order.
     */
    public static void LuBan(Context mContext, List<String> list, ListenerUtils.OnListStringListener listener) {
        final File dir = mContext.getCacheDir();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        int side = Math.max(options.outWidth, options.outHeight);
                        int sampleSize = 1;
                        while (side / sampleSize > 1280) {
                            sampleSize *= 2;
                        }
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        File file = new File(dir, "luban_" + System.currentTimeMillis() + "_" + i + ".jpg");
                        FileOutputStream fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.close();
                        bitmap.recycle();
                        paths.add(file.getPath());
                    } catch (Exception e) {
                        // A file that cannot be read or written is handed back unchanged.
                        Log("压缩失败:" + e.toString());
                        paths.add(path);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCallback(paths);
                    }
                });
            }
        }).start();
    }

    /**
     * 路径转 Bitmap
     */
    public static Bitmap getBitmapForPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 保留 num 位小数 (四舍五入)
     */
    public static String ddf(int num, String value) {
        return ddf(num, getDouble(value));
    }

    public static String ddf(int num, double value) {
        return new BigDecimal(String.valueOf(value)).setScale(num, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 字符串转 double, null / 空 / 无法解析时为 0
     */
    public static double getDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字符串转 int, null / 空 / 无法解析时为 0; a decimal is cut to its whole part
     */
    public static int getInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 去掉 html 标签
     */
    public static String removeHtmlTag(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String getDataStr(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context mContext) {
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? mContext.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 弹框覆盖状态栏
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen) {
        popupWindow.setClippingEnabled(!needFullScreen);
        popupWindow.setLayoutInScreenEnabled(needFullScreen);
    }

    /**
     * 设计稿 px (750 宽) 转屏幕 px
     */
    public static int px2mm(Context mContext, int px) {
        return (int) (px * mContext.getResources().getDisplayMetrics().widthPixels / 750f);
    }

    /**
     * 是否平板
     */
    public static boolean isPad(Context mContext) {
        return (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 应用文件夹: <external files dir>/name, created when missing
     */
    public static String getPath(Context mContext, String name) {
        File file = new File(mContext.getExternalFilesDir(null), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * 项目名 (安装包文件名)
     */
    public static String getProjectName() {
        return "conslehome";
    }
}
