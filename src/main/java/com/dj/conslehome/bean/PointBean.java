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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String jifen;
        private LiebiaoBean liebiao;

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public LiebiaoBean getLiebiao() {
            return liebiao;
        }

        public void setLiebiao(LiebiaoBean liebiao) {
            this.liebiao = liebiao;
        }

        public static class LiebiaoBean {

            private List<RecordsBean> records;
            private int pages;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public static class RecordsBean {

                private String changeType;
                private String changeCount;
                private String sourceType;
                private String operateNote;
                private String createTime;
                private String operateMan;

                public String getChangeType() {
                    return changeType;
                }

                public void setChangeType(String changeType) {
                    this.changeType = changeType;
                }

                public String getChangeCount() {
                    return changeCount;
                }

                public void setChangeCount(String changeCount) {
                    this.changeCount = changeCount;
                }

                public String getSourceType() {
                    return sourceType;
                }

                public void setSourceType(String sourceType) {
                    this.sourceType = sourceType;
                }

                public String getOperateNote() {
                    return operateNote;
                }

                public void setOperateNote(String operateNote) {
                    this.operateNote = operateNote;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getOperateMan() {
                    return operateMan;
                }

                public void setOperateMan(String operateMan) {
                    this.operateMan = operateMan;
                }
            }
        }
    }
}
