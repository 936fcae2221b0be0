/*
 * Models the points detail response: data holds jifen and liebiao, and liebiao holds one list of
 * records along with the int pages. Each record has the change type and count, source type, note,
 * creation time and operator, all strings, so any sum or date handling needs parsing first.
 */
package com.dj.conslehome.bean;

import java.util.List;

/**
 * @name PointBean
 * @describe 积分明细
 */
public class PointBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String jifen;
        private LiebiaoBean liebiao;

        public String getJifen() {
            return jifen;
        }

        public LiebiaoBean getLiebiao() {
            return liebiao;
        }

        public static class LiebiaoBean {

            private List<RecordsBean> records;
            /**
             * Because pages is an int, the value is 0, not null, when the response omits it.
             */
            private int pages;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public int getPages() {
                return pages;
            }

            public static class RecordsBean {

                private String changeType;
                /**
                 * This is text like the other record fields, so a value such as "-5" or "5" must
                 * be parsed before it is added up.
                 */
                private String changeCount;
                private String sourceType;
                private String operateNote;
                private String createTime;
                private String operateMan;

                public String getChangeType() {
                    return changeType;
                }

                public String getChangeCount() {
                    return changeCount;
                }

                public String getSourceType() {
                    return sourceType;
                }

                public String getOperateNote() {
                    return operateNote;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getOperateMan() {
                    return operateMan;
                }
            }
        }
    }
}
