// Stand-in for CityPicker (com.zaaach.citypicker): a city of the picker list.
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
