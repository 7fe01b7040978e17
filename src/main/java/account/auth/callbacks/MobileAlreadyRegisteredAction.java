/*
 * Runs when the user taps "log in" in the already-registered tip. It clears the whole fragment
 * back stack and then shows EnterPasswordFragment for the number currently in the input field.
 * That last transaction has no animation and no back-stack entry.
 */
package account.auth.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pelvitix.account.auth.fragment.EnterMobileFragment;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.account.auth.fragment.NewsBaseFragment;

import app.format.ErrorTipBuilder;
import app.util.KeyboardUtil;

/**
 * Log-in action of the "already registered" tip.
 */
public class MobileAlreadyRegisteredAction implements ErrorTipBuilder.TipActionListener {
  public final EnterMobileFragment mobileFragment;

  public MobileAlreadyRegisteredAction(EnterMobileFragment mobileFragment) {
    this.mobileFragment = mobileFragment;
  }

  @Override
  public void onAction() {
    // Reads the field's current text, not the number held by EnterMobileCallback, so edits made
    // after the check are used.
    String mobile = mobileFragment.mobileInput.getText().toString();
    KeyboardUtil.hideKeyboard(mobileFragment.mobileInput);
    // The static flag is true only while the synchronous pop runs, and it is back to false when
    // the password fragment is added.
    NewsBaseFragment.animationEnabled = true;
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry immediately, so the replace below
    // starts from an empty stack.
    mobileFragment.getActivity().getSupportFragmentManager().popBackStackImmediate(null,
        FragmentManager.POP_BACK_STACK_INCLUSIVE);
    NewsBaseFragment.animationEnabled = false;
    EnterPasswordFragment passwordFragment = new EnterPasswordFragment();
    Bundle args = new Bundle();
    args.putString("mobile", mobile);
    passwordFragment.setArguments(args);
    // Without addToBackStack, Back from the password screen does not come back to the mobile
    // screen.
    mobileFragment.getActivity().getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, passwordFragment)
        .commitAllowingStateLoss();
  }
}
