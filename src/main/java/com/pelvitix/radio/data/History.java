package com.pelvitix.radio.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/**
 * One row of the play-history table `History`, written by the player and read by the history
 * screens. type is the media type (2 episode, 31 internet radio, 32 radio); radioCodeRates is
 * stored as JSON text. HistoryDaoImpl binds and reads every field by column name.
 */
@Entity
public class History {
    @PrimaryKey
    @NonNull
    public String id;
    public String name;
    public String cover;
    public String description;
    public String contentType;
    public String publisherName;
    public String publisherLogo;
    public int size;
    public int duration;
    public String playUrl;
    public String downloadUrl;
    public String showInfoId;
    public long postTime;
    public long historyTime;
    public int type;
    public String topicId;
    public long lastPosition;
    public String showInfoName;
    /**
     * The show page offers to resume only an entry holding 1; closing its resume bar writes 0.
     */
    public int showResume;
    public long frameRate;
    public ArrayList<Audio.RadioCodeRatesBean> radioCodeRates;

    public History() {
    }
}
