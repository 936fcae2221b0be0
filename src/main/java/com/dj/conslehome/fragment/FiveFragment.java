/*
 * Shows a screen with three tappable views. Two of them open a DialogUpload and log each string
 * its callback returns; the third asks for camera and storage permissions and logs how each one
 * was answered. ButterKnife binds the views and clicks in onCreateView, and onDestroyView releases
 * them. onActivityResult reads a "resultList" string list for request codes 101 and 102: it logs
 * the first entry for 101 and hands the list to UtilsBox.LuBan for 102.
 */
package com.dj.conslehome.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dj.conslehome.R;
import com.dj.conslehome.dialog.DialogUpload;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FiveFragment extends Fragment {
    Context mContext;
    /**
     * Set anew in each onCreateView. onDestroyView must unbind it, and a second unbind on the same
     * binding throws.
     */
    Unbinder unbinder;
    int picSize = 6;
    List<String> listPic;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five, null);
        // Binding wires tv_pic1, tv_pic2 and tv_alipay to OnClick through
        // FiveFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {

        listPic = new ArrayList<>();
        listPic.add("add");
    }

    @OnClick({R.id.tv_pic1, R.id.tv_pic2, R.id.tv_alipay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pic1:
                // The two upload branches differ only in the second constructor argument, which is
                // 1 here and 3 below.
                new DialogUpload(getActivity(), 1, new ListenerUtils.OnListStringListener() {
                    @Override
                    public void onCallback(List<String> list) {
                        for (int i = 0; i < list.size(); i++) {
                            UtilsBox.Log("" + list.get(i));
                        }

                    }
                });
                break;
            case R.id.tv_pic2:
                new DialogUpload(getActivity(), 3, new ListenerUtils.OnListStringListener() {
                    @Override
                    public void onCallback(List<String> list) {

                        for (int i = 0; i < list.size(); i++) {
                            UtilsBox.Log("" + list.get(i));
                        }

                    }
                });
                break;
            case R.id.tv_alipay:
                // requestEach emits one Permission per requested name, so accept runs twice: once
                // for CAMERA and once for WRITE_EXTERNAL_STORAGE.
                new RxPermissions(getActivity())
                        .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Throwable {
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    Log.e("---", "---1:" + permission.name);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                    Log.e("---", "---2:" + permission.name);
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                    Log.e("---", "---3:" + permission.name);
                                }
                            }
                        });
                break;
        }
    }

    //权威的方式是出所有的返回结果中找到我们想要的对应的requestCode的操作
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need a RESULT_OK result with non-null data, and both read the same
        // "resultList" extra with an unchecked cast to a list of strings.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            List<String> successList = (List<String>) data.getSerializableExtra("resultList");
            UtilsBox.Log("图片地址:" + successList.get(0).toString());
        }
        // For 102 the list goes to UtilsBox.LuBan together with the context and a listener.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            List<String> successList = (List<String>) data.getSerializableExtra("resultList");
            UtilsBox.LuBan(mContext, successList, new ListenerUtils.OnListStringListener() {
                @Override
                public void onCallback(List<String> list) {
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the click listeners, so the destroyed view no longer calls into this fragment.
        unbinder.unbind();
    }
}
