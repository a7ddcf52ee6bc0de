/*
 * District row model that adds city_id, the id of its parent city.
 */
package com.soltalia.common.ui.widget.addressselector.model;

public class District extends LocationBaseModel{

  public int city_id;

  public District() {

  }
}
