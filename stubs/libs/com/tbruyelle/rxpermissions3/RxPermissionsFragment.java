// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3.RxPermissionsFragment): the headless
// fragment that asks Android for permissions and emits each answer on that permission's subject.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * The pending requests, by permission name; each subject gets one Permission, then completes.
     */
    private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

    /**
     * This fragment is never made retained, unlike the one in RxPermissions, which is kept across
     * configuration changes. So pending requests and their subjects here do not survive the
     * activity being recreated.
     */
    public RxPermissionsFragment() {
    }

    PublishSubject<Permission> getSubject(String permission) {
        return mSubjects.get(permission);
    }

    void setSubject(String permission, PublishSubject<Permission> subject) {
        mSubjects.put(permission, subject);
    }

    @SuppressWarnings("deprecation")
    void requestPermissionsFromAndroid(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
            if (subject == null) continue;
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }
}
