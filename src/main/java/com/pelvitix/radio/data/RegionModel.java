/*
 * Region group for an expandable list adapter, exposing its cities as children and comparing equal
 * by all five fields.
 */
package com.pelvitix.radio.data;

import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;
import java.util.Objects;

public class RegionModel implements BaseExpandableRecyclerViewAdapter.GroupItem<CityModel> {
    public String id;
    public String name;
    public List<CityModel> cities;
    public int groupType;
    public String groupName;


    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCities(List<CityModel> cities) {
        this.cities = cities;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCities() {
        return cities;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public int getChildCount() {
        // A null city list counts as zero children, which also makes isExpandable false.
        if (null != cities) {
            return cities.size();
        }
        return 0;
    }

    @Override
    public CityModel getChildAt(int position) {
        // Positions at or past the end give null instead of throwing; with three cities, position
        // 3 returns null.
        return cities.size() <= position ? null : cities.get(position);
    }

    @Override
    public boolean isExpandable() {
        // Only groups with at least one city can expand.
        return getChildCount() > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> otherClass = obj.getClass();
            if (RegionModel.class == otherClass) {
                RegionModel regionModel = (RegionModel) obj;
                // Cities match only when both lists hold equal CityModel elements in the same
                // order; the exact class check excludes subclasses.
                return groupType == regionModel.groupType && Objects.equals(id, regionModel.id)
                        && Objects.equals(name, regionModel.name) && Objects.equals(cities, regionModel.cities)
                        && Objects.equals(groupName, regionModel.groupName);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal regions share a hash code.
        return Objects.hash(id, name, cities, groupType, groupName);
    }
}
