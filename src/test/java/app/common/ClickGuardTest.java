package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickGuardTest {

    @Test
    public void rejectsClicksWithinHalfASecondOfTheLastAcceptedOne() {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10_000);
        assertFalse(ClickGuard.isFastClick());
        SystemClock.sleep(300);
        assertTrue(ClickGuard.isFastClick());
        SystemClock.sleep(300);
        // 600 ms after the accepted click: the rejected one in between did not move the mark.
        assertFalse(ClickGuard.isFastClick());
        assertTrue(ClickGuard.isFastClick());
    }
}
