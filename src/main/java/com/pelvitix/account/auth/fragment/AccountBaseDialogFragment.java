/*
 * Builds the bottom-anchored login sheet for LoginDialogFragment. onCreateDialog inflates the
 * login layout and sets the fragment as the click listener for the close, social-login, join and
 * sign-in views. It wires Facebook login through a CallbackManager kept on the fragment and builds
 * a terms-and-privacy line with two tappable spans. A country check toggles an extra view group,
 * and the window is then made transparent, full width and slid in from the bottom. onDestroy
 * dismisses the dialog if it is still showing while the activity lives on.
 */
package com.pelvitix.account.auth.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.FacebookLoginCallback;
import account.auth.callbacks.OpenPrivacyPolicyAction;
import account.auth.callbacks.OpenTermsAction;
import app.country.CountryManager;
import app.format.ErrorTipBuilder;
import lib.app.common.base.App2;

public abstract class AccountBaseDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // No dialog is built without a host activity, since the activity is the Dialog's context.
        if (getActivity() == null) {
            return null;
        }

        final Dialog dialog = new Dialog(getActivity(), StyleRes.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The cast ties this base class to LoginDialogFragment: any other subclass fails here with
        // ClassCastException, and the fragment must implement View.OnClickListener for the
        // listeners below.
        LoginDialogFragment fragment = (LoginDialogFragment) this;
        dialog.setContentView(LayoutRes.fragment_login);
        dialog.findViewById(ViewId.close).setOnClickListener(fragment);
        dialog.findViewById(ViewId.img_login_facebook).setOnClickListener(fragment);
        // A new CallbackManager is stored on the fragment and registered with the shared
        // LoginManager, so Facebook results routed through it reach the FacebookLoginCallback
        // bound to this fragment.
        fragment.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(fragment.callbackManager, new FacebookLoginCallback(fragment));
        dialog.findViewById(ViewId.img_login_google).setOnClickListener(fragment);
        dialog.findViewById(ViewId.join_number_btn).setOnClickListener(fragment);
        dialog.findViewById(ViewId.join_email_btn).setOnClickListener(fragment);
        dialog.findViewById(ViewId.login_in_btn).setOnClickListener(fragment);
        dialog.findViewById(ViewId.have_account).setOnClickListener(fragment);

        fragment.privacyText = (TextView) dialog.findViewById(ViewId.privacy);
        // The line is built in order: the privay_1 text, a space, the tappable terms span, two
        // spaces, the "and" word, a space and the tappable privacy span. Both spans use the same
        // link colour and open their pages through actions that hold the fragment.
        ErrorTipBuilder privacyHint = new ErrorTipBuilder(App2.instance.getString(StringIds.privay_1));
        privacyHint.append(" ");
        privacyHint.appendClickable(App2.instance.getString(StringIds.sign_up_hint_2), Color.parseColor("#2cef9c"),
                new OpenTermsAction(fragment));
        privacyHint.append("  ");
        privacyHint.append(fragment.getString(StringIds.and));
        privacyHint.append(" ");
        privacyHint.appendClickable(fragment.getString(StringIds.sign_up_hint_3), Color.parseColor("#2cef9c"),
                new OpenPrivacyPolicyAction(fragment));
        fragment.privacyText.setText(privacyHint);
        // LinkMovementMethod is what lets the clickable spans receive taps; without it the text
        // renders but the links do nothing.
        fragment.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setCanceledOnTouchOutside(true);

        // this group is only shown for Nigeria
        Group group = (Group) dialog.findViewById(ViewId.group);
        // Putting the literal first in equals also covers a null country, which hides the group.
        if ("ng".equals(CountryManager.getCountry())) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show. Bottom gravity
            // with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a full-width sheet
            // pinned to the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(StyleRes.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog = getDialog();
        // Dismisses only while the dialog is showing, an activity is attached and that activity is
        // not finishing.
        if (dialog != null && dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            dialog.dismiss();
        }
    }
}
