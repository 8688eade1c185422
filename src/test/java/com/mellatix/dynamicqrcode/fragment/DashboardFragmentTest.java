/*
 * Drives the dashboard inside MainActivity through the weighing flow: a location is picked from a
 * bottom sheet, the scale attached with ScaleStandIn is connected, the same reading is sent until
 * it counts as stable, and the item dialog then locks the weighing into history or cancels it.
 * setUp stores a reading count of 3 and seeds one category, item and location before the activity
 * is set up, so they exist when the dashboard first loads. Readings reach the views through the
 * main looper, so steps idle it, and await polls for up to five seconds. Further tests cover a
 * missing scale, the USB permission grant and activity recreation.
 */
package com.mellatix.dynamicqrcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.activity.MainActivity;
import com.mellatix.dynamicqrcode.btmanager.Constants;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.ItemListBottomSheetFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.LocationListBottomSheetFragment;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ScaleStandIn;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    /**
     * The controller is kept so that tearDown and recreate can move the activity through its
     * lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DashboardFragment dashboard;
    private DatabaseSource databaseSource;

    @Before
    public void setUp() {
        // Built but not yet created, so preferences and rows can be written before onCreate runs.
        controller = Robolectric.buildActivity(MainActivity.class);
        // The reading count from Settings decides when a weight is stable.
        PrefManager.saveIntPref(controller.get(), PrefManager.PREF_READING_COUNT, 3);
        databaseSource = new DatabaseSource(controller.get());
        databaseSource.open();
        databaseSource.addCategory("Fruit");
        // The category id is looked up by name instead of assumed.
        databaseSource.addItems("Apple", "12.5", null, databaseSource.getCatId("Fruit"), "Fruit");
        databaseSource.addLocation("Shelf A");
        main = controller.setup().get();
        dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void tearDown() {
        // Tears down whichever activity the controller holds now, which after recreate is the new
        // one.
        controller.pause().stop().destroy();
    }

    /**
     * Tries up to 100 times, 50 ms apart, idling the main looper each time so posted view updates
     * run; the final assert fails the test if the condition never became true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private DialogFragment sheet(Class<?> type) {
        // The dashboard shows its sheets in its child fragment manager, tagged with the sheet's
        // class name; the result is null when that sheet is not showing.
        return (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    /** Taps the first row of a bottom sheet's list. */
    private void pickFirstRow(Class<?> sheetType) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet(sheetType).getDialog().findViewById(R.id.rvItem);
        // Without a measure and a layout the RecyclerView creates no holders, and the lookup of
        // position 0 would return null; 480 by 800 is just a size large enough for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void connectScale() throws InterruptedException {
        ScaleStandIn.attach(main, true);
        main.findViewById(R.id.btnConnect).performClick();
        // Connecting sets the status within the click, so it is checked without idling.
        assertEquals("Connected", text(R.id.tvStatus));
    }

    /** Sends the same reading as many times as the reading count asks, and waits until it shows. */
    private void sendStableWeight(String weight) throws InterruptedException {
        // Three sends match the reading count of 3 saved in setUp; changing one of them means
        // changing the other.
        for (int i = 0; i < 3; i++) {
            ScaleStandIn.writeLine(ScaleStandIn.connection(main), weight);
        }
        await(() -> text(R.id.tvWeight).equals(weight));
        // Waits for the looper to drain as well, so whatever the stable weight triggers has run
        // before the caller looks for the item sheet.
        await(() -> shadowOf(Looper.getMainLooper()).isIdle());
    }

    private Dialog chooseItem() {
        assertNotNull(sheet(ItemListBottomSheetFragment.class));
        pickFirstRow(ItemListBottomSheetFragment.class);
        // Tapping an item opens the lock dialog, which is found as the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void stableWeightWithItemAndLocationIsLockedIntoHistory() throws Exception {
        main.findViewById(R.id.line_location).performClick();
        pickFirstRow(LocationListBottomSheetFragment.class);
        assertEquals("Shelf A", text(R.id.tvLocation));
        connectScale();

        sendStableWeight("250");
        Dialog lock = chooseItem();
        assertEquals("Apple", ((TextView) lock.findViewById(R.id.tvItemName)).getText().toString());
        // The count is the weight divided by the item's unit weight: 250 / 12.5 = 20.
        assertEquals("20", ((TextView) lock.findViewById(R.id.tvItemCount)).getText().toString());
        lock.findViewById(R.id.btnLock).performClick();

        List<WeightHistoryModel> history = databaseSource.getHistory();
        // Lock writes exactly one history row that carries the weight, count, location and item.
        assertEquals(1, history.size());
        assertEquals("250", history.get(0).getWeight_count());
        assertEquals("20", history.get(0).getItem_count());
        assertEquals("Shelf A", history.get(0).getLocation_name());
        assertEquals("Apple", history.get(0).getItem_name());
        // Disconnecting before teardown closes the scale connection.
        main.findViewById(R.id.btnDisConnect).performClick();
    }

    @Test
    public void weighingWithoutLocationIsRefusedAndCancelOrHistoryOffSavesNothing() throws Exception {
        connectScale();
        sendStableWeight("100");
        // With no location chosen, a stable weight only shows a toast and never opens the item
        // sheet.
        assertEquals("Please select location", ShadowToast.getTextOfLatestToast());
        assertNull(sheet(ItemListBottomSheetFragment.class));

        main.findViewById(R.id.line_location).performClick();
        pickFirstRow(LocationListBottomSheetFragment.class);
        sendStableWeight("150");
        Dialog lock = chooseItem();
        // Cancel closes the lock dialog without writing history.
        lock.findViewById(R.id.btnCancel).performClick();
        assertTrue(databaseSource.getHistory().isEmpty());

        // Once the history switch is toggled, even Lock stores nothing.
        main.findViewById(R.id.switchHistory).performClick();
        sendStableWeight("200");
        chooseItem().findViewById(R.id.btnLock).performClick();
        assertTrue(databaseSource.getHistory().isEmpty());
        main.findViewById(R.id.btnDisConnect).performClick();
    }

    /** After a rotation the restored location sheet still hands its choice on; the item sheet closes. */
    @Test
    public void listSheetsAreRestoredWhenTheActivityIsRecreated() throws Exception {
        main.findViewById(R.id.line_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The location sheet was open before recreation and is picked from again afterward, in the
        // new dashboard's child fragment manager.
        recreate();
        pickFirstRow(LocationListBottomSheetFragment.class);
        assertEquals("Shelf A", text(R.id.tvLocation));

        connectScale();
        sendStableWeight("250");
        assertNotNull(sheet(ItemListBottomSheetFragment.class));
        recreate();
        // The item sheet is not there after recreation, unlike the location sheet.
        assertNull(sheet(ItemListBottomSheetFragment.class));
    }

    private void recreate() {
        // recreate returns a new activity, so main and dashboard must be refreshed; the old
        // references point at a destroyed activity.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void connectReportsMissingScaleAndWaitsForUsbPermission() throws Exception {
        main.findViewById(R.id.btnConnect).performClick();
        // With no device attached, Connect reports the missing scale at once.
        assertEquals("No device found", text(R.id.tvStatus));

        // Attached with false, the device lacks permission, so Connect has to ask for it first.
        UsbDevice device = ScaleStandIn.attach(main, false);
        main.findViewById(R.id.btnConnect).performClick();
        assertEquals("Waiting for USB permission", text(R.id.tvStatus));

        // Grants permission in Robolectric's UsbManager before the grant broadcast arrives.
        shadowOf(main.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        // Sends the same broadcast the permission request expects back, limited to this app's
        // package, with the granted flag set.
        main.sendBroadcast(new Intent(Constants.INTENT_ACTION_GRANT_USB).setPackage(main.getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Delivering the broadcast needs the looper idled before the status changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", text(R.id.tvStatus));
        main.findViewById(R.id.btnDisConnect).performClick();
        assertEquals("Disconnected", text(R.id.tvStatus));
    }
}
