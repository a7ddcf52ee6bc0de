/*
 * DBFlow adapter that maps the Street class to the `Street` table with columns id, name and
 * district_id. DefaultAddressProvider uses the district_id Property to list one district's
 * streets. The bind methods fill the placeholders of the SQL strings returned below in id, name,
 * district_id order, and loadFromCursor fills a Street from a cursor row. Existence checks,
 * updates and deletes match on id only.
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
public final class Street_Table extends ModelAdapter<Street> {
  /**
   * Primary Key!
   */
  public static final Property<Integer> id = new Property<Integer>(Street.class, "id");

  public static final Property<String> name = new Property<String>(Street.class, "name");

  public static final Property<Integer> district_id = new Property<Integer>(Street.class, "district_id");

  /**
   * The order id, name, district_id matches the column order used by the insert and update bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,district_id};

  public Street_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Street> getModelClass() {
    return Street.class;
  }

  @Override
  public final Street newInstance() {
    return new Street();
  }

  @Override
  public final Property getProperty(String name) {
    // Because of the quoting, district_id and `district_id` both match; an unknown name throws
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return Street_Table.name;
      }
      case "`district_id`": {
        return district_id;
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
  public final void bindToInsertValues(ContentValues values, Street model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`district_id`", model.district_id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Street model, int start) {
    // Each index is offset by start; with start 0 the values fill placeholders 1 to 3 of the
    // insert query.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    statement.bindLong(3 + start, model.district_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Street model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindLong(3, model.district_id);
    // The last binding fills WHERE id=?, so a Street with id 30, name D and district_id 6 binds
    // 30, D, 6, 30.
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Street model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Street model) {
    // A missing or NULL column gives the default, 0 for ints and null for the name.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.district_id = cursor.getIntOrDefault("district_id");
  }

  @Override
  public final boolean exists(Street model, DatabaseWrapper wrapper) {
    // Returns whether any row shares this street's id.
    return SQLite.selectCountOf()
    .from(Street.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Street model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Street`(`id`,`name`,`district_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; district_id is not declared as a foreign
    // key, so unmatched values are stored as given.
    return "CREATE TABLE IF NOT EXISTS `Street`(`id` INTEGER, `name` TEXT, `district_id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Street` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Street`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Street` SET `id`=?,`name`=?,`district_id`=? WHERE `id`=?";
  }
}
