/*
 * Holds a status code, a userinfo String and a wytoken String, with status starting at 2 and
 * wytoken at "0000" until set.
 */
package com.soltalia.qyyz.model;

public class WechatInfo {
  int status = 2;
  String userinfo;

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getUserinfo() {
    return userinfo;
  }

  public void setUserinfo(String userinfo) {
    this.userinfo = userinfo;
  }

  public String getWytoken() {
    return wytoken;
  }

  public void setWytoken(String wytoken) {
    this.wytoken = wytoken;
  }

  String wytoken = "0000";
}
