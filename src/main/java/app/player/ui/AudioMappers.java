/*
 * Converts between the player's audio models: AudioCommon and History records become Audio, Audio
 * becomes AudioCommon or AudioData, and AudioCommon or History becomes EpisodesBean. Each method
 * is a static, stateless field-by-field copy that builds a new target object and returns it.
 * Fields the source lacks get fixed defaults, and History timestamps are turned into display
 * strings through CommonUtilsKt.formatTime.
 */
package app.player.ui;

import com.example.android.uamp.media.data.AudioData;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.data.Publisher;
import com.pelvitix.radio.data.ShowInfoBean;

import app.common.CommonUtilsKt;

import java.util.ArrayList;

public final class AudioMappers {

    /**
     * Copies each shared field from an AudioCommon onto a new Audio, turning the boxed type and
     * state into plain ints.
     */
    public static final Audio toAudio(AudioCommon $this$toAudio) {
        Audio audio = new Audio($this$toAudio.getId());
        audio.id = $this$toAudio.getId();
        audio.name = $this$toAudio.getName();
        audio.cover = $this$toAudio.getCover();
        audio.description = $this$toAudio.getDescription();
        audio.topicId = $this$toAudio.getTopicId();
        audio.size = $this$toAudio.getSize();
        audio.duration = $this$toAudio.getDuration();
        audio.frameRate = $this$toAudio.getFrameRate();
        audio.playUrl = $this$toAudio.getPlayUrl();
        audio.showInfo = $this$toAudio.getShowInfo();
        audio.uploader = $this$toAudio.getUploader();
        audio.historyDateString = $this$toAudio.getHistoryDateString();
        audio.supName = $this$toAudio.getSupName();
        Integer code = $this$toAudio.getType();
        // A null type or state becomes -1; for example, getType() == null gives audio.type = -1,
        // while a value of 2 stays 2.
        audio.type = code != null ? code.intValue() : -1;
        code = $this$toAudio.getState();
        audio.state = code != null ? code.intValue() : -1;
        audio.setRadioCodeRates($this$toAudio.getRadioCodeRates());
        return audio;
    }

    /**
     * Builds an Audio from a history row; History's description goes into supName, not
     * description, and the publisher name and logo are wrapped in a new Publisher.
     */
    public static final Audio historyToAudio(History $this$toAudio) {
        Audio audio = new Audio($this$toAudio.id);
        audio.name = $this$toAudio.name;
        audio.supName = $this$toAudio.description;
        audio.cover = $this$toAudio.cover;
        audio.playUrl = $this$toAudio.playUrl;
        audio.frameRate = $this$toAudio.frameRate;
        Publisher publisher = new Publisher();
        publisher.name = $this$toAudio.publisherName;
        publisher.logo = $this$toAudio.publisherLogo;
        audio.publisher = publisher;
        audio.topicId = $this$toAudio.topicId;
        // Every Audio built here gets type 3.
        audio.type = 3;
        // The stored history time is rendered with the pattern "MMMM dd", which asks for a full
        // month name and a two-digit day.
        audio.historyDateString = CommonUtilsKt.formatTime($this$toAudio.historyTime, "MMMM dd");
        audio.setRadioCodeRates($this$toAudio.radioCodeRates);
        return audio;
    }

    /**
     * Builds an AudioCommon from an Audio, with index as the fourth constructor argument;
     * positions the Audio has no field for are filled with null, 0, 0L, 0.0F or false.
     */
    public static final AudioCommon toAudioCommon(Audio $this$toAudioCommon, int index) {
        String id = $this$toAudioCommon.id;
        String name = $this$toAudioCommon.name;
        String cover = $this$toAudioCommon.cover;
        String description = $this$toAudioCommon.description;
        String topicId = $this$toAudioCommon.topicId;
        Publisher publisher = $this$toAudioCommon.publisher;
        Publisher uploader = $this$toAudioCommon.uploader;
        int size = $this$toAudioCommon.size;
        int duration = $this$toAudioCommon.duration;
        boolean saved = $this$toAudioCommon.saved;
        String playUrl = $this$toAudioCommon.playUrl;
        // showInfo is always a new object, not the Audio's own, so changes to it don't reach the
        // source Audio.
        ShowInfoBean showInfo = new ShowInfoBean();
        showInfo.setId($this$toAudioCommon.showInfo != null ? $this$toAudioCommon.showInfo.getId() : null);
        // The name falls back to supName when there is no showInfo or it has no name; for example,
        // showInfo null and supName "Late Show" give name "Late Show" and a null id.
        showInfo.setName($this$toAudioCommon.showInfo != null
                           && $this$toAudioCommon.showInfo.getName() != null
                           ? $this$toAudioCommon.showInfo.getName()
                           : $this$toAudioCommon.supName);
        String historyDateString = $this$toAudioCommon.historyDateString;
        String supName = $this$toAudioCommon.supName;
        Integer type = $this$toAudioCommon.type;
        Integer state = $this$toAudioCommon.state;
        long frameRate = $this$toAudioCommon.frameRate;
        ArrayList<Audio.RadioCodeRatesBean> radioCodeRates = $this$toAudioCommon.getRadioCodeRates();
        return new AudioCommon(id, name, cover, index, description, null, topicId, publisher,
                uploader, null, size, duration, saved, playUrl, null, 0L, showInfo, false, 0,
                0L, 0.0F, null, historyDateString, supName, type, state, null, frameRate,
                radioCodeRates);
    }

