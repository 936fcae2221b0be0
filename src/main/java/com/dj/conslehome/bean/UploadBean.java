package com.dj.conslehome.bean;

/**
 * @name UploadBean
 * @describe 上传图片, data 为图片地址
 */
public class UploadBean {

    private String data;

    public String getData() {
        return data;
    }
}
