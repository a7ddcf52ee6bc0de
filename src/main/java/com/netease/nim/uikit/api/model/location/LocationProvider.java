/*
 * Lets the kit ask the app to pick a location, delivered to a Callback, and open a map at given
 * coordinates.
 */
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/**
 * 地图打开与地理位置选择接口
 */
public interface LocationProvider {

    /**
     * Receives the chosen location.
     */
    interface Callback {
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
