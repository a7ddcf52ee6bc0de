/*
 * Looks up a province, city or district name by id in the DBFlow address tables. Each finder runs
 * a select with an id equality filter and hands the resulting list to nameOf. nameOf then takes
 * the name of the first row.
 */
package com.soltalia.common.utils;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.City_Table;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.ui.widget.addressselector.model.District_Table;
import com.soltalia.common.ui.widget.addressselector.model.LocationBaseModel;
import com.soltalia.common.ui.widget.addressselector.model.Province;
import com.soltalia.common.ui.widget.addressselector.model.Province_Table;

import java.util.List;

/**
 * 按id从地址库查名称；没有这个id时为空字符串
 */
public class AddressUtil {

    public static String findProvinceById(int id) {
        return nameOf(SQLite.select().from(Province.class).where(Province_Table.id.eq(id)).flowQueryList());
    }

    public static String findCityById(int id) {
        return nameOf(SQLite.select().from(City.class).where(City_Table.id.eq(id)).flowQueryList());
    }

    public static String findDistrictById(int id) {
        return nameOf(SQLite.select().from(District.class).where(District_Table.id.eq(id)).flowQueryList());
    }

    /**
     * If ids repeat, only the first row counts. An empty list gives the empty string rather than
     * null, so a missing id never yields a null name.
     */
    private static String nameOf(List<? extends LocationBaseModel> rows) {
        return rows.isEmpty() ? "" : rows.get(0).name;
    }
}
