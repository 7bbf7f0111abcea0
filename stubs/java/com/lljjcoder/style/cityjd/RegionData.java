/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: the region
   data the picker ships with, cut down to a few provinces. */
package com.lljjcoder.style.cityjd;

/**
 * The regions the city picker offers, one city per line: "province|city|district,district,...".
 * A province spans as many lines as it has cities, kept together and in order.
 */
final class RegionData {

    static final String[] LINES = {
            "北京市|北京市|东城区,西城区,朝阳区,海淀区",
            "上海市|上海市|黄浦区,徐汇区,静安区,浦东新区",
            "山西省|太原市|小店区,迎泽区,杏花岭区,万柏林区",
            "山西省|大同市|平城区,云冈区,新荣区",
            "山西省|晋中市|榆次区,太谷区,介休市",
            "广东省|广州市|越秀区,海珠区,天河区,白云区",
            "广东省|深圳市|罗湖区,福田区,南山区,宝安区",
            "浙江省|杭州市|上城区,拱墅区,西湖区,滨江区",
            "浙江省|宁波市|海曙区,江北区,鄞州区",
    };

    private RegionData() {
    }
}
