/*
 * Runs when the log-in link in the email error tip is tapped. It reads the entered email, hides
 * the keyboard, empties the fragment back stack, then shows EnterPasswordFragment for that email
 * as the new root content. The static NewsBaseFragment.animationEnabled flag is switched around
 * the pop, so this state is shared with every fragment reading that field.
 */
package account.auth.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvitix.account.auth.fragment.EnterEmailFragment;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.account.auth.fragment.NewsBaseFragment;

import app.format.ErrorTipBuilder.TipActionListener;
import app.util.KeyboardUtil;

public class EnterEmailLoginListener implements TipActionListener {

    public final EnterEmailFragment fragment;

    public EnterEmailLoginListener(EnterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The email is read before the stack is popped, while the fragment's input view still
        // exists.
        String mobileNumber = fragment.emailInput.getText().toString();
        KeyboardUtil.hideKeyboard(fragment.emailInput);

        // Clear the back stack without transition animations
        NewsBaseFragment.animationEnabled = true;
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and it does so synchronously
        // before the flag is switched back.
        fragment.getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        NewsBaseFragment.animationEnabled = false;

        // This local shadows the field, which is why the field is reached as this.fragment below.
        Fragment fragment = new EnterPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobileNumber);
        bundle.putBoolean("is_email", true);
        fragment.setArguments(bundle);

        // No back-stack entry is recorded for this replace, so the password screen becomes the
        // bottom of the stack.
        this.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }
}
