package com.pelvitix.common.base;

import androidx.appcompat.app.AppCompatActivity;

import app.common.EventBus;

import q.a.d0.b;

/**
 * Subclasses add to disposables, which go to disposeSafely after super.onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public b disposables = new b();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.disposeSafely(disposables);
    }
}
