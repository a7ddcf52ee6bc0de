/*
 * Registers the "address" database with DBFlow. The constructor adds one model adapter for each of
 * City_Table, District_Table, Province_Table and Street_Table to the holder. The overrides tie the
 * definition to the Database class and report version 1, with foreign keys, backups and
 * consistency checks all turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.soltalia.common.ui.widget.addressselector.global.Database;
import com.soltalia.common.ui.widget.addressselector.model.City_Table;
import com.soltalia.common.ui.widget.addressselector.model.District_Table;
import com.soltalia.common.ui.widget.addressselector.model.Province_Table;
import com.soltalia.common.ui.widget.addressselector.model.Street_Table;

/**
 * 数据库
 */
public final class DatabaseDatabase_Database extends DatabaseDefinition {
        /**
         * Each adapter is built with this definition and registered through the same holder, so
         * all four tables belong to one database.
         */
        public DatabaseDatabase_Database(DatabaseHolder holder) {
            addModelAdapter(new City_Table(this), holder);
            addModelAdapter(new District_Table(this), holder);
            addModelAdapter(new Province_Table(this), holder);
            addModelAdapter(new Street_Table(this), holder);
          }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return Database.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
      return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
       return false;
     }

  @Override
  public final int getDatabaseVersion() {
     return 1;
   }

  @Override
  public final String getDatabaseName() {
     return "address";
   }
}
