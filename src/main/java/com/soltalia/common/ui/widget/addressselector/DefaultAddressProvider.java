/*
 * Reads address rows from the local DBFlow database and passes them synchronously to the supplied
 * receiver. Provinces come unfiltered, while cities, districts and streets are filtered by their
 * parent's id. Callers therefore step from province to city to district to street, feeding each
 * chosen row's id into the next call. An id with no children yields an empty list.
 */
package com.soltalia.common.ui.widget.addressselector;

import com.raizlabs.android.dbflow.list.FlowQueryList;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.City_Table;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.ui.widget.addressselector.model.District_Table;
import com.soltalia.common.ui.widget.addressselector.model.Province;
import com.soltalia.common.ui.widget.addressselector.model.Street;
import com.soltalia.common.ui.widget.addressselector.model.Street_Table;

import java.util.ArrayList;

public class DefaultAddressProvider implements AddressProvider {

  @Override
  public void provideProvinces(AddressReceiver<Province> receiver) {
    FlowQueryList<Province> provinces = SQLite.select().from(Province.class).flowQueryList();
    // The rows are copied into a plain ArrayList before close() releases the query list's cursor,
    // so the receiver keeps a usable list.
    receiver.send(new ArrayList<>(provinces));
    provinces.close();
  }

  @Override
  public void provideCitiesWith(int provinceID, AddressReceiver<City> receiver) {
    // Only cities whose province_id equals the argument are returned; for example, 3 yields every
    // city row stored with province_id 3.
    FlowQueryList<City> cities = SQLite.select()
        .from(City.class)
        .where(City_Table.province_id.eq(provinceID))
        .flowQueryList();
    receiver.send(new ArrayList<>(cities));
    cities.close();
  }

  @Override
  public void provideDistrictsWith(int cityID, AddressReceiver<District> receiver) {
    FlowQueryList<District> districts = SQLite.select()
        .from(District.class)
        .where(District_Table.city_id.eq(cityID))
        .flowQueryList();
    receiver.send(new ArrayList<>(districts));
    districts.close();
  }

  @Override
  public void provideStreetsWith(int districtID, AddressReceiver<Street> receiver) {
    FlowQueryList<Street> streetFlowQueryList = SQLite.select()
        .from(Street.class)
        .where(Street_Table.district_id.eq(districtID))
        .flowQueryList();
    receiver.send(new ArrayList<>(streetFlowQueryList));
    streetFlowQueryList.close();
  }
}
