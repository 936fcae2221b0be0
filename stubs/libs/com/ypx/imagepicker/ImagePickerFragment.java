// Stand-in for YPXImagePicker: a headless fragment that starts the chooser or the camera app and
// turns the result into ImageItems for the listener.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ImagePickerFragment extends Fragment {

    private static final String TAG = "ImagePickerFragment";
    private static final int REQUEST_PICK = 1601;
    private static final int REQUEST_CAMERA = 1602;

    private int maxCount;
    private Set<MimeType> filterMimeTypes;
    private OnImagePickCompleteListener2 pickListener;
    private File photoFile;
    private OnImagePickCompleteListener photoListener;

    public ImagePickerFragment() {
    }

    /**
     * The activity's picker fragment, added on first use.
     */
    static ImagePickerFragment get(Activity activity) {
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        ImagePickerFragment fragment = (ImagePickerFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ImagePickerFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    @SuppressWarnings("deprecation")
    void pick(Intent intent, int maxCount, Set<MimeType> filterMimeTypes, OnImagePickCompleteListener2 listener) {
        this.maxCount = maxCount;
        this.filterMimeTypes = filterMimeTypes;
        this.pickListener = listener;
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            pickListener = null;
            listener.onPickFailed(new PickerError("没有可用的相册"));
        }
    }

    @SuppressWarnings("deprecation")
    void takePhoto(Intent intent, File file, OnImagePickCompleteListener listener) {
        this.photoFile = file;
        this.photoListener = listener;
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            photoListener = null;
            if (listener instanceof OnImagePickCompleteListener2) {
                ((OnImagePickCompleteListener2) listener).onPickFailed(new PickerError("没有可用的相机"));
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && pickListener != null) {
            OnImagePickCompleteListener2 listener = pickListener;
            pickListener = null;
            if (resultCode != Activity.RESULT_OK || data == null) {
                listener.onPickFailed(new PickerError("取消选择"));
                return;
            }
            ArrayList<ImageItem> items;
            try {
                items = copyImages(data);
            } catch (IOException e) {
                listener.onPickFailed(new PickerError("图片读取失败"));
                return;
            }
            if (items.isEmpty()) {
                listener.onPickFailed(new PickerError("未选择图片"));
            } else {
                listener.onImagePickComplete(items);
            }
        } else if (requestCode == REQUEST_CAMERA && photoListener != null) {
            OnImagePickCompleteListener listener = photoListener;
            photoListener = null;
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<ImageItem> items = new ArrayList<>();
                ImageItem item = new ImageItem();
                item.setPath(photoFile.getAbsolutePath());
                items.add(item);
                listener.onImagePickComplete(items);
            } else if (listener instanceof OnImagePickCompleteListener2) {
                ((OnImagePickCompleteListener2) listener).onPickFailed(new PickerError("取消拍照"));
            }
        }
    }

    /**
     * Copies each returned image (several in the clip data, or one in getData()) into the cache
     * dir, skipping the filtered types and stopping at the max count.
     */
    private ArrayList<ImageItem> copyImages(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            // Extra images are dropped here without telling the user, because the system chooser
            // cannot enforce maxCount. YPXImagePicker's own gallery stops the selection at the
            // limit instead.
            if (items.size() >= maxCount) break;
            String type = requireContext().getContentResolver().getType(uri);
            // Filtered types are only skipped after the user has chosen them. YPXImagePicker
            // leaves such files out of its gallery, so they cannot be chosen at all.
            if (isFiltered(type)) continue;
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (extension == null) extension = "jpg";
            // Each picked image becomes a copy in the cache dir, named from the current time and
            // its index in the list. The returned paths therefore point at these copies, not at
            // the gallery files themselves.
            File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + items.size() + "." + extension);
            InputStream in = requireContext().getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
            ImageItem item = new ImageItem();
            item.setPath(file.getAbsolutePath());
            items.add(item);
        }
        return items;
    }

    private boolean isFiltered(String type) {
        for (MimeType mimeType : filterMimeTypes) {
            if (mimeType.toString().equals(type)) return true;
        }
        return false;
    }
}
