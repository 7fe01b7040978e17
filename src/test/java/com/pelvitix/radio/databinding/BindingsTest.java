package com.pelvitix.radio.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.RadioTestRunner;

/** Every view binding inflates its layout and finds each view it binds (a missing one throws). */
@RunWith(RadioTestRunner.class)
public class BindingsTest {

    @Test
    public void everyLayoutHoldsTheViewsItsBindingReads() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.pelvitix.radio.databinding." + name.replace(".class", ""));
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(type.getSimpleName(), binding.getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(inflated > 100);
    }
}
