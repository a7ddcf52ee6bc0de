// Stand-in for RxTool's RxDialogChooseImage (not served). It asks "camera or gallery"; the camera and
// the gallery are devices that are not here, so the choice is answered in their place and handed to
// the fragment's onActivityResult under RxPhotoTool's request codes, as their results would be:
// "拍照" writes a new picture file (a plain image stamped with the time) into the Pictures folder and
// sets RxPhotoTool.imageUriFromCamera to it; "从相册选择" hands back the newest image file in DCIM or
// Pictures as the result's data URI (nothing, with a toast, when there is none).
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.vondear.rxtool.RxPhotoTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
                File photo = takePhoto();
                if (photo != null) {
                    RxPhotoTool.imageUriFromCamera = Uri.fromFile(photo);
                    fragment.onActivityResult(RxPhotoTool.GET_IMAGE_BY_CAMERA, Activity.RESULT_OK, null);
                }
            } else {
                File newest = newestImage();
                if (newest == null) {
                    Toast.makeText(fragment.getContext(), "相册中没有图片", Toast.LENGTH_SHORT).show();
                } else {
                    fragment.onActivityResult(RxPhotoTool.GET_IMAGE_FROM_PHONE, Activity.RESULT_OK,
                            new Intent().setData(Uri.fromFile(newest)));
                }
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    private File takePhoto() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        File file = new File(dir, "IMG_" + time + ".jpg");
        Bitmap picture = Bitmap.createBitmap(600, 750, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setTextSize(48);
        canvas.drawText(time, 40, 375, paint);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            Toast.makeText(fragment.getContext(), "拍照失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private static File newestImage() {
        File newest = null;
        for (String folder : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp)")
                        && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
