/*
 * Picks the first authentication screen from intent flags and shows it as a fragment over the
 * whole content area. KEY_IS_CHANGE_PASSWORD leads to the old-password screen; KEY_IS_SIGN_UP
 * leads to either the Google email hint picker, whose answer comes back through onActivityResult,
 * or the mobile entry screen, chosen by KEY_IS_EMAIL; with neither flag set, the password screen
 * opens for the last used account. Screens are added only on a fresh start, since a recreated
 * activity gets its fragments back from the fragment manager. Finishing ends with the screen
 * sliding out toward the bottom.
 */
package com.pelvitix.account.auth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;
import com.pelvitix.account.auth.fragment.EnterEmailFragment;
import com.pelvitix.account.auth.fragment.EnterMobileFragment;
import com.pelvitix.account.auth.fragment.EnterOldPasswordFragment;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;

import app.resources.AnimRes;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;

import app.util.KeyboardUtil;

public class AuthActivity extends BaseAccountAuthenticatorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment, so adding again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            if(getIntent().getBooleanExtra("KEY_IS_CHANGE_PASSWORD", false)) {
                Fragment enterOldPasswordFragment = new EnterOldPasswordFragment();
                Bundle bundle =new Bundle();
                // The fragment reads is_email to know whether the account is an email or a phone
                // number.
                bundle.putBoolean("is_email", getIntent().getBooleanExtra("KEY_IS_EMAIL", false));
                enterOldPasswordFragment.setArguments(bundle);
                addFragment(enterOldPasswordFragment);
            } else {
                if(getIntent().getBooleanExtra("KEY_IS_SIGN_UP", false)) {
                    boolean isEmail = getIntent().getBooleanExtra("KEY_IS_EMAIL", false);
                    if(isEmail) {
                        // build a hint request for the Google account email picker
                        CredentialPickerConfig credentialPickerConfig = new CredentialPickerConfig.Builder().build();
                        // The picker offers only Google-account email addresses.
                        HintRequest hintRequest = new HintRequest.Builder()
                                .setHintPickerConfig(credentialPickerConfig)
                                .setEmailAddressIdentifierSupported(true)
                                .setAccountTypes(IdentityProviders.GOOGLE)
                                .build();

                        // set up an API client for the credentials API
                        GoogleApiClient apiClient = new GoogleApiClient.Builder(App2.instance)
                                .addApi(Auth.CREDENTIALS_API)
                                .build();

                        // build the hint picker intent
                        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest);
                        try {
                            // Request code 456 routes the picker result to onActivityResult. If
                            // launching fails, EnterEmailFragment opens without a picked email.
                            startIntentSenderForResult(intent.getIntentSender(), 456, null, 0, 0, 0);
                        } catch (Exception ex) {
                            addFragment(new EnterEmailFragment());
                        }
                    } else {
                        Fragment enterMobileFragment = new EnterMobileFragment();
                        addFragment(enterMobileFragment);
                    }
                } else {
                    Fragment enterPasswordFragment = new EnterPasswordFragment();
                    Bundle bundle = new Bundle();
                    // The last used account is passed under the key "mobile", even when is_email
                    // says it is an email address.
                    bundle.putString("mobile", AccountHelper.getInstance().lastAccount);
                    bundle.putBoolean("is_email", getIntent().getBooleanExtra("KEY_IS_EMAIL", false));
                    enterPasswordFragment.setArguments(bundle);
                    addFragment(enterPasswordFragment);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The email screen is always added for this request code, whether or not a credential came
        // back; the address argument is set only on RESULT_OK.
        if(requestCode == 456) {
            Fragment fragment = new EnterEmailFragment();
            if(resultCode == Activity.RESULT_OK) {
                // For an email hint, the credential's id is the chosen address, which reaches the
                // fragment as email_address.
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                Bundle bundle = new Bundle();
                bundle.putString("email_address", credential.getId());
                fragment.setArguments(bundle);
            }
            addFragment(fragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide the soft keyboard
        KeyboardUtil.hideKeyboard(findViewById(android.R.id.content));
    }

    /**
     * Adds without a back stack entry, so pressing back does not remove a screen on its own.
     */
    public final void addFragment(final Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the default exit animation.
        overridePendingTransition(AnimRes.hold, AnimRes.slide_out_bottom);
    }
}
