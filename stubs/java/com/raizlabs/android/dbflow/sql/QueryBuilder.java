// Stand-in for DBFlow's QueryBuilder: only the name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a column or table name in backticks unless it already is, e.g. name and `name` both give `name`.
     */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
