// Stand-in for DBFlow's FlowQueryList: the rows of a query, read into models.
package com.raizlabs.android.dbflow.list;

import java.util.ArrayList;

public class FlowQueryList<T> extends ArrayList<T> {

    /** DBFlow's list keeps its cursor open until this call; the rows here are read and the cursor closed at once. */
    public void close() {
    }
}
