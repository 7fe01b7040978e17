package com.pelvitix.radio.data;

import java.util.List;
import java.util.Objects;

/**
 * One group of the audio-group screen, JSON {"type", "name", "showMore", "contents"}. type is the
 * content type that the group's "view more" list asks for.
 */
public class ContentData {
    public int type;
    public String name;
    public boolean showMore;
    public List<Audio> contents;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ContentData.class != o.getClass()) return false;
        ContentData that = (ContentData) o;
        return type == that.type &&
                showMore == that.showMore &&
                Objects.equals(name, that.name) &&
                Objects.equals(contents, that.contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, showMore, contents);
    }
}
