/*
 * Implements the IM kit's location interface with empty methods, so requests never call back and
 * no map opens.
 */
package com.soltalia.qyyz.im;

import android.content.Context;

// 地图打开与地理位置选择接口的空实现
public class LocationProvider implements com.netease.nim.uikit.api.model.location.LocationProvider {
    @Override
    public void requestLocation(Context context, Callback callback) {

    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {

    }
}
