package com.dj.conslehome.utils;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器的 presenter (微信样式). The picker declares nothing to implement.
 */
public class WeChatPresenter implements IPickerPresenter {
}
