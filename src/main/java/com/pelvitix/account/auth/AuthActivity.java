package com.pelvitix.account.auth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;
import com.pelvitix.account.auth.fragment.EnterEmailFragment;
import com.pelvitix.account.auth.fragment.EnterMobileFragment;
import com.pelvitix.account.auth.fragment.EnterOldPasswordFragment;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;

import app.resources.AnimRes;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.support.text.util.StringHelper;
import download.util.j;
import e.g.a.e.e.b;
import e.g.a.e.e.j.d;
import e.g.a.e.e.j.l.d1;
import e.g.a.e.e.j.l.s_2;
import e.g.a.e.h.b.e_2;
import e.g.a.e.h.b.f;
import e.g.a.e.l.c;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Entry screen of the auth flow. Intent extras pick the first fragment: KEY_IS_CHANGE_PASSWORD
 * wins over KEY_IS_SIGN_UP. With neither set, the password screen opens prefilled with the last
 * account.
 */
public class AuthActivity extends BaseAccountAuthenticatorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {
        }

        // Fragments are added only on first creation. After recreation the fragment manager
        // restores them, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            if(getIntent().getBooleanExtra("KEY_IS_CHANGE_PASSWORD", false)) {
                Fragment enterOldPasswordFragment = new EnterOldPasswordFragment();
                Bundle bundle =new Bundle();
                bundle.putBoolean("is_email", getIntent().getBooleanExtra("KEY_IS_EMAIL", false));
                enterOldPasswordFragment.setArguments(bundle);
                addFragment(enterOldPasswordFragment);
            } else {
                // Email sign-up opens the system hint picker. Mobile sign-up goes straight to
                // EnterMobileFragment.
                if(getIntent().getBooleanExtra("KEY_IS_SIGN_UP", false)) {
                    boolean isEmail = getIntent().getBooleanExtra("KEY_IS_EMAIL", false);
                    if(isEmail) {
                        // build a hint request for the Google account email picker
                        CredentialPickerConfig credentialPickerConfig = new CredentialPickerConfig(2, false, true, false, 1);
                        j.z(credentialPickerConfig);
                        String[] accountTypes = {"https://accounts.google.com"};
                        HintRequest hintRequest = new HintRequest(2, credentialPickerConfig, true, false, accountTypes, false, null, null);

                        // set up an API client for the credentials API
                        Context appContext = App2.appContext;
                        HashSet requiredScopes = new HashSet<>();
                        AbstractCollection impliedScopes = new HashSet<>();
                        ArrayMap optionalApis = new ArrayMap<>();
                        ArrayMap apis = new ArrayMap<>();
                        b apiAvailability = b.d;
                        e.g.a.e.e.j.a.a_2<e.g.a.e.l.b.a, e.g.a.e.l.a> signInClientBuilder = c.c;
                        ArrayList<d.a> connectionCallbacks = new ArrayList<>();
                        ArrayList<d.b> connectionFailedListeners = new ArrayList<>();
                        Looper mainLooper = appContext.getMainLooper();
                        String packageName = appContext.getPackageName();
                        String contextClassName = appContext.getClass().getName();
                        e.g.a.e.e.j.a credentialsApi = e.g.a.e.b.a.a.e_3;
                        // The credentials API is the only API put into apis, so the emptiness
                        // check below always passes.
                        j.y(credentialsApi, "Api must not be null");
                        apis.put(credentialsApi, null);
                        e.g.a.e.e.j.a.e_2 baseClientBuilder = credentialsApi.a;
                        j.y(baseClientBuilder, "Base client builder must not be null");
                        List scopes = baseClientBuilder.a(null);
                        impliedScopes.addAll(scopes);
                        requiredScopes.addAll(scopes);
                        e.g.a.e.b.a.e.a credentialsClientApi = e.g.a.e.b.a.a.g;
                        j.q(!apis.isEmpty(), "must call addApi() to add at least one API");
                        e.g.a.e.l.a defaultSignInOptions = e.g.a.e.l.a.d;
                        // apis never holds c.e_3, so the default options are used.
                        e.g.a.e.l.a signInOptions = apis.containsKey(c.e_3) ? (e.g.a.e.l.a) apis.get(c.e_3) : defaultSignInOptions;
                        e.g.a.e.e.m.c clientSettings = new e.g.a.e.e.m.c(null, requiredScopes, optionalApis, 0, null, packageName, contextClassName, signInOptions);
                        Map optionalApiSettings = clientSettings.d;
                        ArrayMap apiOptionalFlags = new ArrayMap<>();
                        ArrayMap clients = new ArrayMap<>();
                        ArrayList<d1> clientCallbacks = new ArrayList<>();
                        e.g.a.e.e.j.a signInApi = null;
                        // At most one client for which b() returns true is allowed. A second one
                        // throws IllegalStateException with the message "<api> cannot be used with
                        // <other>".
                        for (e.g.a.e.e.j.a api : (Set<e.g.a.e.e.j.a>) apis.keySet()) {
                            Object apiOptions = apis.get(api);
                            boolean optional;
                            if (optionalApiSettings.get(api) != null) {
                                optional = true;
                            } else {
                                optional = false;
                            }
                            apiOptionalFlags.put(api, optional);
                            d1 clientCallback = new d1(api, optional);
                            clientCallbacks.add(clientCallback);
                            e.g.a.e.e.j.a.a_2 clientBuilder = api.a;
                            j.z(clientBuilder);
                            e.g.a.e.e.j.a.f client = clientBuilder.b(appContext, mainLooper, clientSettings, apiOptions, clientCallback, clientCallback);
                            clients.put(api.b, client);
                            if (client.b()) {
                                if (signInApi != null) {
                                    String apiName = api.c;
                                    String otherApiName = signInApi.c;
                                    // 21 is the length of the literal " cannot be used with ".
                                    String message = StringHelper.concat(StringHelper.capacityWith(otherApiName, StringHelper.capacityWith(apiName, 21)), apiName,
                                            " cannot be used with ", otherApiName);
                                    throw new IllegalStateException(message);
                                }
                                signInApi = api;
                            }
                        }
                        AbstractSet requiredScopeSet = requiredScopes;
                        // Scopes must equal the implied scopes taken from the base client builder.
                        // Both sets were filled from the same list above.
                        if (signInApi != null) {
                            j.D(true,
                                    "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                                    signInApi.c);
                            j.D(requiredScopeSet.equals(impliedScopes),
                                    "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                                    signInApi.c);
                        }
                        int signInMode = s_2.e(clients.values(), true);
                        ReentrantLock lock = new ReentrantLock();
                        s_2 apiClient = new s_2(appContext, lock, mainLooper, clientSettings, apiAvailability, signInClientBuilder, apiOptionalFlags, connectionCallbacks, connectionFailedListeners, clients, -1, signInMode, clientCallbacks);
                        synchronized (d.a) {
                            // Guarded by the lock on d.a because that collection is shared across
                            // threads.
                            d.a.add(apiClient);
                        }
                        if ((e_2) credentialsClientApi == null) {
                            throw null;
                        }

                        // build the hint picker intent
                        j.y(apiClient, "client must not be null");
                        j.y(hintRequest, "request must not be null");
                        e.g.a.e.e.j.a.g<f> clientKey = e.g.a.e.b.a.a.a_5;
                        e.g.a.e.e.j.a.f credentialsClient = apiClient.o.get(clientKey);
                        j.y(credentialsClient, "Appropriate Api was not requested.");
                        e.g.a.e.b.a.a.a_2 credentialsOptions = ((f) credentialsClient).F;
                        Context clientContext = apiClient.f;
                        String logSessionId = credentialsOptions.f;
                        j.y(clientContext, "context must not be null");
                        j.y(hintRequest, "request must not be null");
                        String callingPackage = credentialsOptions.d;
                        // A missing log session id is generated. A given one is checked for null
                        // before use.
                        if (TextUtils.isEmpty(logSessionId)) {
                            logSessionId = e.g.a.e.h.b.a.a();
                        } else {
                            j.z(logSessionId);
                        }
                        Intent pickerIntent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                                .putExtra("claimedCallingPackage", callingPackage);
                        pickerIntent.putExtra("logSessionId", logSessionId);
                        e.g.a.e.e.m.o.b.U(hintRequest, pickerIntent, "com.google.android.gms.credentials.HintRequest");
                        PendingIntent intent = PendingIntent.getActivity(clientContext, 2000, pickerIntent, 134217728);
                        try {
                            // Request code 456 routes the picker result to onActivityResult. If
                            // launching fails, no fragment is added.
                            startIntentSenderForResult(intent.getIntentSender(), 456, null, 0, 0, 0);
                        } catch (Exception ex) {
                        }
                    } else {
                        Fragment enterMobileFragment = new EnterMobileFragment();
                        addFragment(enterMobileFragment);
                    }
                } else {
                    Fragment enterPasswordFragment = new EnterPasswordFragment();
                    Bundle bundle = new Bundle();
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
        // EnterEmailFragment opens whether or not an account was picked. Only on RESULT_OK is the
        // chosen email passed as "email_address".
        if(requestCode == 456) {
            Fragment fragment = new EnterEmailFragment();
            if(resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                Bundle bundle = new Bundle();
                bundle.putString("email_address", credential.d);
                fragment.setArguments(bundle);
            }
            addFragment(fragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide the soft keyboard
        e.g.a.e.e.m.o.b.D(findViewById(android.R.id.content));
    }

    /**
     * Fragments are added rather than replaced, so each one stacks on the root content view.
     */
    public final void addFragment(final Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-out animation applies to this exit.
        overridePendingTransition(AnimRes.hold, AnimRes.slide_out_bottom);
    }
}
