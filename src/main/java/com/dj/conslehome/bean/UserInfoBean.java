/*
 * Models the user info response: data holds fifteen string fields, each read through a getter,
 * with no setters.
 */
package com.dj.conslehome.bean;

/**
 * @name UserInfoBean
 * @describe 用户信息
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * No field has a default, so any field the response leaves out reads null. A TextView set
         * from such a value shows empty text.
         */
        private String id;
        private String username;
        private String nickname;
        private String icon;
        private String job;
        private String gender;
        private String growth;
        private String city;
        private String personalizedSignature;
        private String integration;
        private String memberLevelName;
        private String vipday;
        private String vipdate;
        private String family;
        private String memberstatus;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getJob() {
            return job;
        }

        public String getGender() {
            return gender;
        }

        public String getGrowth() {
            return growth;
        }

        public String getCity() {
            return city;
        }

        public String getPersonalizedSignature() {
            return personalizedSignature;
        }

        public String getIntegration() {
            return integration;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public String getVipday() {
            return vipday;
        }

        public String getVipdate() {
            return vipdate;
        }

        public String getFamily() {
            return family;
        }

        public String getMemberstatus() {
            return memberstatus;
        }
    }
}
