/*
 * Shows a full-screen popup with two choices, taking a photo or picking images from the gallery,
 * and hands the picked file paths to the caller's listener. Building the object is enough to show
 * it, because the constructor ends by calling showAtLocation. Each choice closes the popup first,
 * then asks for runtime permissions through RxPermissions. Only when the needed permissions are
 * granted does it open the image picker. When picking completes, the ImageItem results become a
 * list of path strings passed to listener.onCallback. A failed permission check shows a toast, and
 * the listener is not called.
 */
package com.dj.conslehome.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.utils.WeChatPresenter;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * 相册、相机
 */
public class DialogUpload extends PopupWindow {
    /**
     * ButterKnife fills these two fields from the inflated layout in ButterKnife.bind. They are
     * null until that call, so the click listeners below can only be set after it.
     */
    @BindView(R.id.tv_upload_camera)
    TextView tvUploadCamera;
    @BindView(R.id.tv_upload_picture)
    TextView tvUploadPicture;

    /**
     * The size argument is used only as the maximum number of gallery images. The camera path
     * always returns at most what takePhoto delivers. The listener receives a List of file paths
     * in both paths and is never called when permission is refused or picking fails.
     */
    public DialogUpload(FragmentActivity activity, int size , ListenerUtils.OnListStringListener listener) {
        super(activity);
        //获取屏幕大小
        AutoSizeConfig.getInstance().getScreenWidth();
        AutoSizeConfig.getInstance().getScreenHeight();
        //加载布局
        View inflate = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_upload, null);
        // Binding must run before tvUploadCamera and tvUploadPicture are used, because it is what
        // assigns them.
        ButterKnife.bind(this, inflate);

        //相机
        tvUploadCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the permission request, so the system permission
                // prompt and the camera screen appear over the activity rather than over this
                // popup.
                DialogUpload.this.dismiss();

                //每个权限结果加10，相机授权加1，储存授权加2，两个结果都到达后为20~23
                final int[] perMission = {0};
                new RxPermissions(activity)
                        .requestEach(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Throwable {
                                // Worked example: camera granted and storage denied gives 10+1
                                // after the first result and 11+10=21 after the second, which
                                // shows the storage failure toast. The array is a one-element
                                // holder so the anonymous Consumer can change the count across
                                // both callbacks of one click.
                                perMission[0] +=10;
                                if(permission.name.equals(Manifest.permission.CAMERA)) if(permission.granted) perMission[0] += 1;
                                if(permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) if(permission.granted) perMission[0] += 2;
                                // After only the first result the count is 10, 11 or 12, which
                                // matches no branch, so nothing happens until both results have
                                // arrived.
                                if(perMission[0] == 20){
                                    ToastUtils.showToast(activity,"获取相机与储存空间权限失败");
                                }else if(perMission[0] == 21){
                                    ToastUtils.showToast(activity,"获取储存空间权限失败");
                                }else if(perMission[0] == 22){
                                    ToastUtils.showToast(activity,"获取相机权限失败");
                                }else if(perMission[0] == 23){
                                    // The file name gets the current time in milliseconds, so
                                    // repeated photos get different names.
                                    ImagePicker.takePhoto(activity, "img" + System.currentTimeMillis(), true, new OnImagePickCompleteListener() {
                                        @Override
                                        public void onImagePickComplete(ArrayList<ImageItem> list) {
                                            // Only the path of each ImageItem is handed on; the
                                            // listener never sees the ImageItem objects.
                                            List<String> stringList = new ArrayList<>();
                                            for (int i = 0; i < list.size(); i++) {
                                                stringList.add(list.get(i).getPath());
                                            }
                                            listener.onCallback(stringList);
                                        }
                                    });
                                }
                            }
                        });
            }
        });

        //相册
        tvUploadPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUpload.this.dismiss();

                // With a single permission, requestEach emits one Permission, so accept runs once
                // per click and checks only the granted flag.
                new RxPermissions(activity)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Throwable {
                                if(permission.granted){
                                    // setMaxCount(size) caps how many images can be picked,
                                    // mimeTypes limits the list to images, and filterMimeTypes
                                    // removes GIFs from what can be chosen. The video duration
                                    // settings sit in the chain, but video is not among the loaded
                                    // types.
                                    ImagePicker.withMulti(new WeChatPresenter()) //指定presenter
                                            .setMaxCount(size)//最大选择图片数量
                                            .setColumnCount(4)//每行显示个数
                                            .setOriginal(false)//显示原始图按钮
                                            .setDefaultOriginal(false)//默认原始图
                                            .mimeTypes(MimeType.ofImage())//想要加载的文件类型
                                            .filterMimeTypes(MimeType.GIF)// 过滤选择的图片类型
                                            .setSelectMode(0)//设为多选/单选模
                                            .setPreviewVideo(false) //开启视频预览
                                            .showCamera(false)//显示拍照按钮
                                            .showCameraOnlyInAllMediaSet(false) //拍照按钮只在全部媒体选项显示
                                            .setPreview(false)//开启预览
                                            .setVideoSinglePick(true) //视频图片混合模式单选多选模式
                                            .setSinglePickWithAutoComplete(true) //单选模式下点击item直接回调
                                            .setSinglePickImageOrVideoType(true) //单选类型,true:图片或视频二选一;false:图片视频可以混合单选
                                            .setMaxVideoDuration(120000L) //最大视频时长
                                            .setMinVideoDuration(5000L) //最小视频时长
                                            .setSingleCropCutNeedTop(true)//单张裁剪模式下是否需要上下边距
                                            .setLastImageList(null)
                                            .setShieldList(null)
                                            .pick(activity, new OnImagePickCompleteListener2() {
                                                @Override
                                                public void onPickFailed(PickerError e) {
                                                    // A pick failure is only logged; the listener is not
                                                    // called and no toast is shown.
                                                    UtilsBox.Log(e.getMessage() + "");
                                                }

                                                @Override
                                                public void onImagePickComplete(ArrayList<ImageItem> list) {
                                                    List<String> stringList = new ArrayList<>();
                                                    for (int i = 0; i < list.size(); i++) {
                                                        stringList.add(list.get(i).getPath());
                                                    }
                                                    listener.onCallback(stringList);
                                                }
                                            });
                                }else {
                                    ToastUtils.showToast(activity,"获取储存空间权限失败");
                                }
                            }
                        });

            }
        });

        // The popup covers the whole screen, including the status bar area through
        // fitPopupWindowOverStatusBar, so the backdrop dims everything behind the choices.
        setContentView(inflate);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        UtilsBox.fitPopupWindowOverStatusBar(this,true);
        //设置可以获取焦点
        setFocusable(true);
        // The colour is ARGB with alpha 0x50 on black, which gives a translucent dark backdrop. A
        // non-null background also lets the popup respond to outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置弹出窗体显示时的动画
        setAnimationStyle(com.dj.conslehome.R.style.pupopWindowAnimation);
        //居中显示
        showAtLocation(inflate, Gravity.CENTER, 0, 0);
        //点击时，隐藏掉pop窗口
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no child view consumes, such as taps on the dimmed area, reach this
                // root listener and close the popup. Returning true consumes the event. The
                // clickable choice views handle their own taps first.
                DialogUpload.this.dismiss();
                return true;
            }
        });
    }
}
