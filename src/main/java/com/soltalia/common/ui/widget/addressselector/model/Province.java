package com.soltalia.common.ui.widget.addressselector.model;

/**
 * Province info
 * database table
 * Province
 * |  id  |  name  |  province_cd  |
 */
public class Province extends LocationBaseModel {

  public int province_cd;

  /**
   * Province_Table.newInstance needs this no-argument constructor before loading a row.
   */
  public Province() {

  }
}
