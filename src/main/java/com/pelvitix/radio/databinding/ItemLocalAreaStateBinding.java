/*
 * Wraps item_local_area_state, whose LinearLayout root carries ivArrow, a RadioButton and
 * tvAreaStateName. The inflate overloads create the tree and bind resolves the three children by
 * id. The holder is built only when all three are present; otherwise bind throws with the name of
 * the first one missing.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemLocalAreaStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvAreaStateName;

  /**
   * Parameters arrive in the same order bind finds them; the constructor just stores them.
   */
  public ItemLocalAreaStateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull RadioButton radioButton,
      @NonNull TextView tvAreaStateName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.radioButton = radioButton;
    this.tvAreaStateName = tvAreaStateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAreaStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAreaStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_area_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalAreaStateBinding bind(@NonNull View rootView) {
    // Written immediately before each lookup, so after a failed one it identifies the missing
    // view; e.g. if iv_arrow exists but radio_button does not, id equals R.id.radio_button when
    // control leaves the block.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_area_state_name;
      TextView tvAreaStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaStateName == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null; the cast still requires the
      // root to be a LinearLayout.
      return new ItemLocalAreaStateBinding((LinearLayout) rootView, ivArrow, radioButton, tvAreaStateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
