package com.soltalia.qyyz.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The gift panel: the gifts that can be given and the giver's stars.
 */
@Getter
@Setter
public class GivingGift {
    private List<Gift> gift;
    private User user;

    @Getter
    @Setter
    public static class User {
        private int xinxin;
    }

    @Getter
    @Setter
    public static class Gift {
        private int id;
        private String name;
        private String images;
        private int price;
        private int count;
        private boolean chocie;
    }
}
