/*
 * Serializable room data for one matchmaker, passed whole through an Intent extra to
 * AudienceActivity.
 */
package com.soltalia.live.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * What a live room needs of its matchmaker.
 */
@Getter
@Setter
public class MatchmakerInfo implements Serializable {
    private int mid;
    private String accid;
    private String name;
    private String roomName;
    private String avatar;
    private String roomId;
    private String pullUrl;
    private int wheat;
    /**
     * A value above 0 makes a non-VIP audience member buy a ticket before staying in the room.
     */
    private int ticket;
    private boolean vip;
}
