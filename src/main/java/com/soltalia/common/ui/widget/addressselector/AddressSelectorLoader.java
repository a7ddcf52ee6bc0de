/*
 * Initializes DBFlow with the generated database and, when the Province table is empty, imports
 * the bundled CSV into it. Each line's first field chooses the table whose compiled insert
 * statement is run, and the other fields are bound as an integer, a string and an integer.
 */
package com.soltalia.common.ui.widget.addressselector;

import android.content.Context;

import com.raizlabs.android.dbflow.config.DatabaseDatabase_Database;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.soltalia.common.R;
import com.soltalia.common.ui.widget.addressselector.model.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开地址库（address.db），首次打开时从 res/raw/address.csv 导入省市区街道
 */
public class AddressSelectorLoader {

    public static void load(Context context) {
        DatabaseHolder holder = new DatabaseHolder();
        DatabaseDefinition database = new DatabaseDatabase_Database(holder);
        FlowManager.init(context, holder);
        // A non-empty Province table means an earlier import completed, so later loads skip it.
        if (!SQLite.select().from(Province.class).flowQueryList().isEmpty()) {
            return;
        }
        // Each row is: table, id, name, the table's third column (parent id; the code for Province).
        Map<String, String> inserts = new HashMap<>();
        for (ModelAdapter<?> adapter : database.getModelAdapters()) {
            // Maps each table name to its insert statement; row[0] is quoted the same way before
            // lookup so the names match.
            inserts.put(adapter.getTableName(), adapter.getCompiledStatementQuery());
        }
        DatabaseWrapper db = database.getWritableDatabase();
        // One transaction makes the import all or nothing: a read error or a line that fails to
        // insert ends it without success, so nothing is kept and the next load tries again.
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.address), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] row = line.split(",");
                db.execSQL(inserts.get(QueryBuilder.quoteIfNeeded(row[0])),
                        new Object[]{Integer.valueOf(row[1]), row[2], Integer.valueOf(row[3])});
            }
            // Marked only after every line has been inserted.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }
}
