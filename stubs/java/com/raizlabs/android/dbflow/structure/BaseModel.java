// Stand-in for DBFlow's BaseModel: the superclass of table models (no member is used here).
package com.raizlabs.android.dbflow.structure;

public class BaseModel {
}
