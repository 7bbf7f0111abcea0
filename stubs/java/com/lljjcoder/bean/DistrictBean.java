/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: a picked
   district, written from its callers. */
package com.lljjcoder.bean;

/**
 * A district of the city picker's region data.
 */
public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
