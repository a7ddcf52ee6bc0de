/*
 * Payment status codes as int constants: not paid 1, paid 2, cancelled 3.
 */
package com.soltalia.qyyz.model;

public class PayStatus {
  public static final int NOT_PAY = 1;
  public static final int PAYED = 2;
  public static final int CANCEL = 3;

}
