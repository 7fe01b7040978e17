/*
 * Binds the item_audio_history layout, whose root is the project's GridLayoutLayout. It holds a
 * CircleImageView cover, a radio image, and title and subtitle texts. bind resolves cover,
 * iv_radio, subTitle and title in order and builds the binding only when all four are found. The
 * root is exposed through both getRoot and the root field, which are one object.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.GridLayoutLayout;
import com.transsnet.more.radio.R;

public final class ItemAudioHistoryBinding implements ViewBinding {
  @NonNull
  private final GridLayoutLayout rootView;

  @NonNull
  public final GridLayoutLayout root;

  @NonNull
  public final CircleImageView cover;

  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public ItemAudioHistoryBinding(@NonNull GridLayoutLayout rootView, @NonNull CircleImageView cover,
      @NonNull AppCompatImageView ivRadio, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.cover = cover;
    this.ivRadio = ivRadio;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public GridLayoutLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the inflater returns the GridLayoutLayout root itself. Attaching is
    // done by addView below when asked.
    View root = inflater.inflate(R.layout.item_audio_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first absent id ends the search. A layout lacking both subTitle and title reports
      // subTitle.
      id = R.id.cover;
      CircleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      AppCompatImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      // subTitle is camel case while the other ids use underscores; the name searched must match
      // the layout exactly.
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a GridLayoutLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemAudioHistoryBinding((GridLayoutLayout) rootView, cover, ivRadio, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only through a break, with id naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
