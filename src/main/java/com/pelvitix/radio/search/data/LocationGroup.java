/*
 * Holds a named group of SearchData entries, with equality over both name and list. The location
 * adapter uses this equality to decide whether a group row must be redrawn.
 */
package com.pelvitix.radio.search.data;

import java.util.List;
import java.util.Objects;

public class LocationGroup {
    public String name;
    public List<SearchData> list;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LocationGroup.class != o.getClass()) return false;
        LocationGroup that = (LocationGroup) o;
        return Objects.equals(name, that.name) && Objects.equals(list, that.list);
    }

    public List<SearchData> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        // A null list counts as an empty group, so this returns 0 and does not throw.
        return list != null ? list.size() : 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, list);
    }

    public void setList(List<SearchData> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
