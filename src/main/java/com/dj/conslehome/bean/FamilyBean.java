/*
 * Models the family group response: data holds the group info (name, integration, member count,
 * creator id) and the member list. Every field has only a getter except creator, the one member
 * field with a setter. memberNum is text, so it needs parsing before any counting.
 */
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

    public static class DataBean {

        private FamilyGroupInfoBean familyGroupInfo;
        private List<FamilyGroupteamMembersBean> familyGroupteamMembers;

        public FamilyGroupInfoBean getFamilyGroupInfo() {
            return familyGroupInfo;
        }

        public List<FamilyGroupteamMembersBean> getFamilyGroupteamMembers() {
            return familyGroupteamMembers;
        }

        public static class FamilyGroupInfoBean {

            private String familyName;
            private String integration;
            private String memberNum;
            private String creatorId;

            public String getFamilyName() {
                return familyName;
            }

            public String getIntegration() {
                return integration;
            }

            public String getMemberNum() {
                return memberNum;
            }

            public String getCreatorId() {
                return creatorId;
            }
        }

        public static class FamilyGroupteamMembersBean {

            private String username;
            private String nickname;
            private String icon;
            /**
             * The only numeric member field; because it is a long, a missing value reads as 0
             * rather than null, unlike the string fields.
             */
            private long grouptime;
            private String membergroupstatus;
            /**
             * Starts false and changes only through setCreator; this class does not derive it from
             * membergroupstatus or creatorId.
             */
            private boolean creator;

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIcon() {
                return icon;
            }

            public long getGrouptime() {
                return grouptime;
            }

            public String getMembergroupstatus() {
                return membergroupstatus;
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
