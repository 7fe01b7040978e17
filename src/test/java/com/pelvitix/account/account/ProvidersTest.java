package com.pelvitix.account.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;

import app.city.AppUtils;
import app.common.CommonUtilsKt;
import app.sync.provider.SyncProvider;
import stubs.server.RadioTestRunner;

/** The app's content providers answer under their authorities. */
@RunWith(RadioTestRunner.class)
public class ProvidersTest {

    @Test
    public void providersAnswerUnderTheirAuthorities() throws Exception {
        MainActivity main = Host.startApp(null);
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();

        // the sync adapter's stub provider and the keep-alive sync provider resolve and hold nothing
        ContentProviderClient stub = resolver.acquireContentProviderClient(StubProvider.contentUri);
        assertNotNull("StubProvider under " + StubProvider.contentUri, stub);
        assertEquals(null, stub.query(StubProvider.contentUri, null, null, null, null));
        stub.close();
        ContentProviderClient sync = resolver.acquireContentProviderClient(SyncProvider.authority);
        assertNotNull("SyncProvider under " + SyncProvider.authority, sync);
        sync.close();

        // album art: a cached file is served, a file outside the cache is refused
        File art = new File(app.getCacheDir(), "art/cover.png");
        art.getParentFile().mkdirs();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (OutputStream out = new FileOutputStream(art)) {
            out.write(png);
        }
        Uri artUri = CommonUtilsKt.toArtContentUri(art, app);
        // read through the descriptor, left open: closing one needs java.io opened to Robolectric
        ParcelFileDescriptor served = resolver.openFileDescriptor(artUri, "r");
        byte[] read = new byte[png.length];
        assertEquals(png.length, new FileInputStream(served.getFileDescriptor()).read(read));
        assertArrayEquals(png, read);
        File outside = new File(app.getFilesDir(), "secret.txt");
        try (OutputStream out = new FileOutputStream(outside)) {
            out.write(1);
        }
        try {
            resolver.openFileDescriptor(CommonUtilsKt.toArtContentUri(outside, app), "r");
            fail("a file outside the cache is served");
        } catch (FileNotFoundException expected) {
        }

        // the file provider gives the phone's camera app a content Uri under the capture path
        ComponentName camera0 = new ComponentName("com.android.camera", "com.android.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera0);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera0, capture);
        AppUtils.startCameraCapture(main);
        Intent camera = shadowOf(main).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        assertTrue(output.getPath(), output.getPath().startsWith("/capture/"));
    }
}
