/*
 * Media type codes for History records; createFromHistory maps these onto Audio type numbers.
 */
package com.pelvitix.radio.data;

public final class AudioCommonKt {
    public static final int MEDIA_TYPE_NONE = -1;
    public static final int MEDIA_TYPE_EPISODE = 2;

    public static final int MEDIA_TYPE_INTERNET_RADIO = 31;
    public static final int MEDIA_TYPE_RADIO = 32;

}
