// Stand-in for DBFlow's FlowManager: the registered databases, found by model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.LinkedHashSet;

public final class FlowManager {

    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Opens (creating when missing) every database that registered its adapters with the holder.
     */
    public static void init(Context context, DatabaseHolder holder) {
        databaseHolder = holder;
        for (DatabaseDefinition database : new LinkedHashSet<>(holder.databaseForTable.values())) {
            database.init(context);
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.databaseForTable.get(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
