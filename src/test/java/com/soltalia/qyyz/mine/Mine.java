package com.soltalia.qyyz.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.user.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the Mine tab of the main screen, and the photo picker's part. */
final class Mine {
    private Mine() {
    }

    /**
     * Clears what an earlier test may have left in static state: ButterKnife takes one click at a
     * time (a flag it sets again from a posted runnable, lost when a test ends first), and
     * DialogMaker keeps the progress dialog it shows (dismissing one of an ended test throws).
     */
    static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field dialog = DialogMaker.class.getDeclaredField("progressDialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the main screen as the app's start does for a stored session, and shows the Mine tab. */
    static MineFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_mine).performClick();
        // the home tab's first page has come (its progress dialog is gone)
        Backend.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** An image file in the device's DCIM folder, where the pickers look. */
    static File photo(String name) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Runs the photo picker that host started, ticks the given files in it, taps its done button
     * and hands its result back to host.
     */
    static void pick(Activity host, File... photos) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BGAPhotoPickerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BGAPhotoPickerActivity> controller = Robolectric.buildActivity(BGAPhotoPickerActivity.class, started).setup();
        BGAPhotoPickerActivity picker = controller.get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        Backend.await(() -> grid.getAdapter().getCount() >= photos.length);
        for (File photo : photos) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (grid.getAdapter().getItem(i).equals(photo)) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The text of the QR code an ImageView shows. */
    static String qr(ImageView view) {
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays out a list off screen so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
