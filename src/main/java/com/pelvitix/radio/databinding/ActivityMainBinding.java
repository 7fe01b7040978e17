/*
 * Holds typed references to the activity_main layout: a LinearLayout root with a
 * BottomNavigationView, a FrameLayout for fragment content, a FrameLayout player bar container and
 * a ViewStub for a no-network view. inflate creates the views and passes the root to bind, which
 * checks the four ids in order and throws on the first one absent.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.transsnet.more.radio.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final FrameLayout playerBarContainer;

  /**
   * Holds the stub, not what it inflates. Once ViewStub.inflate runs, the stub removes itself from
   * the hierarchy, and this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub viewStubNoNetwork;

  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout fragmentContent,
      @NonNull FrameLayout playerBarContainer, @NonNull ViewStub viewStubNoNetwork) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContent = fragmentContent;
    this.playerBarContainer = playerBarContainer;
    this.viewStubNoNetwork = viewStubNoNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the layout root is returned for bind; the attach below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still naming that view.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.player_bar_container;
      FrameLayout playerBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBarContainer == null) {
        break missingId;
      }

      id = R.id.view_stub_no_network;
      // The stub is looked up while it is still part of the tree, which holds only until it is
      // inflated.
      ViewStub viewStubNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNoNetwork == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, fragmentContent, playerBarContainer, viewStubNoNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
