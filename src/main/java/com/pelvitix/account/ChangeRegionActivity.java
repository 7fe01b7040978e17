/*
 * Shows the change-region layout in an activity that inherits the account-authenticator result
 * handling, so finishing it reports a result or a cancellation to any waiting account request.
 */
package com.pelvitix.account;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;

import app.resources.LayoutRes;

public class ChangeRegionActivity extends BaseAccountAuthenticatorActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.change_region);
    }
}
