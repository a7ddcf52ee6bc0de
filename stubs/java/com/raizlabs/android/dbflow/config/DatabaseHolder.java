// Stand-in for DBFlow's DatabaseHolder (com.raizlabs.android.dbflow, runtime not served here):
// maps each model class to the database definition that holds its table.
package com.raizlabs.android.dbflow.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> databaseForTable = new LinkedHashMap<>();
}
