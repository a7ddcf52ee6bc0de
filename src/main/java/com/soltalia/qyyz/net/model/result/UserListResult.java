/*
 * Wraps a ShortUser list in the package-private field data, reached through Lombok accessors.
 */
package com.soltalia.qyyz.net.model.result;

import com.soltalia.qyyz.model.ShortUser;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserListResult {

    List<ShortUser> data;

}
