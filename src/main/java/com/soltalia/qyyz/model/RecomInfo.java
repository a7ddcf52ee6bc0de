/*
 * Referral data: p_count and a list of listdetails entries. Each entry can hold its own arr of
 * listdetails, so referrals nest as a tree.
 */
package com.soltalia.qyyz.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Referrals of the login user.
 */
@Getter
@Setter
public class RecomInfo {
    private int p_count;
    private List<listdetails> list;

    @Getter
    @Setter
    public static class listdetails {
        private int id;
        private String nickname;
        private String avatar;
        private int state;
        private int s_count;
        private List<listdetails> arr;
    }
}
