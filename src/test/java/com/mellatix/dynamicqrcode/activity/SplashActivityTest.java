/*
 * Checks that launching SplashActivity stores a reading count of 10 and then starts MainActivity,
 * which opens on DashboardFragment under the dashboard title. The nextScreen helper is also used
 * by StartApp to reach MainActivity the way a user would.
 */
package com.mellatix.dynamicqrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.fragment.DashboardFragment;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Waits for the splash's one-second thread to start the next screen. */
    static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        // Polls at most 50 times, 100 ms apart, so it gives up after about five seconds and
        // returns null; a caller then fails on the null Intent.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashSeedsReadingCountThenOpensDashboard() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The count is read as soon as setup returns, so the splash must already have stored it
        // during its own start.
        assertEquals(10, PrefManager.getIntPref(splash, PrefManager.PREF_READING_COUNT));

        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured Intent gives MainActivity whatever extras the splash put in
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the queued main-thread work so the fragment transaction is committed before the
        // container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
        assertEquals(main.getString(R.string.dashboard), main.getTitle().toString());
    }
}
