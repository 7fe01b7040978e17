package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.android.uamp.media.weight.DefaultTimeBar;

public final class LayoutPlayertStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timer;

  @NonNull
  public final DefaultTimeBar timeBar;

  /**
   * Argument order differs from field order: timer comes second, and currentTime comes before
   * timeBar and time. Both TextView arguments share a type, so swapping them compiles silently.
   */
  public LayoutPlayertStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView timer, @NonNull AppCompatImageView next,
      @NonNull AppCompatImageView play, @NonNull ProgressBar progress,
      @NonNull TextView currentTime, @NonNull DefaultTimeBar timeBar,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.timer = timer;
    this.next = next;
    this.play = play;
    this.progress = progress;
    this.currentTime = currentTime;
    this.timeBar = timeBar;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
