/*
 * Downloads an APK from a URL and then starts the system installer for it, with an optional
 * blocking progress dialog. The constructor normalises the URL, builds the dialog and starts the
 * download at once. Download callbacks only store progress and post a message code to the Handler.
 * The Handler then updates the progress bar, shows toasts or dismisses the dialog and calls
 * installAPK. The downloaded file's location is computed twice, once for the download target and
 * once in installAPK, from the same UtilsBox calls, so the two must stay in step.
 */
package com.dj.conslehome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.DownloadUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.io.File;

public class DialogVersionProgress {
    Dialog mDialog;
    ProgressBar progressBar;
    TextView tvProgress;
    Context mContext;
    int progress;
    String apkUrl;
    /**
     * The no-argument Handler uses the Looper of the thread that creates this object, so UI work
     * for every message code runs on that thread. Codes: 0 means success and install, 1 means
     * progress, 2 means a cancelled download and 3 means any other failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //安装应用
                    mDialog.dismiss();
                    installAPK();
                    break;
                case 1:
                    //进度改变
                    progressBar.setProgress(progress);
                    tvProgress.setText("下载进度 :" + progress + "%");
                    break;
                case 2:
                    //取消下载
                    mDialog.dismiss();
                    ToastUtils.showToast(mContext,"取消下载");
                    break;
                case 3:
                    //下载出错
                    mDialog.dismiss();
                    ToastUtils.showToast(mContext,"下载失败,请通过其他方式升级版本");
                    break;
            }
        }
    };

    public DialogVersionProgress(Context context, boolean isDown, String downUrl) {
        this.mContext = context;
        //线上
        if(!downUrl.startsWith("http")){
            // A value that does not start with "http" is treated as a relative path and gets the
            // fixed base prepended. One starting with "https" is kept as is, since it also starts
            // with "http". A null downUrl throws NullPointerException here.
            downUrl = "https://downloads.example/" + downUrl;
        }
        this.apkUrl = downUrl;

        showDownLoadDialog(isDown);
    }


    protected void showDownLoadDialog(boolean isDown) {
        mDialog = new Dialog(mContext, R.style.custom_progress);
        mDialog.setTitle("");
        mDialog.setContentView(R.layout.dialog_version_progress);
        progressBar = mDialog.findViewById(R.id.progress_version);
        tvProgress = mDialog.findViewById(R.id.tv_version_progress);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        mDialog.getWindow().setAttributes(lp);
        // With isDown false the dialog is built but never shown, and only a toast appears; the
        // download still starts, and a later dismiss on the unshown dialog has no visible effect.
        if (isDown && !mDialog.isShowing()) {
            mDialog.show();
        }else {
            ToastUtils.showToast(mContext,"下载中...");
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        downLoadAPK();
    }


    /**
     * 下载APK
     */
    private void downLoadAPK() {
        DownloadUtil.get().download(apkUrl, UtilsBox.getPath(mContext, "apk"), UtilsBox.getProjectName() + ".apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                UtilsBox.Log("下载成功");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onDownloading(int progress) {
                UtilsBox.Log("正在下载" + progress);
                // Only the latest value is stored. If several updates arrive before the Handler
                // runs, the bar shows whichever value is current when each message is handled, so
                // steps in between can be skipped.
                DialogVersionProgress.this.progress = progress;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloadFailed(int type, Exception e) {
                UtilsBox.Log("下载失败");
                // Failure type 1 is shown as a cancellation; every other type is shown as a
                // download error.
                if (type == 1) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }


    /**
     * 安装APK
     */
    private void installAPK() {
        // If no file is found at this path, for example because the download wrote it elsewhere,
        // the method returns without any message.
        File apkFile = new File(UtilsBox.getPath(mContext, "apk"), UtilsBox.getProjectName() + ".apk");
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new-task flag is needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 on, passing a file URI to another app throws FileUriExposedException,
        // so a content URI from FileProvider is used. Its authority, the package name plus
        // ".fileProvider", must match a provider declared in the manifest, and the read grant lets
        // the installer open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0+以上版本
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
}
