/*
 * Holds one recharge option as three plain int values (unit, price, count) with getters, setters
 * and a copy constructor; it is Serializable so it can pass through Java serialization.
 */
package com.soltalia.qyyz.model;

import java.io.Serializable;

public class GiftRechargeType implements Serializable {
  private int unit;
  private int price;
  private int count;

  public void setCount(int count) {
    this.count = count;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setUnit(int unit) {
    this.unit = unit;
  }

  public GiftRechargeType(int unit, int price, int count) {
    this.unit = unit;
    this.price = price;
    this.count = count;
  }

  public int getUnit() {
    return unit;
  }

  public int getPrice() {
    return price;
  }

  public int getCount() {
    return count;
  }

  /**
   * Copies all three fields from c into a new independent instance; a null c throws
   * NullPointerException.
   */
  public GiftRechargeType(GiftRechargeType c) {
    this.unit = c.unit;
    this.price = c.price;
    this.count = c.count;
  }
}
