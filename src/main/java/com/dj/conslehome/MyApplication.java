package com.dj.conslehome;

import android.app.Application;

import com.dj.conslehome.utils.SharedPreferenceUtil;

public class MyApplication extends Application {

    private static MyApplication app;

    /**
     * Which screen started the scanner; MainActivity sets "0" before scanning to take water and
     * only handles "ScanSuccess" while it is "0".
     */
    private String scanType;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Every screen reads and writes preferences through SharedPreferenceUtil.
        SharedPreferenceUtil.init(this, "conslehome");
    }

    public static MyApplication getApp() {
        return app;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
