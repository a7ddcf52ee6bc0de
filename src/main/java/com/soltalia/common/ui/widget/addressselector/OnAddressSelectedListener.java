/*
 * Callback that receives one province, city, district and street together in a single call,
 * ordered from the widest level to the narrowest.
 */
package com.soltalia.common.ui.widget.addressselector;

import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.ui.widget.addressselector.model.Province;
import com.soltalia.common.ui.widget.addressselector.model.Street;

public interface OnAddressSelectedListener {
  void onAddressSelected(Province province, City city, District district, Street street);
}
