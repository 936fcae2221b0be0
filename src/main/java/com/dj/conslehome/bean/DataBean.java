package com.dj.conslehome.bean;

/**
 * @name DataBean
 * @describe data 为字符串的返回 (OkHttp 读取错误信息)
 */
public class DataBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
