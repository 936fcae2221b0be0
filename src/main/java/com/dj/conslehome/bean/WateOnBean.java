/*
 * Models the start-water response: data carries a single id string, read through a getter only.
 */
package com.dj.conslehome.bean;

/**
 * @name WateOnBean
 * @describe 开始出水, data.id 用于停止出水
 */
public class WateOnBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
