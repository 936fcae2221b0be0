package com.dj.conslehome.bean;

import java.util.List;

/**
 * @name FamilyBean
 * @describe 家庭组 membergroupstatus "1" 为组长; creator 由本地设置
 */
public class FamilyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private FamilyGroupInfoBean familyGroupInfo;
        private List<FamilyGroupteamMembersBean> familyGroupteamMembers;

        public FamilyGroupInfoBean getFamilyGroupInfo() {
            return familyGroupInfo;
        }

        public void setFamilyGroupInfo(FamilyGroupInfoBean familyGroupInfo) {
            this.familyGroupInfo = familyGroupInfo;
        }

        public List<FamilyGroupteamMembersBean> getFamilyGroupteamMembers() {
            return familyGroupteamMembers;
        }

        public void setFamilyGroupteamMembers(List<FamilyGroupteamMembersBean> familyGroupteamMembers) {
            this.familyGroupteamMembers = familyGroupteamMembers;
        }

        public static class FamilyGroupInfoBean {

            private String familyName;
            private String integration;
            private String memberNum;
            private String creatorId;

            public String getFamilyName() {
                return familyName;
            }

            public void setFamilyName(String familyName) {
                this.familyName = familyName;
            }

            public String getIntegration() {
                return integration;
            }

            public void setIntegration(String integration) {
                this.integration = integration;
            }

            public String getMemberNum() {
                return memberNum;
            }

            public void setMemberNum(String memberNum) {
                this.memberNum = memberNum;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }
        }

        public static class FamilyGroupteamMembersBean {

            private String username;
            private String nickname;
            private String icon;
            private long grouptime;
            private String membergroupstatus;
            private boolean creator;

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

            public long getGrouptime() {
                return grouptime;
            }

            public void setGrouptime(long grouptime) {
                this.grouptime = grouptime;
            }

            public String getMembergroupstatus() {
                return membergroupstatus;
            }

            public void setMembergroupstatus(String membergroupstatus) {
                this.membergroupstatus = membergroupstatus;
            }

            public boolean isCreator() {
                return creator;
            }

            public void setCreator(boolean creator) {
                this.creator = creator;
            }
        }
    }
}
