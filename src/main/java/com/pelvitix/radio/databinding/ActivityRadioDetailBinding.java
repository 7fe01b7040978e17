/*
 * Holds typed references to the activity_radio_detail layout: a ConstraintLayout root with
 * twenty-one bound children. Among them are image and text views, a ProgressBar, two
 * ConstraintLayout Group helpers, custom CircleImageView, ColorBackgroundView and RippleBackground
 * views, and two included sub-layouts. inflate creates the views and passes the root to bind. bind
 * resolves the ids in a fixed order, wraps the two includes in their own bindings, and throws on
 * the first id it cannot find. The constraintLayout field is not a child: bind sets it to the root
 * itself, so it and getRoot return the same object.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.ColorBackgroundView;
import com.pelvitix.radio.widget.RippleBackground;
import com.transsnet.more.radio.R;

public final class ActivityRadioDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView is a custom type; the view under avatar_image must be one, or the assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ColorBackgroundView colorBackground;

  /**
   * The same object as rootView and getRoot(), assigned by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A Group draws nothing; it applies visibility and elevation to the views it references, so
   * changing it changes those views together.
   */
  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView errorText;

  /**
   * group2 is a second Group helper and works the same way for its own set of referenced views.
   */
  @NonNull
  public final Group group2;

  /**
   * Binding of the included layout_header view.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final TextView listenerCountText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameText;

  /**
   * A plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView playButton;

  /**
   * Binding of the included rate_select view.
   */
  @NonNull
  public final LayoutRateSelectBinding rateSelect;

  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public ActivityRadioDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ColorBackgroundView colorBackground,
      @NonNull ConstraintLayout constraintLayout, @NonNull Group controlsGroup,
      @NonNull LinearLayout controlsLayout, @NonNull AppCompatImageView coverImage,
      @NonNull LinearLayout descContainer, @NonNull TextView descriptionText,
      @NonNull TextView durationText, @NonNull TextView errorText, @NonNull Group group2,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull TextView listenerCountText,
      @NonNull ProgressBar loadingBar, @NonNull LinearLayout nameLayout, @NonNull TextView nameText,
      @NonNull View overlay, @NonNull ImageView playButton,
      @NonNull LayoutRateSelectBinding rateSelect, @NonNull RippleBackground rippleBackground,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.colorBackground = colorBackground;
    this.constraintLayout = constraintLayout;
    this.controlsGroup = controlsGroup;
    this.controlsLayout = controlsLayout;
    this.coverImage = coverImage;
    this.descContainer = descContainer;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.errorText = errorText;
    this.group2 = group2;
    this.layoutHeader = layoutHeader;
    this.listenerCountText = listenerCountText;
    this.loadingBar = loadingBar;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.overlay = overlay;
    this.playButton = playButton;
    this.rateSelect = rateSelect;
    this.rippleBackground = rippleBackground;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off, inflate returns the layout root that bind needs; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_radio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id first, and the first null breaks to the throw with that
    // id.
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.color_background;
      ColorBackgroundView colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup; this fails with ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.controls_group;
      // Group helpers are found by id like other children, so the layout must give them these ids.
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.desc_container;
      LinearLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LayoutHeaderBinding.bind never gets null from here;
      // rateSelect below follows the same pattern.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.listener_count_text;
      TextView listenerCountText = ViewBindings.findChildViewById(rootView, id);
      if (listenerCountText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.rate_select;
      View rateSelect = ViewBindings.findChildViewById(rootView, id);
      if (rateSelect == null) {
        break missingId;
      }
      LayoutRateSelectBinding binding_rateSelect = LayoutRateSelectBinding.bind(rateSelect);

      id = R.id.ripple_background;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast again here and also passed as constraintLayout,
      // so both constructor arguments are the same view.
      return new ActivityRadioDetailBinding((ConstraintLayout) rootView, avatarImage, colorBackground, constraintLayout, controlsGroup, controlsLayout, coverImage, descContainer, descriptionText, durationText, errorText, group2, binding_layoutHeader, listenerCountText, loadingBar, nameLayout, nameText, overlay, playButton, binding_rateSelect, rippleBackground, timeText, titleText);
    }
    // getResourceName supplies the readable name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
