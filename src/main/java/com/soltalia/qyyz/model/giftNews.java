/*
 * Holds one gift record in eight package-private fields, each with a getter and setter: four int
 * ids (id, gift_id, user_id and close_id), a num count, and the add time, gift name and nickname
 * as Strings.
 */
package com.soltalia.qyyz.model;

public class giftNews {
  int close_id;
  int gift_id;
  int id;
  int num;
  int user_id;
  /**
   * addtime is held as a String, not parsed into a time value.
   */
  String addtime;
  String gift_name;
  String nickname;

  public int getClose_id() {
    return close_id;
  }

  public int getGift_id() {
    return gift_id;
  }

  public int getId() {
    return id;
  }

  public int getNum() {
    return num;
  }

  public int getUser_id() {
    return user_id;
  }

  public String getAddtime() {
    return addtime;
  }

  public String getGift_name() {
    return gift_name;
  }

  public String getNickname() {
    return nickname;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setAddtime(String addtime) {
    this.addtime = addtime;
  }

  public void setClose_id(int close_id) {
    this.close_id = close_id;
  }

  public void setGift_id(int gift_id) {
    this.gift_id = gift_id;
  }

  public void setGift_name(String gift_name) {
    this.gift_name = gift_name;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }
}
