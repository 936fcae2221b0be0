package com.dj.conslehome.bean;

/**
 * @name GetCodeBean
 * @describe 获取验证码 (代码不读取其中任何字段)
 */
public class GetCodeBean {

}
