/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: a picked
   city, written from its callers. */
package com.lljjcoder.bean;

/**
 * A city of the city picker's region data.
 */
public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
