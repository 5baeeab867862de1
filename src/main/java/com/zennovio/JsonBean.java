/*
 * Top-level place entry for the place picker: its name is the first-level picker text, and each
 * CityBean pairs a city name with its list of area names.
 */
package com.zennovio;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // Returns the same value as getName. The birthplace dialog uses it as the first part of
        // the selected place text.
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }


    }
}
