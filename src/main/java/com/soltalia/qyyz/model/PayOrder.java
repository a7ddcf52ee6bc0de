/*
 * Represents one payment order read from and written to JSON by fastjson, with a builder as an
 * alternative to the all-arguments constructor. The builder collects the nine values in its own
 * fields and build() passes them by position to that constructor, so the two parameter lists must
 * stay in the same order. Instances are Serializable and keep their setters, so they stay mutable
 * after building.
 */
package com.soltalia.qyyz.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayOrder implements Serializable {
  /**
   * Several fields use JSON names unlike their Java names: out_trade_no fills oid, amount fills
   * count, total_amount fills money and placetime fills ctime.
   */
  @JSONField(name = "out_trade_no") private String oid;
  private String payType;
  /**
   * The JSON key god_type fills type, while the JSON key named type fills subType, so a payload's
   * type value lands in subType.
   */
  @JSONField(name = "god_type") private int type;
  @JSONField(name = "type") private int subType;
  @JSONField(name = "amount") private int count;
  /**
   * The total is kept as the String received in JSON, not parsed into a number.
   */
  @JSONField(name = "total_amount") private String money;
  private int status;
  @JSONField(name = "placetime") private String ctime;
  private String ptime;

  public void setCount(int count) {
    this.count = count;
  }

  public void setCtime(String ctime) {
    this.ctime = ctime;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  public void setPtime(String ptime) {
    this.ptime = ptime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSubType(int subType) {
    this.subType = subType;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Prints every field through its getter, null Strings as "null", in the same order as the
   * constructor parameters.
   */
  @Override public String toString() {
    return "PayOrder(oid="
        + this.getOid()
        + ", payType="
        + this.getPayType()
        + ", type="
        + this.getType()
        + ", subType="
        + this.getSubType()
        + ", count="
        + this.getCount()
        + ", money="
        + this.getMoney()
        + ", status="
        + this.getStatus()
        + ", ctime="
        + this.getCtime()
        + ", ptime="
        + this.getPtime()
        + ")";
  }

  /**
   * Each call returns a fresh builder with all ints at 0 and all Strings null, so fields left
   * unset keep those defaults in the built order.
   */
  public static PayOrderBuilder builder() {
    return new PayOrderBuilder();
  }

  public static class PayOrderBuilder {
    private String oid;
    private String payType;
    private int type;
    private int subType;
    private int count;
    private String money;
    private int status;
    private String ctime;
    private String ptime;

    /**
     * Package-private, so outside this package builders come only from PayOrder.builder().
     */
    PayOrderBuilder() {
    }

    /**
     * Arguments go by position, so swapping two int or two String parameters in the constructor
     * would misassign values without a compile error. The builder stays usable afterwards, and
     * each call makes a new PayOrder from its current values.
     */
    public PayOrder build() {
      return new PayOrder(oid, payType, type, subType, count, money, status, ctime, ptime);
    }

    public PayOrderBuilder count(int count) {
      this.count = count;
      return this;
    }

    public PayOrderBuilder ctime(String ctime) {
      this.ctime = ctime;
      return this;
    }

    public PayOrderBuilder money(String money) {
      this.money = money;
      return this;
    }

    public PayOrderBuilder oid(String oid) {
      this.oid = oid;
      return this;
    }

    public PayOrderBuilder payType(String payType) {
      this.payType = payType;
      return this;
    }

    public PayOrderBuilder ptime(String ptime) {
      this.ptime = ptime;
      return this;
    }

    public PayOrderBuilder status(int status) {
      this.status = status;
      return this;
    }

    public PayOrderBuilder subType(int subType) {
      this.subType = subType;
      return this;
    }

    @Override public String toString() {
      return "PayOrder.PayOrderBuilder(oid="
          + this.oid
          + ", payType="
          + this.payType
          + ", type="
          + this.type
          + ", subType="
          + this.subType
          + ", count="
          + this.count
          + ", money="
          + this.money
          + ", status="
          + this.status
          + ", ctime="
          + this.ctime
          + ", ptime="
          + this.ptime
          + ")";
    }

    public PayOrderBuilder type(int type) {
      this.type = type;
      return this;
    }
  }

  /**
   * Lets fastjson create an empty instance and then fill it through the setters.
   */
  public PayOrder() {
  }

  public PayOrder(String oid, String payType, int type, int subType, int count, String money,
      int status, String ctime, String ptime) {
    this.oid = oid;
    this.payType = payType;
    this.type = type;
    this.subType = subType;
    this.count = count;
    this.money = money;
    this.status = status;
    this.ctime = ctime;
    this.ptime = ptime;
  }

  public String getOid() {
    return this.oid;
  }

  public String getPayType() {
    return this.payType;
  }

  public int getType() {
    return this.type;
  }

  public int getSubType() {
    return this.subType;
  }

  public int getCount() {
    return this.count;
  }

  public String getMoney() {
    return this.money;
  }

  public int getStatus() {
    return this.status;
  }

  public String getCtime() {
    return this.ctime;
  }

  public String getPtime() {
    return this.ptime;
  }
}
