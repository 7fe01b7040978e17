package com.pelvitix.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.example.android.uamp.media.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.favorites.FavoritesRepository;
import app.installid.InstallIdManager;
import download.util.RadioUtils;

/**
 * The part of a phone's system that Robolectric leaves to the test: the media browser service that
 * the app binds by name is created and its binder handed to whoever binds it.
 */
public final class Host {
    private Host() {
    }

    public static MusicService startServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("android.media.browse.MediaBrowserService")
                .setComponent(new ComponentName(app, MusicService.class));
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, intent);
        // Binding reaches the service only once it has been created, as with the system.
        Binder binder = new Binder() {
            IBinder created;

            @Override
            public IInterface queryLocalInterface(String descriptor) {
                if (created == null) {
                    created = controller.get().onBind(intent);
                }
                return created.queryLocalInterface(descriptor);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        return controller.create().get();
    }

    /**
     * A fresh install, which the server holds nothing for yet: the install id's caches outlive a
     * test's app, whose start read the old id, so the new install's id is made as the splash makes
     * it, and the saved items' process-wide copy starts empty. A test that a run before it in this
     * JVM left state on the server for starts here.
     */
    public static void freshInstall() {
        FavoritesRepository.instance = null;
        RadioUtils.deviceId = null;
        InstallIdManager.INSTANCE = new InstallIdManager();
        InstallIdManager.INSTANCE.installId = InstallIdManager.INSTANCE.getOrCreateId(InstallIdManager.INSTANCE.prefs);
    }

    /**
     * Starts the app as a phone's launcher does (with the deep link, when one is given, as the
     * intent's data) and returns the MainActivity that SplashActivity hands over to.
     */
    public static MainActivity startApp(String link) {
        startServices();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (link != null && !link.isEmpty()) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launch.getComponent());
        }
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return next(MainActivity.class);
    }

    /** Waits for the app to start an activity of the given type, then opens it as the system does. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent(type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity of the given type and returns its intent. */
    public static Intent nextIntent(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        Waits.until("the app to start " + type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
