package com.netease.nim.uikit.business.session.actions;

/**
 * A button of the area under a session's input.
 */
public abstract class BaseAction {
}
