/*
 * Holds wallet figures parsed by fastjson, where every field takes its value from a JSON key with
 * a different name.
 */
package com.soltalia.qyyz.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Wallet {

  /**
   * Mappings: myage fills redpackage, money fills balance, xinxin fills currentStar, ative fills
   * totalStar and change fills exchangeStar; the keys must match the JSON spelling exactly.
   */
  @JSONField(name = "myage") private int redpackage;

  /**
   * balance is the only String field, kept as received rather than parsed as a number.
   */
  @JSONField(name = "money") private String balance;

  @JSONField(name = "xinxin") private int currentStar;

  @JSONField(name = "ative") private int totalStar;

  @JSONField(name = "change") private int exchangeStar;

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public void setCurrentStar(int currentStar) {
    this.currentStar = currentStar;
  }

  public void setExchangeStar(int exchangeStar) {
    this.exchangeStar = exchangeStar;
  }

  public void setRedpackage(int redpackage) {
    this.redpackage = redpackage;
  }

  public void setTotalStar(int totalStar) {
    this.totalStar = totalStar;
  }

  @Override public String toString() {
    return "Wallet(redpackage="
        + this.getRedpackage()
        + ", balance="
        + this.getBalance()
        + ", currentStar="
        + this.getCurrentStar()
        + ", totalStar="
        + this.getTotalStar()
        + ", exchangeStar="
        + this.getExchangeStar()
        + ")";
  }

  public int getRedpackage() {
    return redpackage;
  }

  public String getBalance() {
    return balance;
  }

  public int getCurrentStar() {
    return currentStar;
  }

  public int getTotalStar() {
    return totalStar;
  }

  public int getExchangeStar() {
    return exchangeStar;
  }

  public Wallet() {
  }
}
