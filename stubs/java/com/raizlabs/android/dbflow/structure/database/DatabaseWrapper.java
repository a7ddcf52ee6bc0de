// Stand-in for DBFlow's DatabaseWrapper: an open database that runs SQL with bound values.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {

    FlowCursor rawQuery(String query, String[] selectionArgs);

    void execSQL(String query, Object[] bindArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
