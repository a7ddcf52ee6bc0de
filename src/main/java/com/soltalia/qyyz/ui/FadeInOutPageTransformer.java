package com.soltalia.qyyz.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时淡入淡出：当前页不透明，离开一页宽度时完全透明
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position 0 is the page in front; -1 and 1 are one page width to the left and right.
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1 - Math.abs(position));
        }
    }
}
