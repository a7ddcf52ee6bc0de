// Stand-in for DBFlow's DatabaseStatement: a compiled statement that takes bound values.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindLong(int index, long value);

    void bindStringOrNull(int index, String value);
}
