/*
 * Holds a brief user profile that fastjson fills, with residence_city and is_vip mapped to
 * differently named fields, and that also implements the NetEase NIM UserInfo interface. For that
 * interface getAccount returns the mobile number and getName the nickname, so the mobile field
 * doubles as the user's account id.
 */
package com.soltalia.qyyz.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ShortUser implements UserInfo {
  private int id;
  private String nickname;
  private String avatar;

  @JSONField(name = "residence_city") private int city;

  private int relation;

  private String mobile;

  /**
   * isVip and g_status start at 0, which they keep when absent from JSON or when the no-argument
   * constructor is used.
   */
  @JSONField(name = "is_vip") private int isVip = 0;

  /**
   * Package-private, unlike the other fields, and read and written through getG_status and
   * setG_status.
   */
  int g_status = 0;

  public ShortUser() {
  }

  public ShortUser(int id, String nickname, String avatar, int city, int relation, String mobile,
      int isVip, int g_status) {
    this.id = id;
    this.nickname = nickname;
    this.avatar = avatar;
    this.city = city;
    this.relation = relation;
    this.mobile = mobile;
    this.isVip = isVip;
    this.g_status = g_status;
  }

  @Override public String toString() {
    return "ShortUser(id="
        + this.getId()
        + ", nickname="
        + this.getNickname()
        + ", avatar="
        + this.getAvatar()
        + ", city="
        + this.getCity()
        + ", relation="
        + this.getRelation()
        + ", mobile="
        + this.getMobile()
        + ", isVip="
        + this.getIsVip()
        + ", g_status="
        + this.getG_status()
        + ")";
  }

  /**
   * The UserInfo account is the mobile field, so a user whose mobile is unset returns null here.
   */
  @Override public String getAccount() {
    return this.mobile;
  }

  @Override public String getName() {
    return this.nickname;
  }

  public int getId() {
    return this.id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getNickname() {
    return this.nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * Serves both this class's own callers and the UserInfo interface, so changing it affects both.
   */
  @Override public String getAvatar() {
    return this.avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public int getCity() {
    return this.city;
  }

  public void setCity(int city) {
    this.city = city;
  }

  public int getRelation() {
    return this.relation;
  }

  public void setRelation(int relation) {
    this.relation = relation;
  }

  public String getMobile() {
    return this.mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public int getIsVip() {
    return this.isVip;
  }

  public void setIsVip(int isVip) {
    this.isVip = isVip;
  }

  public int getG_status() {
    return this.g_status;
  }

  public void setG_status(int g_status) {
    this.g_status = g_status;
  }
}
