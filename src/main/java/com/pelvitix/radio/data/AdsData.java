/*
 * Groups ad spots under a platform string as one parsed payload.
 */
package com.pelvitix.radio.data;

import java.util.List;

public class AdsData {
    public String platform;
    public List<AdSpots> adSpots;
}
