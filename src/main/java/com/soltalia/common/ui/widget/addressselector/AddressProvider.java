/*
 * Supplies a four-level address hierarchy: provinces, then cities by province id, districts by
 * city id and streets by district id. Each list goes to an AddressReceiver callback rather than a
 * return value, so delivery can happen later.
 */
package com.soltalia.common.ui.widget.addressselector;

import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.ui.widget.addressselector.model.Province;
import com.soltalia.common.ui.widget.addressselector.model.Street;

import java.util.List;

public interface AddressProvider {

    interface AddressReceiver<T> {
        void send(List<T> items);
    }


    void provideProvinces(AddressReceiver<Province> receiver);


    void provideCitiesWith(int provinceId, AddressReceiver<City> receiver);


    void provideDistrictsWith(int cityId, AddressReceiver<District> receiver);

    void provideStreetsWith(int districtId, AddressReceiver<Street> receiver);

}
