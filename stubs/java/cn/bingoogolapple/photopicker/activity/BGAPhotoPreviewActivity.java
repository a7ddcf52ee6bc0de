// Stand-in for bga-photopicker's BGAPhotoPreviewActivity (not served): shows one photo or swipes
// through several (paths or URLs) from currentPosition; with a saveImgDir, a long press saves the
// shown photo there.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder previewPhoto(String photoPath) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photoPath);
            return previewPhotos(photos);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        final ArrayList<String> shown = photos;
        final File saveDir = (File) getIntent().getSerializableExtra(EXTRA_SAVE_IMG_DIR);
        final ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PhotoPagerAdapter(shown, saveDir == null ? null : v -> {
            save(shown.get(pager.getCurrentItem()), saveDir);
            return true;
        }));
        // Only the pager fills the screen; the library's preview also shows a title bar with the
        // position, such as 2/5, which a tap on the photo hides or shows.
        setContentView(pager);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
    }

    private void save(final String photo, final File saveDir) {
        final Context app = getApplicationContext();
        new Thread(() -> {
            String message;
            try {
                File source = Glide.with(app).downloadOnly().load(photo).submit().get();
                saveDir.mkdirs();
                String name = fileName(photo);
                File target = new File(saveDir, name.matches(".*\\.(jpe?g|png|gif|webp)") ? name : name + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                message = "图片已保存到" + target.getAbsolutePath();
            } catch (Exception e) {
                message = "图片保存失败";
            }
            final String text = message;
            runOnUiThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static String fileName(String photo) {
        String name = android.net.Uri.parse(photo).getLastPathSegment();
        return name == null || name.isEmpty() ? String.valueOf(photo.hashCode()) : name;
    }
}
