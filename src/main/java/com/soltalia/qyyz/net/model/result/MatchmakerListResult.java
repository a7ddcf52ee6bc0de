/*
 * Wraps a Matchmaker list in the package-private field ret, reached through Lombok accessors.
 */
package com.soltalia.qyyz.net.model.result;

import com.soltalia.qyyz.model.Matchmaker;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MatchmakerListResult {
    List<Matchmaker> ret;
}
