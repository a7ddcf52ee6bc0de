/*
 * A serializable bean for one post, so it can travel in an Intent or Bundle. It holds the poster's
 * fields, the content and images, counters, a timestamp, and three nested lists of CommentArr,
 * SendGift and Allgive. The lists start empty, so a post built with the no-argument constructor
 * can take add() without a null check. Every nested class is Serializable as well, which Java
 * serialization needs for the whole object graph.
 */
package com.soltalia.qyyz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 晒晒 (a post), with its comments, gifts and likes.
 */
@Getter
@Setter
public class ShaiShai implements Serializable {
    private int id;
    private int uid;
    private int watch_id;
    private String name;
    private String avatar;
    private String age;
    private int gender;
    private int city;
    private String city_name;
    private int releation;
    private String content;
    private String images;
    private int state;
    private int status;
    private int gcount;
    private int count;
    private long timestamp;
    /**
     * Starts empty, but a deserializer that finds null in the data can still set it to null.
     */
    private List<CommentArr> arr = new ArrayList<>();
    private List<SendGift> sendgift = new ArrayList<>();
    private List<Allgive> allgive = new ArrayList<>();

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CommentArr implements Serializable {
        /**
         * Each comment carries its reply target's id, nickname and avatar next to the author's
         * own.
         */
        private int id;
        private int reply_id;
        private int watch_id;
        private String content;
        private String nickname;
        private String reply_nickname;
        private int user_id;
        private String avatar;
        private String reply_avatar;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SendGift implements Serializable {
        /**
         * A single gift entry, with a count in num and an image URL in img.
         */
        private int id;
        private int user_id;
        private int num;
        private String img;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Allgive implements Serializable {
        /**
         * A flat record pairing a user and avatar with the post's watch_id.
         */
        private int id;
        private int watch_id;
        private int user_id;
        private String avatar;
    }
}
