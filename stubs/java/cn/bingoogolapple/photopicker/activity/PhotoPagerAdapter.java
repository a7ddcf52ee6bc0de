// Part of the stand-in for bga-photopicker (not served): the swipe pager of full-size photos
// (local paths or URLs, loaded with Glide) that both preview screens show.
package cn.bingoogolapple.photopicker.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

class PhotoPagerAdapter extends PagerAdapter {
    private final List<String> photos;
    private final View.OnLongClickListener onLongClick;

    PhotoPagerAdapter(List<String> photos, View.OnLongClickListener onLongClick) {
        this.photos = photos;
        this.onLongClick = onLongClick;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A plain ImageView gives no pinch or double-tap zoom, unlike the zoomable view that each
        // page of the library's pager uses.
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.LTGRAY);
        image.setOnLongClickListener(onLongClick);
        Glide.with(container.getContext()).load(photos.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
