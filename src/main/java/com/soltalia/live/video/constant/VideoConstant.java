/*
 * Integer codes 0 to 4 for video scaling modes; the documented ones keep the source resolution,
 * fit proportionally inside the window, or stretch to it.
 */
package com.soltalia.live.video.constant;

public class VideoConstant {
    /**
     * 表示不进行缩放，按照原视频分辨率显示
     */
    public static final int VIDEO_SCALING_MODE_NONE = 0;
    /**
     * 表示同比例缩放，直到视频窗口能边填满窗口，如果窗口比例与视频比例不同，就有部分区域可能因为窗口比较长不足以显示视频而留空
     */
    public static final int VIDEO_SCALING_MODE_FIT = 1;
    public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;
    /**
     * 表示不保持原比例，拉伸视频到窗口大小
     */
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;
    public static final int VIDEO_SCALING_MODE_PK = 4;
}
