/*
 * DBFlow adapter that maps the City class to the `City` table with columns id, name and
 * province_id. Query builders use the static Property fields, such as the province_id filter in
 * DefaultAddressProvider. The bind methods fill the placeholders of the SQL strings returned at
 * the end, in the same column order, and loadFromCursor fills a City from a row. Every lookup,
 * update, delete and existence check keys on id alone.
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
public final class City_Table extends ModelAdapter<City> {
  /**
   * Primary Key!
   */
  public static final Property<Integer> id = new Property<Integer>(City.class, "id");

  public static final Property<String> name = new Property<String>(City.class, "name");

  public static final Property<Integer> province_id = new Property<Integer>(City.class, "province_id");

  /**
   * The order id, name, province_id matches the column order used by the insert and update bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,province_id};

  public City_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<City> getModelClass() {
    return City.class;
  }

  @Override
  public final City newInstance() {
    return new City();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both a bare and a backticked column name match; any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return City_Table.name;
      }
      case "`province_id`": {
        return province_id;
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
  public final void bindToInsertValues(ContentValues values, City model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`province_id`", model.province_id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, City model, int start) {
    // start offsets every index; with start 0 the three values fill placeholders 1 to 3 of
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    statement.bindLong(3 + start, model.province_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, City model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindLong(3, model.province_id);
    // The fourth placeholder is the WHERE id=? of the update query, so a City with id 5, name A
    // and province_id 2 binds 5, A, 2, 5.
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, City model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, City model) {
    // A column absent from the cursor or holding NULL leaves the default: 0 for ints and null for
    // the name.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.province_id = cursor.getIntOrDefault("province_id");
  }

  @Override
  public final boolean exists(City model, DatabaseWrapper wrapper) {
    // Returns true when at least one row has this model's id.
    return SQLite.selectCountOf()
    .from(City.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(City model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `City`(`id`,`name`,`province_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; no foreign key is declared, so province_id
    // is not checked against Province.
    return "CREATE TABLE IF NOT EXISTS `City`(`id` INTEGER, `name` TEXT, `province_id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `City` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`City`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `City` SET `id`=?,`name`=?,`province_id`=? WHERE `id`=?";
  }
}
