/*
 * Models the task list response: data holds records, each with an id, name, phone, completionnum
 * and statusDesc, all strings.
 */
package com.dj.conslehome.bean;

import java.util.List;

/**
 * @name TaskListBean
 * @describe 任务列表 phone 为完成一次获得的积分, statusDesc 为需要完成的次数
 */
public class TaskListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            private String phone;
            /**
             * completionnum and statusDesc are both strings, so comparing done against required
             * must be numeric: compared as text, "2" sorts after "10".
             */
            private String completionnum;
            private String statusDesc;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getCompletionnum() {
                return completionnum;
            }

            public String getStatusDesc() {
                return statusDesc;
            }
        }
    }
}
