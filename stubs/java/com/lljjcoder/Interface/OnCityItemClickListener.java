/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: the listener
   of the city picker, written from its callers. */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Told the picked province, city and district, or that the picker was closed without a pick.
 */
public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
