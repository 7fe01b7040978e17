/*
 * Binds the fragment_list_episodes layout under a LinearLayout root. It holds an episode count
 * text, a RecyclerView list, an included ad section, and a resume bar made of a container, a name
 * text and a close image. bind resolves the six ids in order. The ad section is found as a plain
 * view and then bound through OperateAdBinding, so its own children are checked in the same call.
 * The outer binding is built only after every lookup and the nested bind have succeeded.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class FragmentListEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodesNum;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding rather than a view, giving typed access to the views inside the operate_ad
   * section through its own fields.
   */
  @NonNull
  public final OperateAdBinding operateAd;

  @NonNull
  public final AppCompatImageView resumeClose;

  @NonNull
  public final ConstraintLayout resumeContainer;

  @NonNull
  public final TextView resumeName;

  public FragmentListEpisodesBinding(@NonNull LinearLayout rootView, @NonNull TextView episodesNum,
      @NonNull RecyclerView list, @NonNull OperateAdBinding operateAd,
      @NonNull AppCompatImageView resumeClose, @NonNull ConstraintLayout resumeContainer,
      @NonNull TextView resumeName) {
    this.rootView = rootView;
    this.episodesNum = episodesNum;
    this.list = list;
    this.operateAd = operateAd;
    this.resumeClose = resumeClose;
    this.resumeContainer = resumeContainer;
    this.resumeName = resumeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListEpisodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episodesNum;
      TextView episodesNum = ViewBindings.findChildViewById(rootView, id);
      if (episodesNum == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.operate_ad;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from the nested binding built next.
      View operateAd = ViewBindings.findChildViewById(rootView, id);
      if (operateAd == null) {
        break missingId;
      }
      // Runs before resumeClose and the rest are searched, so any failure raised by the nested
      // bind comes ahead of the resume-bar checks.
      OperateAdBinding binding_operateAd = OperateAdBinding.bind(operateAd);

      id = R.id.resumeClose;
      AppCompatImageView resumeClose = ViewBindings.findChildViewById(rootView, id);
      if (resumeClose == null) {
        break missingId;
      }

      id = R.id.resumeContainer;
      ConstraintLayout resumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (resumeContainer == null) {
        break missingId;
      }

      id = R.id.resumeName;
      TextView resumeName = ViewBindings.findChildViewById(rootView, id);
      if (resumeName == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw view, so operateAd exposes the
      // included section's fields.
      return new FragmentListEpisodesBinding((LinearLayout) rootView, episodesNum, list, binding_operateAd, resumeClose, resumeContainer, resumeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
