/*
 * DBFlow base model holding the id and name fields shared by every address level.
 */
package com.soltalia.common.ui.widget.addressselector.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocationBaseModel extends BaseModel{

  public int id;

  public String name;
}
