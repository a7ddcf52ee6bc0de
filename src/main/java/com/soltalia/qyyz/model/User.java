/*
 * Holds a user's profile as parsed from JSON, with fastjson reading two fields from differently
 * named keys. It also turns the coded gender and marriage values into display labels. Region
 * fields are numeric codes, while age, birthday and several choice fields stay as strings.
 */
package com.soltalia.qyyz.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户资料
 */
@Getter
@Setter
public class User implements Serializable {
    private int id;
    private String mobile;
    private String token;
    private String ccid;
    private String nickname;
    private String avatar;
    private int gender;
    private String age;
    private String birthday;
    private int residenceProvince;
    private int residenceCity;
    private int residenceStrict;
    private int birthProvince;
    private int birthCity;
    private int birthStrict;
    private int marriage;
    private int height;
    private String job;
    /**
     * The JSON key income is read into salary.
     */
    @JSONField(name = "income")
    private String salary;
    private String degree;
    private String house;
    private int car;
    /**
     * The JSON key detail is read into breif.
     */
    @JSONField(name = "detail")
    private String breif;
    private int relation;
    private int isVip;
    private ArrayList<String> photo;

    public static class Sex {
        public static String toStr(int gender) {
            // 1 gives the label for male, 2 the label for female, and any other value an empty
            // string.
            return gender == 1 ? "男" : gender == 2 ? "女" : "";
        }
    }

    public static class Marriage {
        public static String toStr(int marriage) {
            switch (marriage) {
                case 1:
                    return "未婚";
                case 2:
                    return "已婚";
                case 3:
                    return "离异";
                default:
                    return "";
            }
        }
    }
}
