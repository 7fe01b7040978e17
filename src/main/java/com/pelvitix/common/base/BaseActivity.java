/*
 * Base activity that owns a CompositeDisposable for its subscriptions; EventBus.disposeSafely
 * disposes it in onDestroy, after the superclass call.
 */
package com.pelvitix.common.base;

import androidx.appcompat.app.AppCompatActivity;

import app.common.EventBus;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.disposeSafely(disposables);
    }
}
