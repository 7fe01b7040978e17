/*
 * Switches the radio detail layout between group2 and descContainer, with kind choosing the
 * direction: 0 hides group2 and shows the description container, 1 does the reverse. On API 21 and
 * above the change is animated with a 240 ms fade on the activity binding's constraint layout.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.pelvitix.radio.databinding.ActivityRadioDetailBinding;
import com.pelvitix.radio.fragments.RadioPlayingActivity;

public final class RadioDetailToggleClickListener implements View.OnClickListener {
  /**
   * Only 0 and 1 are handled; other values make onClick throw a NullPointerException.
   */
  public final int kind;
  /** ActivityRadioDetailBinding */
  public final Object binding;
  /** RadioPlayingActivity */
  public final Object radioActivity;
  /** Not read by the click handler. */
  public final Object unused;

  public RadioDetailToggleClickListener(int kind,
                                 Object binding,
                                 Object radioActivity,
                                 Object unused) {
    this.kind = kind;
    this.binding = binding;
    this.radioActivity = radioActivity;
    this.unused = unused;
  }

  @Override
  public final void onClick(View v) {
    if (this.kind == 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ConstraintLayout constraintLayout= RadioPlayingActivity
                .bindingOf((RadioPlayingActivity) radioActivity).constraintLayout;
        Transition explode = new Fade();
        explode.setDuration(240L);
        // beginDelayedTransition records the current layout, so it must run before the visibility
        // changes below for them to fade.
        TransitionManager.beginDelayedTransition(constraintLayout, explode);
      }

      // The Group sets the visibility of every view it references at once.
      Group group = ((ActivityRadioDetailBinding) binding).group2;
      group.setVisibility(View.GONE);

      LinearLayout descContainer = ((ActivityRadioDetailBinding) binding).descContainer;
      descContainer.setVisibility(View.VISIBLE);
    } else if (this.kind == 1) {
      // Same fade as kind 0, started before the swap in the other direction.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ConstraintLayout constraintLayout= RadioPlayingActivity
                .bindingOf((RadioPlayingActivity) radioActivity).constraintLayout;
        Transition explode = new Fade();
        explode.setDuration(240L);
        TransitionManager.beginDelayedTransition(constraintLayout, explode);
      }

      LinearLayout descContainer = ((ActivityRadioDetailBinding) binding).descContainer;
      descContainer.setVisibility(View.GONE);

      Group group = ((ActivityRadioDetailBinding) binding).group2;
      group.setVisibility(View.VISIBLE);
    } else throw null;
  }

}
