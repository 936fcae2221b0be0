// Stand-in for RxPermissions for RxJava 3 (com.tbruyelle.rxpermissions3.RxPermissions), which no
// registry serves: asks Android for the runtime permissions not yet granted, through a headless
// fragment in the activity, and emits the answers with RxJava 3.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, after every answer has arrived: true only when all the permissions are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> list) {
                        for (Permission p : list) {
                            if (!p.granted) return false;
                        }
                        return true;
                    }
                });
    }

    /**
     * Emits one Permission per name, in the order given. Granted ones are emitted at once; the
     * others are asked for when subscribed and emitted when Android answers.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Supplier<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> get() {
                return requestImplementation(permissions);
            }
        });
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        RxPermissionsFragment fragment = getFragment();
        List<Observable<Permission>> list = new ArrayList<>();
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissionsFromAndroid(unrequested.toArray(new String[0]));
        }
        return Observable.concat(list);
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
