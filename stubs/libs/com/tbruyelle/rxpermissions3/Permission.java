// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3.Permission): one permission's answer.
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final String name;
    public final boolean granted;
    /**
     * true when the permission was denied but Android would still show the request again (not
     * "don't ask again").
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
