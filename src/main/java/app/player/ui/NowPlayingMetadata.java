/*
 * Immutable value holding what is playing and which player controls apply. Observers read its
 * public final fields directly, and equals, hashCode and toString each cover all ten fields, so
 * two instances built from the same values compare equal and hash alike.
 */
package app.player.ui;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class NowPlayingMetadata {
    public final String mediaId;
    public final Uri albumArtUri;
    public final String title;
    public final String subtitle;
    public final boolean isSeekable;
    public final boolean skipToPreviousEnabled;
    public final boolean skipToNextEnabled;
    /**
     * Passed unchanged to the time bar's setDuration by MetadataObserver.
     */
    public final long duration;
    public final boolean playButtonEnable;
    public final boolean isBuffering;

    public NowPlayingMetadata(String id, Uri albumArtUri, String title, String subtitle, boolean isSeekable, boolean skipToPreviousEnabled, boolean skipToNextEnabled, long duration, boolean playButtonEnable, boolean isBuffering) {
        // mediaId and albumArtUri are required, and these checks throw on null; title and subtitle
        // may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(albumArtUri, "albumArtUri");
        this.mediaId = id;
        this.albumArtUri = albumArtUri;
        this.title = title;
        this.subtitle = subtitle;
        this.isSeekable = isSeekable;
        this.skipToPreviousEnabled = skipToPreviousEnabled;
        this.skipToNextEnabled = skipToNextEnabled;
        this.duration = duration;
        this.playButtonEnable = playButtonEnable;
        this.isBuffering = isBuffering;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NowPlayingMetadata) {
                NowPlayingMetadata metadata = (NowPlayingMetadata) other;
                // References compare with the null-safe areEqual and primitives with ==, so even a
                // one-unit change in duration makes the instances unequal.
                if (Intrinsics.areEqual(this.mediaId, metadata.mediaId) && Intrinsics.areEqual(this.albumArtUri, metadata.albumArtUri) && Intrinsics.areEqual(this.title, metadata.title) && Intrinsics.areEqual(this.subtitle, metadata.subtitle) && this.isSeekable == metadata.isSeekable && this.skipToPreviousEnabled == metadata.skipToPreviousEnabled && this.skipToNextEnabled == metadata.skipToNextEnabled && this.duration == metadata.duration && this.playButtonEnable == metadata.playButtonEnable && this.isBuffering == metadata.isBuffering) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String id = this.mediaId;
        // Folds the fields in declaration order with a multiplier of 31; null references add 0 and
        // booleans add 1 or 0. For example, two instances that differ only in isBuffering have
        // hashes exactly 1 apart, because that field is added last with no multiply.
        int result = (id != null ? id.hashCode() : 0) * 31;
        Uri artUri = this.albumArtUri;
        result = (result + (artUri != null ? artUri.hashCode() : 0)) * 31;
        String text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.subtitle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        result = (result + (this.isSeekable ? 1 : 0)) * 31;
        result = (result + (this.skipToPreviousEnabled ? 1 : 0)) * 31;
        // Long.hashCode XORs the high and low 32 bits of duration before it joins the fold.
        result = ((result + (this.skipToNextEnabled ? 1 : 0)) * 31 + Long.hashCode(this.duration)) * 31;
        result = (result + (this.playButtonEnable ? 1 : 0)) * 31;
        return result + (this.isBuffering ? 1 : 0);
    }

    @Override
    public String toString(){
        // The mediaId field is printed under the label id, matching the constructor parameter
        // name.
        return "NowPlayingMetadata(id=" + this.mediaId + ", albumArtUri=" + this.albumArtUri + ", title=" + this.title + ", subtitle=" + this.subtitle + ", isSeekable=" + this.isSeekable + ", skipToPreviousEnabled=" + this.skipToPreviousEnabled + ", skipToNextEnabled=" + this.skipToNextEnabled + ", duration=" + this.duration + ", playButtonEnable=" + this.playButtonEnable + ", isBuffering=" + this.isBuffering + ")";
    }
}
