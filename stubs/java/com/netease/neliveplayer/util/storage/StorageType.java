// Stand-in for the neliveplayer SDK's StorageType (com.netease.neliveplayer.util.storage): the
// kinds of file the SDK stores, each in its own folder.
package com.netease.neliveplayer.util.storage;

public enum StorageType {
    TYPE_LOG("log");

    final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
