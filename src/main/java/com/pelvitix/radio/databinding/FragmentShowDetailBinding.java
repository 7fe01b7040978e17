package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class FragmentShowDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView facebook;

  @NonNull
  public final AppCompatTextView ins;

  @NonNull
  public final AppCompatTextView twitter;

  @NonNull
  public final AppCompatTextView website;

  @NonNull
  public final AppCompatTextView youtube;

  public FragmentShowDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView desc,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView facebook,
      @NonNull AppCompatTextView ins, @NonNull AppCompatTextView twitter,
      @NonNull AppCompatTextView website, @NonNull AppCompatTextView youtube) {
    this.rootView = rootView;
    this.root = rootView;
    this.desc = desc;
    this.email = email;
    this.facebook = facebook;
    this.ins = ins;
    this.twitter = twitter;
    this.website = website;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      AppCompatTextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.ins;
      AppCompatTextView ins = ViewBindings.findChildViewById(rootView, id);
      if (ins == null) {
        break missingId;
      }

      id = R.id.twitter;
      AppCompatTextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.website;
      AppCompatTextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.youtube;
      AppCompatTextView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      return new FragmentShowDetailBinding((NestedScrollView) rootView, desc, email, facebook, ins, twitter, website, youtube);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
