/*
 * Int codes for the relation between two users, from 0 for none to 3 for friend.
 */
package com.soltalia.qyyz.model;

public class Relationship {
  public static final int NONE = 0;
  public static final int FOCUS = 1;
  public static final int FOCUSED = 2;
  public static final int FRIEND = 3;
}
