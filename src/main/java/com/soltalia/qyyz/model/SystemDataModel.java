/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.soltalia.qyyz.model;

public class SystemDataModel {
}
