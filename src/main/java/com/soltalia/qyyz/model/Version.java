/*
 * Holds three package-private Strings with no accessors, readable only from this package.
 */
package com.soltalia.qyyz.model;

public class Version {
  String version;
  String download;
  String content;
}
