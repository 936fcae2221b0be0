// Stand-in for YPXImagePicker (com.ypx.imagepicker.ImagePicker), which no registry serves. Picking
// uses Android's own image chooser and taking a photo uses the camera app; the results come back
// as file paths.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;

public class ImagePicker {

    /**
     * The presenter is not used: the chooser is Android's own.
     */
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder();
    }

    /**
     * Asks the camera app to write the photo to imageName + ".jpg" in the app's external files
     * dir (shared through the FileProvider "<package>.fileProvider") and hands back that path.
     * isCopyInDCIM has no effect here. A cancel reaches onPickFailed only when the listener is an
     * OnImagePickCompleteListener2.
     */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        File file = new File(activity.getExternalFilesDir(null), imageName + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ImagePickerFragment.get(activity).takePhoto(intent, file, listener);
    }
}
