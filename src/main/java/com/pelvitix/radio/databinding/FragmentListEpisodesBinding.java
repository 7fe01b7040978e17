package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor takes eight views but keeps seven. Its parameter order differs from the field
 * order: filterButton sits between countText and episodeList.
 */
public final class FragmentListEpisodesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final OperateAdBinding adBanner;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout listHeader;

  @NonNull
  public final TextView emptyText;

  // filterButton is accepted but not kept as a field
  public FragmentListEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull AppCompatImageView filterButton,
      @NonNull RecyclerView episodeList, @NonNull OperateAdBinding adBanner,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout listHeader,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.countText = countText;
    this.episodeList = episodeList;
    this.adBanner = adBanner;
    this.icon = icon;
    this.listHeader = listHeader;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
