// Stand-in for YPXImagePicker (com.ypx.imagepicker.data.OnImagePickCompleteListener2): also told
// when a pick is cancelled or fails.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {

    void onPickFailed(PickerError error);
}
