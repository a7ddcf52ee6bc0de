/*
 * DBFlow adapter that maps the District class to the `District` table with columns id, name and
 * city_id. DefaultAddressProvider filters on the city_id Property to list a city's districts. Each
 * bind method fills the placeholders of one SQL string below in id, name, city_id order, and
 * loadFromCursor reverses that mapping. The primary key, and so every existence check, update and
 * delete, uses id only.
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
public final class District_Table extends ModelAdapter<District> {
  /**
   * Primary Key!
   */
  public static final Property<Integer> id = new Property<Integer>(District.class, "id");

  public static final Property<String> name = new Property<String>(District.class, "name");

  public static final Property<Integer> city_id = new Property<Integer>(District.class, "city_id");

  /**
   * The order id, name, city_id matches the insert and update column order used by the bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,city_id};

  public District_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<District> getModelClass() {
    return District.class;
  }

  @Override
  public final District newInstance() {
    return new District();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is backtick-quoted before matching, so both id and `id` resolve; unknown columns
    // throw IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return District_Table.name;
      }
      case "`city_id`": {
        return city_id;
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
  public final void bindToInsertValues(ContentValues values, District model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`city_id`", model.city_id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, District model, int start) {
    // Indexes are shifted by start; with start 0 they fill the three placeholders of the insert
    // query, 1, 2 and 3.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    statement.bindLong(3 + start, model.city_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, District model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindLong(3, model.city_id);
    // The repeated id fills the WHERE id=? slot, so District id 12, name B, city_id 4 binds 12, B,
    // 4, 12.
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, District model) {
    // The single placeholder is the id in the delete query's WHERE clause.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, District model) {
    // A missing or NULL column leaves the type's default, 0 for ints and null for the name, rather
    // than failing.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.city_id = cursor.getIntOrDefault("city_id");
  }

  @Override
  public final boolean exists(District model, DatabaseWrapper wrapper) {
    // Counts the rows matching the id clause and reports whether any exist.
    return SQLite.selectCountOf()
    .from(District.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(District model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `District`(`id`,`name`,`city_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; city_id carries no foreign-key constraint,
    // so the database does not reject unmatched values.
    return "CREATE TABLE IF NOT EXISTS `District`(`id` INTEGER, `name` TEXT, `city_id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `District` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`District`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `District` SET `id`=?,`name`=?,`city_id`=? WHERE `id`=?";
  }
}
