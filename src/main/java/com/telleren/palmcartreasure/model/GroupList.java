package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * The admin's groups with their members. The groups are also sent back, as JSON, when they are
 * modified.
 */
public class GroupList {

    private int Code;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * One group: its name, its leader's name and its other members. selected marks the card
         * chosen on screen: transient, so Gson neither reads nor writes it.
         */
        public static class GroupListBean {

            private String groupName;
            private String groupLeader;
            private List<UserListBean> userList;
            private transient boolean selected;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupLeader() {
                return groupLeader;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public boolean isSelected() {
                return selected;
            }

            public static class UserListBean {

                private int userid;
                private String userName;

                public int getUserid() {
                    return userid;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
