/*
 * Holds the seven required children of layout_playert_state under a ConstraintLayout root:
 * durationText and stateText TextViews, a loadingProgress ProgressBar, nextButton and stateIcon
 * ImageViews, an AppCompatImageView playButton and a DefaultTimeBar. inflate builds the tree and
 * bind resolves duration_text, loading_progress, next_button, play_button, state_icon, state_text
 * and timeBar in that order. It throws at the first one missing and otherwise constructs the
 * holder.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.android.uamp.media.weight.DefaultTimeBar;
import com.transsnet.more.radio.R;

public final class LayoutPlayertStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView nextButton;

  /**
   * Typed AppCompatImageView while nextButton is a plain ImageView; each field matches the class
   * bind casts its lookup to.
   */
  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateText;

  /**
   * Typed as the imported DefaultTimeBar; the timeBar lookup is cast to it on assignment, so
   * another class at that id throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  /**
   * Eight parameters in the order bind finds them, root first; stored without checks.
   */
  public LayoutPlayertStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationText, @NonNull ProgressBar loadingProgress,
      @NonNull ImageView nextButton, @NonNull AppCompatImageView playButton,
      @NonNull ImageView stateIcon, @NonNull TextView stateText, @NonNull DefaultTimeBar timeBar) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.loadingProgress = loadingProgress;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.timeBar = timeBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayertStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayertStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than the parent,
    // which is the tree bind must search.
    View root = inflater.inflate(R.layout.layout_playert_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayertStateBinding bind(@NonNull View rootView) {
    int id;
    // Exits at the first failed lookup; e.g. with the first three found and play_button absent, id
    // is R.id.play_button and the last three ids are never checked.
    missingId: {
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.timeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      return new LayoutPlayertStateBinding((ConstraintLayout) rootView, durationText, loadingProgress, nextButton, playButton, stateIcon, stateText, timeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException so a view missing from the layout is caught when bind
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
