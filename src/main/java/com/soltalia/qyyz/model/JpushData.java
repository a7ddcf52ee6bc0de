/*
 * Holds a message and a registration id as two mutable String fields, both null until their
 * setters are called.
 */
package com.soltalia.qyyz.model;

public class JpushData {
  String message;
  String registrationId;

  public String getMessage() {
    return message;
  }

  public String getRegistrationId() {
    return registrationId;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setRegistrationId(String registrationId) {
    this.registrationId = registrationId;
  }
}
