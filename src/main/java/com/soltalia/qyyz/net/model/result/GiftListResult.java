/*
 * Response payload of the gift mall query, with the gifts kept under data.
 */
package com.soltalia.qyyz.net.model.result;

import com.soltalia.live.model.Gift;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GiftListResult {
    private List<Gift> data;
}
