package com.pelvitix.radio.data;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A city, JSON {"id", "name"}; a child of RegionModel in the pickers and the location row of the
 * home list (type code 10000). selected is set by the client only.
 */
public class CityModel extends BaseData {
    public String id;
    public String name;
    public boolean selected;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getType() {
        return 10000;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || CityModel.class != o.getClass()) return false;
        CityModel that = (CityModel) o;
        return selected == that.selected &&
                Objects.equals(id, that.id) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, selected);
    }
}
