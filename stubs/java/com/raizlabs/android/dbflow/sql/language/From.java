// Stand-in for DBFlow's From/Where: runs "SELECT <columns> FROM <table> [WHERE ...]" on the table's
// database with the condition values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.list.FlowQueryList;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final String columns;
    private final Class<T> table;
    private final OperatorGroup conditions = OperatorGroup.clause();

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public From<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            conditions.and(operator);
        }
        return this;
    }

    /**
     * Reads every matching row into a model through the table's adapter.
     */
    public FlowQueryList<T> flowQueryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        FlowQueryList<T> list = new FlowQueryList<>();
        try (FlowCursor cursor = query(columns, FlowManager.getDatabaseForTable(table).getWritableDatabase())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query("COUNT(*)", wrapper)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private FlowCursor query(String resultColumns, DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder("SELECT ").append(resultColumns).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        List<String> args = new ArrayList<>();
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        // Condition values reach SQLite as bound "?" parameters in this stub, whereas DBFlow's
        // operators write them into the SQL text as escaped literals.
        return wrapper.rawQuery(query.toString(), args.toArray(new String[0]));
    }
}
