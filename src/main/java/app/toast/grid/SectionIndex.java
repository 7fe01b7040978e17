/*
 * Plain data holder: a total item count and, for each section, its start position, item count,
 * span size and index.
 */
package app.toast.grid;

import java.util.List;

public class SectionIndex {

    public int totalCount;

    public List<SectionInfo> sections;

    public static class SectionInfo{
        public int startPosition;
        public int itemCount;
        public int spanSize;
        public int sectionIndex;
    }
}
