package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.android.uamp.media.weight.DefaultTimeBar;
import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.ColorBackgroundView;
import com.transsnet.more.radio.R;

public final class ShowDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addComment;

  @NonNull
  public final CircleImageView avatarImg;

  @NonNull
  public final ColorBackgroundView background;

  @NonNull
  public final AppCompatImageView comment;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView fastForward;

  @NonNull
  public final OperateAdBinding operateAd;

  @NonNull
  public final AppCompatImageView palyList;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView position;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final ImageView rewind;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout viewEmpty;

  public ShowDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView addComment,
      @NonNull CircleImageView avatarImg, @NonNull ColorBackgroundView background,
      @NonNull AppCompatImageView comment, @NonNull TextView commentTitle,
      @NonNull AppCompatImageView cover, @NonNull TextView duration, @NonNull ImageView fastForward,
      @NonNull OperateAdBinding operateAd, @NonNull AppCompatImageView palyList,
      @NonNull ImageView play, @NonNull TextView position, @NonNull ProgressBar progress,
      @NonNull TextView recommend, @NonNull RecyclerView recommendRecyclerView,
      @NonNull ImageView rewind, @NonNull AppCompatTextView subTitle,
      @NonNull DefaultTimeBar timeBar, @NonNull TextView title, @NonNull RelativeLayout viewEmpty) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.avatarImg = avatarImg;
    this.background = background;
    this.comment = comment;
    this.commentTitle = commentTitle;
    this.cover = cover;
    this.duration = duration;
    this.fastForward = fastForward;
    this.operateAd = operateAd;
    this.palyList = palyList;
    this.play = play;
    this.position = position;
    this.progress = progress;
    this.recommend = recommend;
    this.recommendRecyclerView = recommendRecyclerView;
    this.rewind = rewind;
    this.subTitle = subTitle;
    this.timeBar = timeBar;
    this.title = title;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_comment;
      TextView addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      CircleImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.background;
      ColorBackgroundView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fastForward;
      ImageView fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.operate_ad;
      View operateAd = ViewBindings.findChildViewById(rootView, id);
      if (operateAd == null) {
        break missingId;
      }
      OperateAdBinding binding_operateAd = OperateAdBinding.bind(operateAd);

      id = R.id.palyList;
      AppCompatImageView palyList = ViewBindings.findChildViewById(rootView, id);
      if (palyList == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.rewind;
      ImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_empty;
      RelativeLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new ShowDetailHeaderBinding((LinearLayout) rootView, addComment, avatarImg, background, comment, commentTitle, cover, duration, fastForward, binding_operateAd, palyList, play, position, progress, recommend, recommendRecyclerView, rewind, subTitle, timeBar, title, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
