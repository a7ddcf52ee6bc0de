// Stand-in for RxTool's RxDialogChooseImage (not served): asks "camera or gallery" and hands the
// choice to the device's camera app (writing to RxPhotoTool.imageUriFromCamera) or gallery; the
// result comes back to the fragment's onActivityResult under RxPhotoTool's request codes.
package com.vondear.rxui.view.dialog;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.vondear.rxtool.RxPhotoTool;

public class RxDialogChooseImage {

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    private final Fragment fragment;
    private final LayoutType layoutType;

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        this.fragment = fragment;
        this.layoutType = layoutType;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        if (layoutType == LayoutType.TITLE) {
            builder.setTitle("选择图片");
        }
        builder.setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
            if (which == 0) {
                RxPhotoTool.imageUriFromCamera = fragment.getContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, RxPhotoTool.imageUriFromCamera);
                fragment.startActivityForResult(camera, RxPhotoTool.GET_IMAGE_BY_CAMERA);
            } else {
                Intent gallery = new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                fragment.startActivityForResult(gallery, RxPhotoTool.GET_IMAGE_FROM_PHONE);
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
