/*
 * Carries one banner entry of three strings: an id, an image and a jump value, each with a getter
 * and a setter. All three stay null until set.
 */
package com.dj.conslehome.bean;

/**
 * @name BannerBean
 * @describe 首页轮播图
 */
public class BannerBean {

    private String id;
    private String img;
    private String jump;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
