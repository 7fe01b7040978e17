package com.pelvitix.radio.data;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * A channel row of the home list, JSON {"channelId", "channelName", "showStyle", "shortURL",
 * "contents"}. showStyle is the home-list view type (10 horizontal shows, 20 vertical episodes,
 * 30 horizontal live shows, 10002 recently played); an empty shortURL hides "view more".
 */
public class ContentGroup extends BaseData {
    public String channelId;
    public String channelName;
    public int showStyle;
    public String shortURL;
    public List<Audio> contents;

    /**
     * The number of contents; 0 when there are none.
     */
    public int getSize() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public String getId() {
        return channelId;
    }

    @Override
    public int getType() {
        return showStyle;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ContentGroup.class != o.getClass()) return false;
        ContentGroup that = (ContentGroup) o;
        return showStyle == that.showStyle &&
                Objects.equals(channelId, that.channelId) &&
                Objects.equals(channelName, that.channelName) &&
                Objects.equals(shortURL, that.shortURL) &&
                Objects.equals(contents, that.contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, channelName, showStyle, shortURL, contents);
    }
}
