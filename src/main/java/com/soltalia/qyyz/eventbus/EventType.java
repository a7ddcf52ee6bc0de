/*
 * Holds event-type codes as static int fields, currently one, 1000.
 */
package com.soltalia.qyyz.eventbus;

public class EventType {
    public static int SHAISHAIONREFLUSH = 1000;
}
