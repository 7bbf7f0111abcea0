/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: a picked
   province, written from its callers. */
package com.lljjcoder.bean;

/**
 * A province of the city picker's region data.
 */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
