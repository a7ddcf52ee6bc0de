package com.soltalia.common.ui.widget.addressselector.model;

/**
 * Street row model that adds district_id, the id of its parent district.
 */
public class Street extends LocationBaseModel{

  public int district_id;

  public Street() {

  }
}
