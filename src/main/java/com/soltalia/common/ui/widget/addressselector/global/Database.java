/*
 * Shared constants for the database name and its schema version.
 */
package com.soltalia.common.ui.widget.addressselector.global;

public class Database {

  public static final String NAME = "address";

  public static final int VERSION = 1;
}
