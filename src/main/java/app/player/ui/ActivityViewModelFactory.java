/*
 * Supplies a PlayingStateViewModel.Factory built from the given activity's Application and
 * application context, plus the playback connection from AppViewModels. Each call builds a new
 * Factory.
 */
package app.player.ui;

import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import app.media.di.AppViewModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public ActivityViewModelFactory(ComponentActivity componentActivity) {
        // super(0) records the Kotlin function arity, which matches Function0's no-argument
        // invoke.
        super(0);
        this.activity = componentActivity;
    }

    public final ViewModelProvider.Factory invoke() {
        Application application = this.activity.getApplication();
        Context applicationContext = this.activity.getApplicationContext();
        return new PlayingStateViewModel.Factory(application, AppViewModels.providePlaybackConnection(applicationContext));
    }
}
