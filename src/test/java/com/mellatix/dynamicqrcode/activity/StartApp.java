package com.mellatix.dynamicqrcode.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mellatix.dynamicqrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ScaleStandIn;

/**
 * The app's start under Robolectric (see README): SplashActivity, the launcher, opens MainActivity;
 * the scale stand-in is attached, Connect is pressed, the scale sends readings, and what the
 * dashboard shows is printed. Run through JUnitCore by exec:java; surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SplashActivityTest.nextScreen(splash))
                .setup().get();
        ScaleStandIn.attach(main, true);
        main.findViewById(R.id.btnConnect).performClick();
        ScaleStandIn.writeLine(ScaleStandIn.connection(main), "250.0");
        TextView weight = main.findViewById(R.id.tvWeight);
        for (int i = 0; i < 100 && !weight.getText().toString().equals("250.0"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen:   " + main.getTitle());
        System.out.println("Status:   " + ((TextView) main.findViewById(R.id.tvStatus)).getText());
        System.out.println("Weight:   " + weight.getText());
        System.out.println("Location: " + ((TextView) main.findViewById(R.id.tvLocation)).getText());
        main.findViewById(R.id.btnDisConnect).performClick();
    }
}
