/*
 * Models the code-login response: data holds the token and a userInfo object with the user id and
 * dealerId. Both are strings and are read through getters only.
 */
package com.dj.conslehome.bean;

/**
 * @name LoginBean
 * @describe 验证码登录
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null if the response has no token, as no default is assigned.
         */
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String id;
            private String dealerId;

            public String getId() {
                return id;
            }

            public String getDealerId() {
                return dealerId;
            }
        }
    }
}
