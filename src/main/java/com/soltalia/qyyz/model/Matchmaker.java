/*
 * Describes a matchmaker and their live room as filled by fastjson, where several fields map to
 * differently named JSON keys, and converts it into a MatchmakerInfo for the live module. toInfo
 * reads this object's fields plus the VIP flag of the logged-in user from AppCache, so that login
 * user must be set before it is called. The nested Level enum maps int level codes to Chinese
 * titles and back.
 */
package com.soltalia.qyyz.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.soltalia.live.model.MatchmakerInfo;
import com.soltalia.qyyz.AppCache;

import java.io.Serializable;

public class Matchmaker {
  private int id;

  /**
   * Filled from the JSON key room_image rather than cover; roomName and roomId below likewise read
   * the keys name and roomid.
   */
  @JSONField(name = "room_image") private String cover;

  private String avatar;

  private int level;

  @JSONField(name = "name") private String roomName;

  @JSONField(name = "roomid") private String roomId;

  private String nickname;

  private String httpPullUrl;
  private String hlsPullUrl;

  private String rtmpPullUrl;

  private String pushUrl;

  private String mobile;

  private String liveAddress;

  private int tickets;

  private int wheat;

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setHlsPullUrl(String hlsPullUrl) {
    this.hlsPullUrl = hlsPullUrl;
  }

  public void setHttpPullUrl(String httpPullUrl) {
    this.httpPullUrl = httpPullUrl;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setLiveAddress(String liveAddress) {
    this.liveAddress = liveAddress;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPushUrl(String pushUrl) {
    this.pushUrl = pushUrl;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setRoomName(String roomName) {
    this.roomName = roomName;
  }

  public void setRtmpPullUrl(String rtmpPullUrl) {
    this.rtmpPullUrl = rtmpPullUrl;
  }

  public void setTickets(int tickets) {
    this.tickets = tickets;
  }

  public void setWheat(int wheat) {
    this.wheat = wheat;
  }

  public int getId() {
    return id;
  }

  public String getCover() {
    return cover;
  }

  public String getLiveAddress() {
    return liveAddress;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getLevel() {
    return level;
  }

  public String getRoomName() {
    return roomName;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getNickname() {
    return nickname;
  }

  public String getHttpPullUrl() {
    return httpPullUrl;
  }

  public String getHlsPullUrl() {
    return hlsPullUrl;
  }

  public String getRtmpPullUrl() {
    return rtmpPullUrl;
  }

  public String getPushUrl() {
    return pushUrl;
  }

  public String getMobile() {
    return mobile;
  }

  public int getTickets() {
    return tickets;
  }

  public int getWheat() {
    return wheat;
  }

  /**
   * Copies fields into a new MatchmakerInfo: mobile becomes the accid, id the mid, and only the
   * RTMP pull URL is passed as pullUrl; cover, level, the push, HTTP and HLS URLs and liveAddress
   * are not copied.
   */
  public MatchmakerInfo toInfo() {
    MatchmakerInfo info = new MatchmakerInfo();
    info.setAccid(this.getMobile());
    info.setName(getNickname());
    info.setRoomName(getRoomName());
    info.setAvatar(getAvatar());
    info.setMid(getId());
    info.setPullUrl(getRtmpPullUrl());
    info.setRoomId(getRoomId());
    info.setWheat(getWheat());
    info.setTicket(getTickets());
    // The VIP flag comes from the logged-in user, not from this matchmaker, and is true only when
    // getIsVip() returns exactly 1.
    info.setVip(AppCache.getInstance().getLoginUser().getIsVip() == 1);
    return info;
  }

  public enum Level implements Serializable {
    Common(1, "红娘"), Copper(2, "铜牌红娘"), Silver(3, "银牌红娘"), Gold(4, "金牌红娘");

    private int level;
    private String strLevel;

    Level(int level, String strLevel) {
      this.level = level;
      this.strLevel = strLevel;
    }

    /**
     * Returns the numeric code given at declaration, 1 to 4, which getLevel maps back to the same
     * constant.
     */
    public int value() {
      return this.level;
    }

    public String svalue() {
      return strLevel;
    }

    /**
     * Unknown codes fall back to Common, so getLevel(0) and getLevel(9) both return Common, while
     * 2, 3 and 4 map to Copper, Silver and Gold.
     */
    public static Level getLevel(int lv) {
      switch (lv) {
        case 2:
          return Copper;
        case 3:
          return Silver;
        case 4:
          return Gold;
        default:
          return Common;
      }
    }
  }
}
