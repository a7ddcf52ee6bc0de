/*
 * Pairs an int id with a schooling String; schooling is declared after its accessors but behaves
 * like any other field.
 */
package com.soltalia.qyyz.model;

public class SchoolBean {
   int id;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getSchooling() {
    return schooling;
  }

  public void setSchooling(String schooling) {
    this.schooling = schooling;
  }

  String schooling;
}
