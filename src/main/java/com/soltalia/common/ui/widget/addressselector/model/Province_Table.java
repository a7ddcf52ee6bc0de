/*
 * DBFlow adapter that maps the Province class to the `Province` table with columns id, name and
 * province_cd. Unlike the other levels it has no parent-id column, so DefaultAddressProvider reads
 * all provinces without a filter. The bind methods fill the placeholders of the SQL strings
 * returned at the end in id, name, province_cd order, and loadFromCursor copies a row back into a
 * Province. Existence checks, updates and deletes all key on id alone.
 */
package com.soltalia.common.ui.widget.addressselector.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is an automatically generated class by FlowManager.
 * Do not modify this file.
 */
public final class Province_Table extends ModelAdapter<Province> {
  /**
   * Primary Key!
   */
  public static final Property<Integer> id = new Property<Integer>(Province.class, "id");

  public static final Property<String> name = new Property<String>(Province.class, "name");

  public static final Property<Integer> province_cd = new Property<Integer>(Province.class, "province_cd");

  /**
   * The order id, name, province_cd matches the insert and update column order used by the bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,province_cd};

  public Province_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Province> getModelClass() {
    return Province.class;
  }

  @Override
  public final Province newInstance() {
    return new Province();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting normalizes the name so that a bare or a backticked form matches the same case;
    // anything else throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return Province_Table.name;
      }
      case "`province_cd`": {
        return province_cd;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Province model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`province_cd`", model.province_cd);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Province model, int start) {
    // start shifts every index; with start 0 the values go to placeholders 1, 2 and 3 of
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    statement.bindLong(3 + start, model.province_cd);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Province model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindLong(3, model.province_cd);
    // Index 4 is the WHERE id=? of the update query, so a Province with id 7, name C and
    // province_cd 9 binds 7, C, 9, 7.
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Province model) {
    // Binds the id for the single WHERE placeholder of the delete query.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Province model) {
    // Absent or NULL columns yield the default, 0 for ints and null for the name.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.province_cd = cursor.getIntOrDefault("province_cd");
  }

  @Override
  public final boolean exists(Province model, DatabaseWrapper wrapper) {
    // Reports true when a row with this province's id is already stored.
    return SQLite.selectCountOf()
    .from(Province.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Province model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only id, which is the key shared by exists, update and delete.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Province`(`id`,`name`,`province_cd`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again without error; id is the primary key.
    return "CREATE TABLE IF NOT EXISTS `Province`(`id` INTEGER, `name` TEXT, `province_cd` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Province` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Province`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Province` SET `id`=?,`name`=?,`province_cd`=? WHERE `id`=?";
  }
}
