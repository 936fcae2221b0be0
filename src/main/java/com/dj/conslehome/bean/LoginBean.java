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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            private String id;
            private String dealerId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDealerId() {
                return dealerId;
            }

            public void setDealerId(String dealerId) {
                this.dealerId = dealerId;
            }
        }
    }
}
