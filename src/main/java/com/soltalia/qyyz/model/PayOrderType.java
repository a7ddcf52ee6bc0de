package com.soltalia.qyyz.model;

public enum PayOrderType {
  STAR(1), VIP(2), TICKET(3), UPPER(4);

  private int value;

  PayOrderType(int type) {
    this.value = type;
  }

  public int value() {
    return this.value;
  }

  /**
   * Scans values() in declaration order and returns the first constant with a matching value, or
   * null if none matches. Each constant holds its own value, so every type resolves back to itself.
   */
  public static PayOrderType getType(int type) {
    for (PayOrderType value : values()) {
      if (value.value == type) {
        return value;
      }
    }
    return null;
  }
}
