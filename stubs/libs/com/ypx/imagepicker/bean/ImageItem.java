// Stand-in for YPXImagePicker (com.ypx.imagepicker.bean.ImageItem): one picked image, as a file path.
package com.ypx.imagepicker.bean;

public class ImageItem {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
