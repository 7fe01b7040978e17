package app.player.ui;

import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import com.pelvitix.radio.App;
import app.media.di.AppViewModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the global App instance as both application and context, so it needs no activity or
 * fragment. App.instance must be set before invoke.
 */
public final class DefaultViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final DefaultViewModelFactory INSTANCE = new DefaultViewModelFactory();

    public DefaultViewModelFactory() {
        super(0);
    }

    public final ViewModelProvider.Factory invoke() {
        App inst = App.instance;
        App inst2 = App.instance;
        return new PlayingStateViewModel.Factory(inst, AppViewModels.providePlaybackConnection(inst2));
    }
}
