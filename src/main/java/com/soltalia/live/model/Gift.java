package com.soltalia.live.model;

import com.netease.nim.uikit.api.model.live.BaseGift;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A gift of the catalogue, or of the user's gift bag (with count).
 */
@Getter
@Setter
public class Gift implements BaseGift, Serializable {
    private int id;
    private String name;
    private String images;
    private int price;
    private int count;
}
