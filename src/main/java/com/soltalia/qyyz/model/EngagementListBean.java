/*
 * A flat bean for one row of a same-city date list. It carries the poster's ids, avatar, nickname,
 * sex and age, plus the date's fund, times, address, wanted age and sex, and state fields.
 */
package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A same-city date in a list.
 */
@Getter
@Setter
public class EngagementListBean {
    private int id;
    private int user_id;
    private String avatar;
    private String nickname;
    private String user_sex;
    private int newage;
    private String city;
    private String fund;
    private String abouttime;
    private String endtime;
    private String address;
    private String age;
    private String sex;
    private int state;
    private String status;
    private String u_plaint;
}
