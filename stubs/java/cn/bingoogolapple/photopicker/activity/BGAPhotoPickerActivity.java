// Stand-in for bga-photopicker's BGAPhotoPickerActivity (not served): lists the image files in the
// device's external storage (DCIM, Pictures and the camera folder) as a grid, lets the user choose
// up to maxChooseCount of them and returns their paths. Taking a new photo (a camera device) is not
// offered.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    private final List<File> photos = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxChooseCount;
    private TextView title;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        final boolean pauseOnScroll = getIntent().getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
            finish();
        });
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(photos.get(position).getAbsolutePath()));
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (pauseOnScroll && state == SCROLL_STATE_FLING) {
                    Glide.with(BGAPhotoPickerActivity.this).pauseRequests();
                } else {
                    Glide.with(BGAPhotoPickerActivity.this).resumeRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        adapter = new PhotoGridAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();

        final File cameraDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        // Images are found here by walking DCIM, Pictures and the camera folder on a background
        // thread, at most four folder levels deep and skipping hidden folders. The library's
        // picker reads images from the MediaStore instead and groups them into folders, so images
        // it would list outside these folders never appear in this stub.
        new Thread(() -> {
            List<File> found = new ArrayList<>();
            File storage = Environment.getExternalStorageDirectory();
            for (File dir : new File[]{new File(storage, Environment.DIRECTORY_DCIM),
                    new File(storage, Environment.DIRECTORY_PICTURES), cameraDir}) {
                collectImages(dir, found, 4);
            }
            Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            runOnUiThread(() -> {
                photos.clear();
                photos.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    private static void collectImages(File dir, List<File> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth > 0 && !name.startsWith(".")) {
                collectImages(f, out, depth - 1);
            } else if (f.isFile() && name.matches(".*\\.(jpe?g|png|gif|webp|bmp)") && !out.contains(f)) {
                out.add(f);
            }
        }
    }

    private void toggle(String path) {
        if (selected.remove(path)) {
            updateTitle();
            return;
        }
        if (maxChooseCount == 1) {
            selected.clear();
        } else if (selected.size() >= maxChooseCount) {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        updateTitle();
    }

    private void updateTitle() {
        title.setText("选择图片 (" + selected.size() + "/" + maxChooseCount + ")");
        done.setText("确定");
        done.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int size = parent.getWidth() / 3;
                cell = new FrameLayout(parent.getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                CheckBox check = new CheckBox(parent.getContext());
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            File photo = photos.get(position);
            Glide.with(cell.getContext()).load(photo).into((ImageView) cell.getChildAt(0));
            ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(photo.getAbsolutePath()));
            return cell;
        }
    }
}
