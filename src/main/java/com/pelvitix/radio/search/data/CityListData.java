/*
 * Holds one country entry: a type, a name and its regions. Equality covers all three fields, so
 * list diffing can tell when a row's content changed.
 */
package com.pelvitix.radio.search.data;

import com.pelvitix.radio.data.RegionModel;

import java.util.List;
import java.util.Objects;

public class CityListData {
    public int type;
    public String name;
    public List<RegionModel> location;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CityListData.class != o.getClass()) return false;
        CityListData that = (CityListData) o;
        return type == that.type && Objects.equals(name, that.name) && Objects.equals(location, that.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, location);
    }
}
