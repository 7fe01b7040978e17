/*
 * Holds typed references to the activity_setting layout: a LinearLayout root with a back image;
 * two SwitchMaterial toggles; title, cache size and version TextViews; and four FrameLayouts named
 * viewChangeCountry, viewClearCache, viewLogout and viewSubmitInternetRadio. inflate creates the
 * views and passes the root to bind. bind resolves the ten ids in order and throws on the first
 * the layout lacks, so a returned binding never holds a null field.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.transsnet.more.radio.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * SwitchMaterial is the Material Components switch; the view under this id must be one, or the
   * assignment fails.
   */
  @NonNull
  public final SwitchMaterial switchDataReminder;

  @NonNull
  public final SwitchMaterial switchPush;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Bound as FrameLayouts, so each of these four ids must belong to a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout viewChangeCountry;

  @NonNull
  public final FrameLayout viewClearCache;

  @NonNull
  public final FrameLayout viewLogout;

  @NonNull
  public final FrameLayout viewSubmitInternetRadio;

  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull SwitchMaterial switchDataReminder, @NonNull SwitchMaterial switchPush,
      @NonNull TextView title, @NonNull TextView tvCacheSize, @NonNull TextView tvVersion,
      @NonNull FrameLayout viewChangeCountry, @NonNull FrameLayout viewClearCache,
      @NonNull FrameLayout viewLogout, @NonNull FrameLayout viewSubmitInternetRadio) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchDataReminder = switchDataReminder;
    this.switchPush = switchPush;
    this.title = title;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
    this.viewChangeCountry = viewChangeCountry;
    this.viewClearCache = viewClearCache;
    this.viewLogout = viewLogout;
    this.viewSubmitInternetRadio = viewSubmitInternetRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so inflate returns the layout root, which bind expects; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each id is stored before its lookup, so the first null result breaks to the
    // throw with that id.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_data_reminder;
      SwitchMaterial switchDataReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchDataReminder == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchMaterial switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so a view with the same id elsewhere in the window is
      // not picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_change_country;
      FrameLayout viewChangeCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeCountry == null) {
        break missingId;
      }

      id = R.id.view_clear_cache;
      FrameLayout viewClearCache = ViewBindings.findChildViewById(rootView, id);
      if (viewClearCache == null) {
        break missingId;
      }

      id = R.id.view_logout;
      FrameLayout viewLogout = ViewBindings.findChildViewById(rootView, id);
      if (viewLogout == null) {
        break missingId;
      }

      id = R.id.view_submit_internet_radio;
      FrameLayout viewSubmitInternetRadio = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitInternetRadio == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, switchDataReminder, switchPush, title, tvCacheSize, tvVersion, viewChangeCountry, viewClearCache, viewLogout, viewSubmitInternetRadio);
    }
    // getResourceName yields the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
