package com.pelvitix.radio.data;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * The internet-radio entry card of the home list (type code 10001), showing the cover URLs the
 * server lists.
 */
public class InternetRadio extends BaseData {
    private List<String> covers;

    public List<String> getCovers() {
        return covers;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    @Override
    public int getType() {
        return 10001;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || InternetRadio.class != o.getClass()) return false;
        InternetRadio that = (InternetRadio) o;
        return Objects.equals(covers, that.covers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(covers);
    }
}
