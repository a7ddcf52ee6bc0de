package com.netease.nim.uikit.api.model.live;

import android.widget.BaseAdapter;

/**
 * 礼物适配器
 */
public abstract class BaseGiftAdapter<T> extends BaseAdapter {

}
