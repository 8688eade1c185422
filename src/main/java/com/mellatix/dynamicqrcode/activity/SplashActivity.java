/*
 * Shows the splash layout and makes sure the PREF_READING_COUNT preference is nonzero. After a
 * one-second pause on a background thread, it closes itself and opens MainActivity.
 */
package com.mellatix.dynamicqrcode.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

public class SplashActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {

            // A stored value of 0 is replaced with 10. Any exception from reading or saving is
            // swallowed, so the splash still moves on.
            if (PrefManager.getIntPref(this, PrefManager.PREF_READING_COUNT) == 0) {
                PrefManager.saveIntPref(this, PrefManager.PREF_READING_COUNT, 10);
            }
        } catch (Exception ignored) {
        }
        Thread background = new Thread() {

            public void run() {

                try {
                    // Thread will sleep for 1 second
                    sleep(1000);
                    // After 1 second redirect to the main screen
                    finish();

                    Intent homeScreenIntent = new Intent(SplashActivity.this, MainActivity.class);

                    startActivity(homeScreenIntent);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        background.start();
    }
}
