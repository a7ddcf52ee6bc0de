/*
 * Holds wallet and reward counters in package-private fields, each with a getter and setter, all
 * ints except drawalmoney, which is a String. Every int starts at 0 and drawalmoney at null until
 * a setter runs.
 */
package com.soltalia.qyyz.model;

public class myWallet {
  int giftnum;
  int sendnum;
  int mygift;
  int drawalcount;
  /**
   * drawalmoney is a String while drawalcount beside it is an int, so arithmetic on it needs
   * parsing first.
   */
  String drawalmoney;

  /**
   * reward and commission, like every int here, read 0 when never set, which looks the same as a
   * real zero.
   */
  int reward;
  int commission;

  /**
   * hasbox and overduebox are two separate counters; nothing in this class ties one to the other.
   */
  int hasbox;
  int overduebox;
  int dividend;

  int topup;

  int love;

  public int getTopup() {
    return topup;
  }

  public void setTopup(int topup) {
    this.topup = topup;
  }



  public int getLove() {
    return love;
  }

  public void setLove(int love) {
    this.love = love;
  }

  public int getDividend() {
    return dividend;
  }

  public void setDividend(int dividend) {
    this.dividend = dividend;
  }

  public int getHasbox() {
    return hasbox;
  }

  public void setHasbox(int hasbox) {
    this.hasbox = hasbox;
  }

  public int getOverduebox() {
    return overduebox;
  }

  public void setOverduebox(int overduebox) {
    this.overduebox = overduebox;
  }

  public int getCommission() {
    return commission;
  }

  public void setCommission(int commission) {
    this.commission = commission;
  }

  public int getReward() {
    return reward;
  }

  public void setReward(int reward) {
    this.reward = reward;
  }

  public int getGiftnum() {
    return giftnum;
  }

  public void setGiftnum(int giftnum) {
    this.giftnum = giftnum;
  }

  public int getSendnum() {
    return sendnum;
  }

  public void setSendnum(int sendnum) {
    this.sendnum = sendnum;
  }

  public int getMygift() {
    return mygift;
  }

  public void setMygift(int mygift) {
    this.mygift = mygift;
  }

  public int getDrawalcount() {
    return drawalcount;
  }

  public void setDrawalcount(int drawalcount) {
    this.drawalcount = drawalcount;
  }

  public String getDrawalmoney() {
    return drawalmoney;
  }

  public void setDrawalmoney(String drawalmoney) {
    this.drawalmoney = drawalmoney;
  }


}
