/*
 * Holds a list of RegionModel states and a stateCheck string.
 */
package com.pelvitix.radio.data;

import java.util.List;

public class LocationStateListVO {
    public List<RegionModel> states;
    public String stateCheck;
}
