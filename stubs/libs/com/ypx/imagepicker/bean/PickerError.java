// Stand-in for YPXImagePicker (com.ypx.imagepicker.bean.PickerError): why a pick ended without images.
package com.ypx.imagepicker.bean;

public class PickerError {

    private final String message;

    public PickerError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
