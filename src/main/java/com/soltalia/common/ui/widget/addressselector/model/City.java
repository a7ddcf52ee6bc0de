/*
 * City row model that adds province_id, the id of its parent province.
 */
package com.soltalia.common.ui.widget.addressselector.model;

public class City extends LocationBaseModel {
  public int province_id;

  public City() {

  }
}
