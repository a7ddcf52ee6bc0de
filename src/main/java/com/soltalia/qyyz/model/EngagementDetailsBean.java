/*
 * Holds one same-city date's terms: fund, times, address, wanted sex and age, and city. arr holds
 * the people who signed up, each as an ArrList with ids, avatar, nickname, state and text fields.
 */
package com.soltalia.qyyz.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A same-city date with its applicants.
 */
@Getter
@Setter
public class EngagementDetailsBean {
    private String fund;
    private String abouttime;
    private String endtime;
    private String address;
    private String sex;
    private String age;
    private String city;
    private List<ArrList> arr;

    @Getter
    @Setter
    public static class ArrList {
        private int about_id;
        private int signuser_id;
        private String avatar;
        private String nickname;
        private int newstate;
        private String s_plaint;
    }
}
