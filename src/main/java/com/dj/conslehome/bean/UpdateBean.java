/*
 * Models the update check response: data holds isUpdate, the download address and the version
 * remark.
 */
package com.dj.conslehome.bean;

/**
 * @name UpdateBean
 * @describe 检查更新 isUpdate 0 可选更新 1 强制更新
 */
public class UpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so an absent field reads 0, which the class note maps to an optional update.
         */
        private int isUpdate;
        private String downUrl;
        private String versionRemark;

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getVersionRemark() {
            return versionRemark;
        }
    }
}
