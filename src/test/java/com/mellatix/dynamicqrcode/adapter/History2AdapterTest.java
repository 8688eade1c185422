/*
 * Checks that tapping a History2Adapter row passes the weighing's item id and location id to the
 * click listener, and that DatabaseSource turns those ids back into the item and location names.
 * The adapter is driven directly, with no RecyclerView: a holder is created, bound to position 0,
 * and its row view is clicked.
 */
package com.mellatix.dynamicqrcode.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class History2AdapterTest {

    /** A tapped row hands on its item and location, which DatabaseSource finds again by id. */
    @Test
    public void tappedRowHandsOnItemAndLocationThatCanBeLookedUp() {
        // A bare Activity serves only as the Context for the database and for inflating the row.
        Activity activity = Robolectric.setupActivity(Activity.class);
        DatabaseSource databaseSource = new DatabaseSource(activity);
        databaseSource.open();
        // These are the first rows written, and the test relies on each one getting id 1 so the
        // lookups below find them.
        databaseSource.addCategory("Fruit");
        databaseSource.addItems("Apple", "12.5", null, 1, "Fruit");
        databaseSource.addLocation("Shelf A");
        WeightHistoryModel weighing = new WeightHistoryModel();
        weighing.setItem_name("Apple");
        // The ids are set by hand rather than read back, so they only match the stored rows if the
        // inserts above got id 1.
        weighing.setItem_id(1);
        weighing.setLocation_id(1);
        ArrayList<WeightHistoryModel> rows = new ArrayList<>();
        rows.add(weighing);

        // An array is used because the lambda can only capture effectively final locals; the
        // callback writes into its elements.
        int[] handedOn = new int[2];
        History2Adapter adapter = new History2Adapter(activity, rows, (itemId, locationId) -> {
            handedOn[0] = itemId;
            handedOn[1] = locationId;
        });
        // The FrameLayout is only the parent that inflation needs; view type 0 is passed.
        History2Adapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The listener sits on the row's view with id line, not on the holder's itemView itself.
        holder.itemView.findViewById(R.id.line).performClick();

        assertArrayEquals(new int[]{1, 1}, handedOn);
        assertEquals("Apple", databaseSource.getSingleItems(String.valueOf(handedOn[0])).getItemname());
        assertEquals("Shelf A", databaseSource.getSingleLocation(String.valueOf(handedOn[1])).getLocname());
        // An id with no matching row gives null rather than throwing.
        assertNull(databaseSource.getSingleItems("99"));
    }
}
