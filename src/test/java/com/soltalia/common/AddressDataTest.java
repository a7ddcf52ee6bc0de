/*
 * Loads the app's address data, then checks city and district lists by parent id through
 * DefaultAddressProvider. It also checks name lookups by id through AddressUtil, including the
 * result for an unknown id.
 */
package com.soltalia.common;

import static org.junit.Assert.assertEquals;

import com.soltalia.common.ui.widget.addressselector.AddressSelectorLoader;
import com.soltalia.common.ui.widget.addressselector.DefaultAddressProvider;
import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.utils.AddressUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressDataTest {

    @Before
    public void load() {
        // Runs before every test, so each test reads data that has been loaded.
        AddressSelectorLoader.load(RuntimeEnvironment.getApplication());
    }

    @Test
    public void citiesOfProvince() {
        List<City> cities = new ArrayList<>();
        // cities::addAll is the callback, and the size is checked right after, so the test expects
        // the callback to run before provideCitiesWith returns.
        new DefaultAddressProvider().provideCitiesWith(440000, cities::addAll);
        // Province 440000 gives two cities, the first named 广州市, and each city carries its
        // province id.
        assertEquals(2, cities.size());
        assertEquals("广州市", cities.get(0).name);
        assertEquals(440000, cities.get(1).province_id);
    }

    @Test
    public void districtsOfCity() {
        List<District> districts = new ArrayList<>();
        new DefaultAddressProvider().provideDistrictsWith(330100, districts::addAll);
        // City 330100 gives three districts, and the one at index 1 is 西湖区.
        assertEquals(3, districts.size());
        assertEquals("西湖区", districts.get(1).name);
    }

    @Test
    public void namesById() {
        // The ids 110000, 110100 and 110108 are joined with '-' into one string so a single
        // assertion checks all three lookups.
        assertEquals("北京市-北京市-海淀区",
                AddressUtil.findProvinceById(110000) + "-" + AddressUtil.findCityById(110100) + "-"
                        + AddressUtil.findDistrictById(110108));
        // An unknown id such as -1 gives an empty string rather than null or an exception.
        assertEquals("", AddressUtil.findCityById(-1));
    }
}
