// Stand-in for the neliveplayer SDK's StoragePaths (com.netease.neliveplayer.util.storage): the SDK's
// folders, under "neliveplayer" on the external storage.
package com.netease.neliveplayer.util.storage;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

    private StoragePaths() {
    }

    public static String getRoot() {
        return new File(Environment.getExternalStorageDirectory(), "neliveplayer").getPath();
    }

    /**
     * The folder of the type, ending in "/".
     */
    public static String getPath(StorageType type) {
        return getRoot() + "/" + type.folder + "/";
    }
}
