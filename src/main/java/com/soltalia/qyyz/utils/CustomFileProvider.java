/*
 * An empty subclass of the support-library FileProvider that overrides nothing.
 */
package com.soltalia.qyyz.utils;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
