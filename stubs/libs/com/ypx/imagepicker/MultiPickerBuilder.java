// Stand-in for YPXImagePicker (its builder.MultiPickerBuilder, kept here in the root package):
// the settings of a pick. With Android's own chooser only the max count and the MIME types matter;
// the other setters have no effect.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MultiPickerBuilder {

    private int maxCount = 9;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);

    MultiPickerBuilder() {
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /**
     * Types left out of the chooser; a returned image of such a type is skipped.
     */
    public MultiPickerBuilder filterMimeTypes(MimeType... filterMimeTypes) {
        this.filterMimeTypes = EnumSet.noneOf(MimeType.class);
        this.filterMimeTypes.addAll(Arrays.asList(filterMimeTypes));
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean isShowOriginal) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean isDefaultOriginal) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean isPreviewVideo) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean isShowCamera) {
        return this;
    }

    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean isShowCameraOnlyInAllMediaSet) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean isPreview) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean isVideoSinglePick) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean isSinglePickWithAutoComplete) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean isSinglePickImageOrVideoType) {
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long duration) {
        return this;
    }

    public MultiPickerBuilder setSingleCropCutNeedTop(boolean isSingleCropCutNeedTop) {
        return this;
    }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> imageList) {
        return this;
    }

    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
        return this;
    }

    /**
     * Opens Android's image chooser (several images when the max count is above 1). The chosen
     * images are copied into the app's cache dir, at most the max count, and their paths handed
     * back. A cancel, a failed copy or no usable image reaches onPickFailed.
     */
    public void pick(Activity activity, OnImagePickCompleteListener2 listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        List<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            if (!filterMimeTypes.contains(type)) types.add(type.toString());
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ImagePickerFragment.get(activity).pick(intent, maxCount, filterMimeTypes, listener);
    }
}
