// Stand-in for bga-photopicker's BGAPhotoPickerPreviewActivity (not served): swipes through the
// chosen photos, lets the user untick or tick each one (up to maxChooseCount) and returns the
// still-ticked paths, on "完成" (RESULT_OK) and on back (RESULT_CANCELED) alike.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    private ArrayList<String> photos;
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        selected.addAll(photos);
        final int max = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, Integer.MAX_VALUE);
        boolean fromTakePhoto = getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        final CheckBox check = new CheckBox(this);
        check.setText("选择");
        // A photo just taken is kept as it is: there is nothing to untick.
        check.setEnabled(!fromTakePhoto);
        bar.addView(check, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        // The label stays 完成 and the button stays enabled even with no photo ticked; the library's
        // preview adds the count, such as 完成(2/9), and disables the button while nothing is
        // ticked.
        done.setText("完成");
        done.setOnClickListener(v -> finishWith(RESULT_OK));
        bar.addView(done);
        root.addView(bar);

        final ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PhotoPagerAdapter(photos, null));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check.setChecked(selected.contains(photos.get(position)));
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        pager.setCurrentItem(position);
        check.setChecked(position < photos.size() && selected.contains(photos.get(position)));
        check.setOnClickListener(v -> {
            String photo = photos.get(pager.getCurrentItem());
            if (!check.isChecked()) {
                selected.remove(photo);
            } else if (selected.size() >= max) {
                check.setChecked(false);
                Toast.makeText(this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                // Kept in the order of the preview list.
                ArrayList<String> before = new ArrayList<>(selected);
                selected.clear();
                for (String p : photos) {
                    if (p.equals(photo) || before.contains(p)) {
                        selected.add(p);
                    }
                }
            }
        });
    }

    private void finishWith(int resultCode) {
        setResult(resultCode, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(selected)));
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED);
    }
}
