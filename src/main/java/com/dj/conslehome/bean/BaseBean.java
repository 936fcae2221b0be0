/*
 * Exposes the shared status code and message; this class has no setters for either.
 */
package com.dj.conslehome.bean;

/**
 * @name BaseBean
 * @describe 接口返回的公共部分 {"code":200,"msg":"..."}
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