    /**
     * Keeps only the five fields AudioData takes; supName, not description, becomes its
     * description, and cover becomes the icon URI.
     */
    public static final AudioData toAudioData(Audio $this$toAudioData) {
        String id = $this$toAudioData.id;
        String name = $this$toAudioData.name;
        String description = $this$toAudioData.supName;
        String iconUri = $this$toAudioData.cover;
        String streamUri = $this$toAudioData.playUrl;
        return new AudioData(id, name, description, iconUri, streamUri);
    }

    /**
     * Copies the episode fields of an AudioCommon onto a new EpisodesBean, including download
     * state and local file path; index, type, state and code rates are not carried over.
     */
    public static final EpisodesBean toEpisodesBean(AudioCommon $this$toEpisodesBean) {
        EpisodesBean bean = new EpisodesBean();
        bean.setId($this$toEpisodesBean.getId());
        bean.setName($this$toEpisodesBean.getName());
        bean.setCover($this$toEpisodesBean.getCover());
        bean.setDescription($this$toEpisodesBean.getDescription());
        bean.setLanguage($this$toEpisodesBean.getLanguage());
        bean.setTopicId($this$toEpisodesBean.getTopicId());
        bean.setPublisher($this$toEpisodesBean.getPublisher());
        bean.setContentType($this$toEpisodesBean.getContentType());
        bean.setSize($this$toEpisodesBean.getSize());
        bean.setDuration($this$toEpisodesBean.getDuration());
        bean.isSaved = $this$toEpisodesBean.isSaved();
        bean.setPlayUrl($this$toEpisodesBean.getPlayUrl());
        bean.setDownloadUrl($this$toEpisodesBean.getDownloadUrl());
        bean.setPostTime($this$toEpisodesBean.getPostTime());
        bean.setShowInfo($this$toEpisodesBean.getShowInfo());
        bean.setPlaying($this$toEpisodesBean.isPlaying());
        bean.setDownloadStatus($this$toEpisodesBean.getDownloadStatus());
        bean.setDownloadTime($this$toEpisodesBean.getDownloadTime());
        bean.setDownloadProgress($this$toEpisodesBean.getDownloadProgress());
        bean.setLocalFilePath($this$toEpisodesBean.getLocalFilePath());
        bean.historyDateString = $this$toEpisodesBean.getHistoryDateString();
        return bean;
    }

    /**
     * Builds an EpisodesBean from a history row, rebuilding the show info from the flat showInfoId
     * and showInfoName columns.
     */
    public static final EpisodesBean historyToEpisodesBean(History $this$toEpisodesBean) {
        EpisodesBean bean = new EpisodesBean();
        bean.setId($this$toEpisodesBean.id);
        bean.setName($this$toEpisodesBean.name);
        bean.setCover($this$toEpisodesBean.cover);
        bean.setDescription($this$toEpisodesBean.description);
        // publisher gets a freshly constructed Publisher; unlike historyToAudio, no History fields
        // are copied into it.
        bean.setPublisher(new Publisher());
        bean.setTopicId($this$toEpisodesBean.topicId);
        bean.setContentType($this$toEpisodesBean.contentType);
        bean.setSize($this$toEpisodesBean.size);
        bean.setDuration($this$toEpisodesBean.duration);
        bean.setPlayUrl($this$toEpisodesBean.playUrl);
        bean.setDownloadUrl($this$toEpisodesBean.downloadUrl);
        ShowInfoBean showInfoBean = new ShowInfoBean();
        showInfoBean.setId($this$toEpisodesBean.showInfoId);
        showInfoBean.setName($this$toEpisodesBean.showInfoName);
        bean.setShowInfo(showInfoBean);
        bean.setPostTime($this$toEpisodesBean.postTime);
        // Uses the same "MMMM dd" rendering of historyTime as historyToAudio, so both converted
        // forms show the same date text.
        bean.historyDateString = CommonUtilsKt.formatTime($this$toEpisodesBean.historyTime, "MMMM dd");
        return bean;
    }
}
