/*
 * Runs MainActivity under Robolectric with a real database to check two things. First, the upgrade
 * path still leaves a database that stores and returns a location. Second, both the history screen
 * and the log screen list the stored weighings and empty the table when their delete is clicked.
 * Robolectric records started intents rather than launching activities, so each screen is built by
 * hand from the intent MainActivity produced.
 */
package com.mellatix.dynamicqrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.database.DatabaseHelper;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryLogScreensTest {

    /**
     * Expects exactly one row. findViewById returns the first ivDelete in the screen, and that
     * single click must clear both the adapter and the table.
     */
    private static void assertListsThenClears(Activity screen, DatabaseSource databaseSource) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.ivDelete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, databaseSource.getHistory().size());
    }

    /** A raised schema version runs onUpgrade on the database a device already holds. */
    @Test
    public void upgradeLeavesADatabaseThatOpensAndStores() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DatabaseHelper helper = new DatabaseHelper(main);
        // Calls onUpgrade from 1 to 2 directly on the database that getWritableDatabase has just
        // created, as a device holding an old schema would.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        DatabaseSource databaseSource = new DatabaseSource(main);
        databaseSource.open();
        // Storing and reading back a location proves the tables recreated by the upgrade are
        // usable.
        databaseSource.addLocation("Shelf A");
        assertEquals("Shelf A", databaseSource.getLocation().get(0).getLocname());
    }

    @Test
    public void historyAndLogScreensListTheWeighingsAndDeleteAllClearsThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DatabaseSource databaseSource = new DatabaseSource(main);
        databaseSource.open();
        WeightHistoryModel weighing = new WeightHistoryModel();
        weighing.setItem_name("Apple");
        weighing.setWeight_count("250");
        // Only item_name and weight_count are set; every other field keeps its null or 0 default.
        databaseSource.addWeight(weighing);

        // The history screen is reached from a view click; the log screen below is reached from a
        // menu item.
        main.findViewById(R.id.tvHistoryLog).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertListsThenClears(Robolectric.buildActivity(HistoryActivity.class, history).setup().get(), databaseSource);

        // The history screen's delete emptied the table, so the same weighing is stored again to
        // give the log screen one row.
        databaseSource.addWeight(weighing);
        shadowOf(main).clickMenuItem(R.id.action_log);
        Intent log = shadowOf(main).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), log.getComponent().getClassName());
        assertListsThenClears(Robolectric.buildActivity(LogActivity.class, log).setup().get(), databaseSource);
    }
}
