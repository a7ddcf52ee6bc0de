/*
 * Callback that reports a tapped user together with the list position it came from.
 */
package com.soltalia.qyyz.ui.adapter;

import com.soltalia.qyyz.model.ShortUser;

public interface OnUserProfileListener {

	void onProfile(int position, ShortUser user);
}
