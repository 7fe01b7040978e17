/*
 * Dispatches clicks on the internet radio screen by kind, each branch casting activity to
 * InternetRadioActivity. Kinds 0 to 2 show the current audio's radio code rates in a dialog, go
 * back, and open city selection; 3 toggles the playing item as a favorite; 4 opens the full
 * station list for a result; 5 and 7 report a button event, then skip backward or forward and
 * play; 6 runs a pending data retry and replays the current media.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.fragments.AllRadioActivity;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.pelvitix.radio.fragments.TrackListDialogFragment;
import com.pelvitix.radio.location.CitySelectActivity;
import com.pelvitix.radio.viewmodels.InternetRadioViewModel;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import app.favorites.FavoritesRepository;
import app.player.ui.NowPlayingMetadata;
import app.report.ReportItem;
import download.util.RadioUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InternetRadioClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; values outside 0 to 7 throw a NullPointerException.
   */
  public final int kind;
  /** InternetRadioActivity */
  public final Object activity;

  public InternetRadioClickListener(int kind, Object activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0: 
        InternetRadioActivity internetRadioActivity;
        internetRadioActivity = ((InternetRadioActivity) activity);

        PlayingStateViewModel playingViewModel = 
            InternetRadioActivity
            .playingViewModelOf(internetRadioActivity);
        
        AudioCommon value = playingViewModel.currentAudio.getValue();
        // No current audio, or no rate list, means no dialog is shown.
        if (value != null) {
          ArrayList<Audio.RadioCodeRatesBean> radioCodeRatesBeans 
              = value.getRadioCodeRates();
          if (radioCodeRatesBeans != null) {
            Bundle bundle = new Bundle();
            // The rates go into the fragment's arguments rather than a constructor, so they
            // survive the fragment being recreated.
            bundle.putParcelableArrayList(
                "arg_rates", 
                radioCodeRatesBeans
            );
            TrackListDialogFragment trackListDialogFragment 
                = new TrackListDialogFragment();
            trackListDialogFragment.setArguments(bundle);
            trackListDialogFragment.show(
                internetRadioActivity.getSupportFragmentManager(), 
                "dialog"
            );
          }
        }
        break;
      case 1: 
        internetRadioActivity = (InternetRadioActivity) activity;
        internetRadioActivity.onBackPressed();
        break;
      case 2: 
        internetRadioActivity = ((InternetRadioActivity) activity);
        CitySelectActivity.start(internetRadioActivity, "int_radio");
        break;
      case 3: 
        internetRadioActivity = ((InternetRadioActivity) activity);
        NowPlayingMetadata nowPlayingMetadata = 
            InternetRadioActivity
                .playingViewModelOf(internetRadioActivity)
                .nowPlayingInfo
                .getValue();

        // Stays null when there is no now-playing info; the favorite calls below then receive a
        // null media id.
        String mediaId = null;
        if (nowPlayingMetadata != null) {
          mediaId = nowPlayingMetadata.mediaId;
        }

        List<AudioCommon> playList = internetRadioActivity
            .getPlayingViewModel()
            .getPublicQueue()
            .getValue();
        // Find the queued audio that is playing now, if any.
        AudioCommon audio = null;
        if (playList != null) {
          Iterator<AudioCommon> iterator = playList.iterator();
          while (iterator.hasNext()) {
            AudioCommon candidate = iterator.next();
            // areEqual is null-safe, so with a null mediaId a queued item whose id is null would
            // match.
            if (Intrinsics.areEqual(candidate
                .getId(), mediaId)) {
              audio = candidate;
              break;
            }
          }
        }
        // Unsaves only when the playing item is found in the queue and is already saved; if it is
        // missing from the queue, the save branch runs instead.
        if (audio != null && audio
            .isSaved()) {
          FavoritesRepository
              .getInstance()
              .unsaveFavorite(mediaId, "Radio");
        } else {
          FavoritesRepository
              .getInstance()
              .saveFavorite(mediaId, "Radio", 
                  internetRadioActivity.radioTag, 
                  null);
        }
        break;
      case 4: 
        // Casting null yields null, so this check skips the launch when no activity was given.
        FragmentActivity fragmentActivity = (InternetRadioActivity) activity;
        if (fragmentActivity != null) {
          // The result comes back to the activity's onActivityResult with request code 100.
          fragmentActivity.startActivityForResult(
              new Intent(fragmentActivity, AllRadioActivity.class), 
              100
          );
        }
        break;
      case 5: 
        ReportItem.Builder builder0;
        // The previous-button click is reported before the track changes.
        builder0 = new ReportItem.Builder();
        builder0.action = "btn_clk";
        builder0.refer = "play_prev";
        ReportItem item0 = builder0.build();
        RadioUtils.reportNewsEvent(item0);
        internetRadioActivity = ((InternetRadioActivity) activity);
        playingViewModel = InternetRadioActivity
            .playingViewModelOf(internetRadioActivity);

        // Play is issued right after the skip, so each click both moves to the other item and
        // starts playback.
        playingViewModel.connection.getTransportControls()
            .skipToPrevious();
        playingViewModel.connection.getTransportControls()
            .play();
        break;
      case 6: 
        internetRadioActivity = ((InternetRadioActivity) activity);
        InternetRadioViewModel radioDataViewModel 
            = InternetRadioActivity
                .radioViewModelOf(internetRadioActivity);
        
        // Run the pending retry action once.
        Function0 retry = radioDataViewModel.retryAction;
        // Cleared before invoking, so a stored action runs at most once, and a retry that stores a
        // new action keeps that new one.
        radioDataViewModel.retryAction = null;
        if (retry != null) {
          retry.invoke();
        }
        
        internetRadioActivity = ((InternetRadioActivity) activity);
        NowPlayingMetadata data 
            = internetRadioActivity
                .getPlayingViewModel()
                .nowPlayingInfo
                .getValue();
        
        // Replays the media from the latest now-playing info, if any, after the retry has been
        // invoked.
        if (data != null) {
          internetRadioActivity.getPlayingViewModel().playMediaId(data.mediaId);
        }
        break;
      case 7: 
        ReportItem.Builder builder1;
        builder1 = new ReportItem.Builder();
        builder1.action = "btn_clk";
        builder1.refer = "play_next";
    
        ReportItem item1 = builder1.build();
    
        // Same reporting and control sequence as kind 5, toward the next item.
        RadioUtils.reportNewsEvent(item1);
        
        internetRadioActivity = ((InternetRadioActivity) activity);

        playingViewModel = InternetRadioActivity
            .playingViewModelOf(internetRadioActivity);
        
        playingViewModel.connection.getTransportControls()
            .skipToNext();
        playingViewModel.connection.getTransportControls()
            .play();
        break;
      default:
        throw null;
    }
  }

}
