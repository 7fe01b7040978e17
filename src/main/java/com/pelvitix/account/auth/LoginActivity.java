/*
 * Hosts the login dialog fragment in an activity that closes itself when an auth result or a
 * nickname change arrives on the shared event bus. Both subscriptions deliver on the main thread
 * and are collected in one CompositeDisposable that is released in onDestroy, on top of the bundle
 * subscription set up by the base class. The dialog is added after onCreate returns, through a
 * posted runnable, and is found again by its tag so a restored instance is shown rather than
 * duplicated. Results for two request codes are passed on to that fragment.
 */
package com.pelvitix.account.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;
import com.pelvitix.account.auth.fragment.LoginDialogFragment;

import app.account.auth.LoginFinishListener;
import app.core.common.event.AuthResultEvent;
import app.core.common.event.NicknameChangedEvent;
import app.common.CommonUtilsKt;
import app.common.EventBus;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LoginActivity extends BaseAccountAuthenticatorActivity {
    /**
     * A weak reference, so the nickname subscription does not keep a finished activity from being
     * collected.
     */
    public WeakReference<Activity> activityRef;
    public CompositeDisposable disposables;

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the activity close with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request codes 140 and 9001 are forwarded, and only when the dialog
        // fragment is attached under its tag.
        if (requestCode == 140 || requestCode == 9001) {
            Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
            if (dialogFragment != null) {
                dialogFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);

        // LoginFinishListener receives each auth result on the main thread.
        Disposable authResultSubscription = EventBus.InstanceHolder.instance.observe(AuthResultEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(new LoginFinishListener(this));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(authResultSubscription);

        Disposable nicknameSubscription = EventBus.InstanceHolder.instance.observe(NicknameChangedEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(nicknameChangedEvent -> {
                    // Finishes on any nickname event, saved or cancelled, but not a second time
                    // while already finishing.
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        activityRef.get().finish();
                    }
                });
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(nicknameSubscription);

        // Posting defers the fragment transaction until after onCreate has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment dialogFragment = fm.findFragmentByTag("LoginDialogFragment");
                // After recreation the fragment manager already holds the dialog under this tag,
                // so it is shown instead of adding a second copy.
                if (dialogFragment == null) {
                    dialogFragment = new LoginDialogFragment();
                    transaction.add(dialogFragment, "LoginDialogFragment");
                } else {
                    transaction.show(dialogFragment);
                }
                // Allows the commit even after state has been saved, at the cost of losing this
                // transaction if the state is restored later.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both bus subscriptions so events are no longer delivered to a destroyed
        // activity.
        EventBus.disposeSafely(disposables);
    }
}
