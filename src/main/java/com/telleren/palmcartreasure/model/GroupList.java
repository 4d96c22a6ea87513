/*
 * Parses the admin's group list and also gives the shape of the groups sent back. Each group names
 * its leader apart from userList, by name and by id. The setters let the editor change a group in
 * place before it is serialized again. operateType only travels on outgoing groups, and selected
 * stays on the client.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * The admin's groups with their members. The groups are also sent back, as JSON, when they are
 * modified.
 */
public class GroupList {

    /**
     * Code and Data keep the capital letters of their JSON keys, and no annotation maps another
     * name onto them.
     */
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

            /**
             * Keys a group in both directions of the exchange; a group built on the client keeps 0
             * until setGroupId is called.
             */
            private int groupId;
            private String groupName;
            private String groupLeader;
            private int groupLeaderId;
            /**
             * Null when the reply has no userList key; setUserList replaces the list object rather
             * than its contents.
             */
            private List<UserListBean> userList;
            /**
             * Sent in groupModify only: "add", "update" or "delete" (null in the lists read).
             */
            private String operateType;
            private transient boolean selected;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupLeader() {
                return groupLeader;
            }

            public void setGroupLeader(String groupLeader) {
                this.groupLeader = groupLeader;
            }

            public int getGroupLeaderId() {
                return groupLeaderId;
            }

            public void setGroupLeaderId(int groupLeaderId) {
                this.groupLeaderId = groupLeaderId;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public void setUserList(List<UserListBean> userList) {
                this.userList = userList;
            }

            /**
             * Write-only: with no getter, the value leaves the object only through serialization.
             */
            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * One member, keyed by userid and shown by userName; the setters let members be built
             * on the client for a group being edited.
             */
            public static class UserListBean {

                private int userid;
                private String userName;

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
