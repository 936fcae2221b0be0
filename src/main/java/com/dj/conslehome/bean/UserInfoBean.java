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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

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

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGrowth() {
            return growth;
        }

        public void setGrowth(String growth) {
            this.growth = growth;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPersonalizedSignature() {
            return personalizedSignature;
        }

        public void setPersonalizedSignature(String personalizedSignature) {
            this.personalizedSignature = personalizedSignature;
        }

        public String getIntegration() {
            return integration;
        }

        public void setIntegration(String integration) {
            this.integration = integration;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public String getVipday() {
            return vipday;
        }

        public void setVipday(String vipday) {
            this.vipday = vipday;
        }

        public String getVipdate() {
            return vipdate;
        }

        public void setVipdate(String vipdate) {
            this.vipdate = vipdate;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getMemberstatus() {
            return memberstatus;
        }

        public void setMemberstatus(String memberstatus) {
            this.memberstatus = memberstatus;
        }
    }
}
