/*
 * Holds the conditions a user sets for a desired spouse, mapped to and from JSON by fastjson and
 * Serializable for Java serialization. Location is three int codes for province, city and
 * district, smoking, drinking and car are int values, while house, degree and height are Strings.
 * Two extra String fields, car and house, are skipped when reading JSON, so they only carry values
 * set through the constructor or setters.
 */
package com.soltalia.qyyz.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SpouseCondition implements Serializable {
  private int gender;
  private int age;
  private int marriage;

  /**
   * Residence fields read the keys residence_province, residence_city and residence_strict; the
   * district key is spelled residence_strict, and changing that name would stop district from
   * being filled.
   */
  @JSONField(name = "residence_province") private int province;

  @JSONField(name = "residence_city") private int city;

  @JSONField(name = "residence_strict") private int district;

  /**
   * The JSON key house fills hasHouse as a String, while the key car fills the int hasCar; both
   * differ from the separate car and house fields below.
   */
  @JSONField(name = "house") private String hasHouse;

  @JSONField(name = "car") private int hasCar;

  @JSONField(name = "is_smoke") private int isSmoke;

  @JSONField(name = "is_drink") private int isDrink;

  private String degree;

  /**
   * deserialize = false makes fastjson ignore this field when parsing, so an incoming car value
   * goes only to hasCar; the same holds for house below.
   */
  @JSONField(deserialize = false) private String car;

  @JSONField(deserialize = false) private String house;

  private String height;

  public SpouseCondition() {
  }

  /**
   * Takes all fourteen values in declaration order; hasHouse is a String and hasCar an int, and
   * both sit beside the separate car and house Strings, so arguments are easy to mix up.
   */
  public SpouseCondition(int gender, int age, int marriage, int province, int city, int district,
      String hasHouse, int hasCar, int isSmoke, int isDrink, String degree, String car,
      String house,
      String height) {
    this.gender = gender;
    this.age = age;
    this.marriage = marriage;
    this.province = province;
    this.city = city;
    this.district = district;
    this.hasHouse = hasHouse;
    this.hasCar = hasCar;
    this.isSmoke = isSmoke;
    this.isDrink = isDrink;
    this.degree = degree;
    this.car = car;
    this.house = house;
    this.height = height;
  }

  @Override public String toString() {
    return "SpouseCondition(gender="
        + this.getGender()
        + ", age="
        + this.getAge()
        + ", marriage="
        + this.getMarriage()
        + ", province="
        + this.getProvince()
        + ", city="
        + this.getCity()
        + ", district="
        + this.getDistrict()
        + ", hasHouse="
        + this.getHasHouse()
        + ", hasCar="
        + this.getHasCar()
        + ", isSmoke="
        + this.getIsSmoke()
        + ", isDrink="
        + this.getIsDrink()
        + ", degree="
        + this.getDegree()
        + ", car="
        + this.getCar()
        + ", house="
        + this.getHouse()
        + ", height="
        + this.getHeight()
        + ")";
  }

  public int getGender() {
    return gender;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public String getDegree() {
    return degree;
  }

  public void setDegree(String degree) {
    this.degree = degree;
  }

  public void setCar(String car) {
    this.car = car;
  }

  public void setHouse(String house) {
    this.house = house;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public String getCar() {
    return car;
  }

  public String getHouse() {
    return house;
  }

  public String getHeight() {
    return height;
  }

  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public int getMarriage() {
    return marriage;
  }

  public void setMarriage(int marriage) {
    this.marriage = marriage;
  }

  public int getProvince() {
    return province;
  }

  public void setProvince(int province) {
    this.province = province;
  }

  public int getCity() {
    return city;
  }

  public void setCity(int city) {
    this.city = city;
  }

  public int getDistrict() {
    return district;
  }

  public void setDistrict(int district) {
    this.district = district;
  }

  public void setHasHouse(String hasHouse) {
    this.hasHouse = hasHouse;
  }

  public String getHasHouse() {
    return hasHouse;
  }

  public int getHasCar() {
    return hasCar;
  }

  public void setHasCar(int hasCar) {
    this.hasCar = hasCar;
  }

  public int getIsSmoke() {
    return isSmoke;
  }

  public void setIsSmoke(int isSmoke) {
    this.isSmoke = isSmoke;
  }

  public int getIsDrink() {
    return isDrink;
  }

  public void setIsDrink(int isDrink) {
    this.isDrink = isDrink;
  }
}
