package com.pelvitix.account.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.args.BundleHolder;
import app.common.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * AppCompat counterpart of the account authenticator activity. A subclass delivers its result by
 * posting a BundleHolder on the event bus before finishing. If nothing was posted, the request is
 * answered as cancelled.
 */
public class BaseAccountAuthenticatorActivity extends AppCompatActivity {
    public AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    public Bundle resultBundle = null;
    public Disposable busSubscription;

    /**
     * Stores the result that is sent back as the result of the request that caused this
     * Activity to be launched. If no result is set, the request is canceled on finish.
     *
     * @param bundleHolder holds the result returned to the AbstractAccountAuthenticator request
     */
    public void onAuthResult(BundleHolder bundleHolder) throws Exception {
        // Every live instance subscribes, so any BundleHolder posted on the bus overwrites
        // resultBundle in all of them. The last post wins.
        this.resultBundle = bundleHolder.args;
    }

    /**
     * Retrieves the AccountAuthenticatorResponse from the intent and subscribes to results
     * posted on the event bus.
     *
     * @param icicle the save instance data of this Activity, may be null
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.accountAuthenticatorResponse = getIntent().getParcelableExtra(
                AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // Only activities started through AccountManager carry a response. Without one, finish()
        // answers nobody.
        if (this.accountAuthenticatorResponse != null) {
            this.accountAuthenticatorResponse.onRequestContinued();
        }

        busSubscription = EventBus.InstanceHolder.instance.observe(BundleHolder.class)
                .subscribe(this::onAuthResult);
    }


    /**
     * If the AccountAuthenticatorResponse was not set then this call is a no-op.
     * If no result was set then request will be canceled, otherwise the result set in this
     * activity will be used as the result of the request.
     */
    @Override
    public void finish() {
        if (accountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                accountAuthenticatorResponse.onResult(resultBundle);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED,
                        "canceled");
            }
            // Cleared so a second finish() call cannot answer the same request twice.
            accountAuthenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the bus subscription so the bus no longer calls into a destroyed activity.
        EventBus.disposeQuietly(busSubscription);
    }
}
