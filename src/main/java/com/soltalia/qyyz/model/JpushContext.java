/*
 * Wraps the list of JpushDetails that JPushReceiver turns into JSON with Gson and stores in
 * AuthPreferences. The list starts empty, so a new instance can take add() at once.
 */
package com.soltalia.qyyz.model;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The push notices kept for the feed (likes and replies).
 */
@Getter
@Setter
public class JpushContext {
    private List<JpushDetails> jpushDetails = new ArrayList<>();

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class JpushDetails {
        /**
         * The notice text, taken from the JSON part of the push alert.
         */
        private String context;
        private int userid;
        private String avatar;
        private String time;
        private int watchId;
        private String name;
    }
}
