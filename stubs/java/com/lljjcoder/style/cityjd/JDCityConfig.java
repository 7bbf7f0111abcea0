/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: the settings
   of the JD-style city picker, written from its callers. */
package com.lljjcoder.style.cityjd;

/**
 * Settings of the JD-style city picker.
 */
public class JDCityConfig {

    /**
     * Which levels are picked.
     */
    public enum ShowType {
        PRO_CITY_DIS
    }

    /**
     * The picker always goes down to the district, the only type the app asks for, so the type is
     * not kept.
     */
    public void setShowType(ShowType showType) {
    }

    /**
     * Makes a JDCityConfig.
     */
    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
