/*
 * Holds one audio item's metadata, download state and playback details, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens each field in constructor order, and
 * CREATOR.createFromParcel reads the same values back in that same order to rebuild the object.
 * Nullable Ints and lists are written with a leading presence flag so the reader knows whether a
 * value follows. Any field added, removed or reordered must change both sides together, or every
 * later read lands on the wrong bytes.
 */
package com.pelvitix.radio.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Only mediaType has no default, so every construction outside the parcel reader must pass it.
 */
data class AudioCommon(
    var id: String = "",
    val name: String? = null,
    val cover: String? = null,
    var mediaType: Int,
    val description: String? = null,
    val language: String? = null,
    var topicId: String? = null,
    val publisher: Publisher? = null,
    val uploader: Publisher? = null,
    val contentType: String? = null,
    val size: Int = 0,
    val duration: Int = 0,
    var isSaved: Boolean = false,
    var playUrl: String? = null,
    val downloadUrl: String? = null,
    val postTime: Long = 0L,
    val showInfo: ShowInfoBean? = null,
    val isPlaying: Boolean = false,
    val downloadStatus: Int = 0,
    val downloadTime: Long = 0L,
    val downloadProgress: Float = 0f,
    var localFilePath: String? = null,
    var historyDateString: String? = null,
    var supName: String? = null,
    var type: Int? = 0,
    var state: Int? = 0,
    var lives: List<LivesBean>? = null,
    /**
     * 帧率
     */
    val frameRate: Long = 0L,
    var radioCodeRates: ArrayList<Audio.RadioCodeRatesBean>? = null
) : Parcelable {

    /**
     * Serves as the Parcelable.Creator the Android framework looks up by name to rebuild
     * AudioCommon instances.
     */
    companion object CREATOR : Parcelable.Creator<AudioCommon> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AudioCommon {
            // Arguments are positional, so each read must line up with both the constructor
            // parameter at that position and the matching write in writeToParcel.
            return AudioCommon(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(AudioCommon::class.java.classLoader),
                parcel.readParcelable(AudioCommon::class.java.classLoader),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readParcelable(AudioCommon::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) {
                    // Reads the element count written after the presence flag, then exactly that
                    // many Parcelables.
                    val count = parcel.readInt()
                    val list = ArrayList<LivesBean?>(count)
                    repeat(count) {
                        list.add(parcel.readParcelable(AudioCommon::class.java.classLoader))
                    }
                    // The cast to a non-null element type is unchecked because the list was built
                    // from nullable reads.
                    list as List<LivesBean>
                } else null,
                parcel.readLong(),
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val list = ArrayList<Audio.RadioCodeRatesBean?>(count)
                    repeat(count) {
                        list.add(parcel.readParcelable(AudioCommon::class.java.classLoader))
                    }
                    list as ArrayList<Audio.RadioCodeRatesBean>
                } else null
            )
        }

        /**
         * Lets the framework allocate a typed array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<AudioCommon?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Nested Parcelables use the same class loader on read, via the classLoader passed in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(cover)
        writeInt(mediaType)
        writeString(description)
        writeString(language)
        writeString(topicId)
        writeParcelable(publisher, flags)
        writeParcelable(uploader, flags)
        writeString(contentType)
        writeInt(size)
        writeInt(duration)
        // Booleans go out as Ints, and the reader treats any nonzero value as true.
        writeInt(if (isSaved) 1 else 0)
        writeString(playUrl)
        writeString(downloadUrl)
        writeLong(postTime)
        writeParcelable(showInfo, flags)
        writeInt(if (isPlaying) 1 else 0)
        writeInt(downloadStatus)
        writeLong(downloadTime)
        writeFloat(downloadProgress)
        writeString(localFilePath)
        writeString(historyDateString)
        writeString(supName)

        // Writes a flag, then the value, for example type = 5 writes 1 then 5, while null writes
        // only 0 and reads back as null.
        type?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        state?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        // Writes a flag, the size, then each element, so a two-item list writes 1, 2 and then both
        // items.
        lives?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { lv -> writeParcelable(lv, flags) }
        } ?: writeInt(0)

        // Sits between lives and radioCodeRates to match the reader's order.
        writeLong(frameRate)

        radioCodeRates?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { brc -> writeParcelable(brc, flags) }
        } ?: writeInt(0)
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be seen at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class media_type
}
