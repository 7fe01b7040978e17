/*
 * Holds typed references to the activity_internet_radio layout: a ConstraintLayout root with
 * eighteen bound children. These include ImageViews named previous, play, next and save; several
 * text views; a ProgressBar; a loading FrameLayout; a Guideline; a ViewPager2; a horizontal
 * SmartRefresh container; a custom ColorBackgroundView; a status bar holder; a top bar; and one
 * included rate-select layout. inflate creates the views and passes the root to bind. bind
 * resolves the eighteen ids in a fixed order, wraps the include in LayoutRateSelectBinding, and
 * throws on the first id it cannot find.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvitix.radio.widget.ColorBackgroundView;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.transsnet.more.radio.R;

public final class ActivityInternetRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorBackgroundView background;

  @NonNull
  public final AppCompatTextView bitTate;

  /**
   * A Guideline draws nothing; it only positions constrained siblings, and its position can be
   * changed through this reference.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final AppCompatTextView popularRadio;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ProgressBar progress;

  /**
   * A horizontal refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @NonNull
  public final ImageView save;

  /**
   * Binding of the included select_data_track view, not a raw View.
   */
  @NonNull
  public final LayoutRateSelectBinding selectDataTrack;

  /**
   * A plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ViewPager2 viewpager;

  public ActivityInternetRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorBackgroundView background, @NonNull AppCompatTextView bitTate,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivBack,
      @NonNull FrameLayout loading, @NonNull AppCompatTextView location, @NonNull ImageView next,
      @NonNull ImageView play, @NonNull AppCompatTextView popularRadio, @NonNull TextView position,
      @NonNull ImageView previous, @NonNull ProgressBar progress,
      @NonNull SmartRefreshHorizontal refreshLayout, @NonNull ImageView save,
      @NonNull LayoutRateSelectBinding selectDataTrack, @NonNull View statusBarHolder,
      @NonNull LinearLayout topBar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.background = background;
    this.bitTate = bitTate;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.loading = loading;
    this.location = location;
    this.next = next;
    this.play = play;
    this.popularRadio = popularRadio;
    this.position = position;
    this.previous = previous;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.save = save;
    this.selectDataTrack = selectDataTrack;
    this.statusBarHolder = statusBarHolder;
    this.topBar = topBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the layout root, not parent, is returned for bind; attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_internet_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetRadioBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eighteen lookups sets id first. Whichever returns null first breaks out with id
    // naming it, so later ids are not checked.
    missingId: {
      id = R.id.background;
      ColorBackgroundView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bitTate;
      AppCompatTextView bitTate = ViewBindings.findChildViewById(rootView, id);
      if (bitTate == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is found like any other child view, so the layout must give it this id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.popularRadio;
      AppCompatTextView popularRadio = ViewBindings.findChildViewById(rootView, id);
      if (popularRadio == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The lookup's generic result is assigned to SmartRefreshHorizontal, so a view of another
      // type under this id fails with ClassCastException.
      SmartRefreshHorizontal refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_data_track;
      View selectDataTrack = ViewBindings.findChildViewById(rootView, id);
      if (selectDataTrack == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LayoutRateSelectBinding.bind never gets null from
      // here.
      LayoutRateSelectBinding binding_selectDataTrack = LayoutRateSelectBinding.bind(selectDataTrack);

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // This is the last lookup; reaching the return means every child was found.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Arguments follow the constructor's parameter
      // order, with the include passed as its binding.
      return new ActivityInternetRadioBinding((ConstraintLayout) rootView, background, bitTate, guideline, ivBack, loading, location, next, play, popularRadio, position, previous, progress, refreshLayout, save, binding_selectDataTrack, statusBarHolder, topBar, viewpager);
    }
    // The resource name of the absent id is used for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
