// Stand-in for the neliveplayer SDK's StorageManager (com.netease.neliveplayer.util.storage):
// makes sure the SDK's storage root is there before files are written.
package com.netease.neliveplayer.util.storage;

import java.io.File;

public final class StorageManager {

    private static final StorageManager instance = new StorageManager();

    public static StorageManager getInstance() {
        return instance;
    }

    /**
     * Creates the storage root if it is missing; true when it exists and can be written.
     */
    public boolean checkStorage() {
        File root = new File(StoragePaths.getRoot());
        root.mkdirs();
        return root.isDirectory() && root.canWrite();
    }
}
