/*
 * Supplies a PlayingStateViewModel.Factory for a fragment, using its host activity's Application
 * and application context plus the playback connection from AppViewModels.
 */
package app.player.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import app.media.di.AppViewModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public FragmentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelProvider.Factory invoke() {
        // getActivity's result is dereferenced without a check, so this must run only while the
        // fragment is attached to an activity.
        Activity activity = this.fragment.getActivity();
        Application application = activity.getApplication();
        Activity activity2 = this.fragment.getActivity();
        Context applicationContext = activity2.getApplicationContext();
        return new PlayingStateViewModel.Factory(application, AppViewModels.providePlaybackConnection(applicationContext));
    }
}
