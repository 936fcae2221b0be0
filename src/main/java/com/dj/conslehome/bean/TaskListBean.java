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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            private String phone;
            private String completionnum;
            private String statusDesc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCompletionnum() {
                return completionnum;
            }

            public void setCompletionnum(String completionnum) {
                this.completionnum = completionnum;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }
        }
    }
}
