package com.soltalia.qyyz.model;

public enum PayOrderType {
  STAR(1), VIP(2), TICKET(3), UPPER(3);

  private int value;

  PayOrderType(int type) {
    this.value = type;
  }

  public int value() {
    return this.value;
  }

  /**
   * Scans values() in declaration order and returns the first constant with a matching value, or
   * null if none matches. TICKET and UPPER both hold 3, so 3 always resolves to TICKET.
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
