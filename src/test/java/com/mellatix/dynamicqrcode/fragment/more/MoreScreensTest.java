/*
 * Exercises the screens behind the More tab (categories, locations, items, import, history export
 * and settings) by starting MainActivity, tapping More and then a card, and driving menus, bottom
 * sheets and confirmation dialogs while checking both the views and DatabaseSource. setUp only
 * builds the activity and opens the database, so a test can seed rows or preferences before
 * startAtMore runs setup. Much of the UI work is posted to the main looper, so the helpers idle it
 * after each tap, and toast checks reset the shadow first so each one sees exactly one toast.
 * Import tests write real workbooks with Apache POI to temporary files and hand them back as the
 * file picker's result.
 */
package com.mellatix.dynamicqrcode.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.activity.MainActivity;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.AddCategoryBottomSheetFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.AddItemBottomSheetFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.AddLocationBottomSheetFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.ImportDataBottomSheetFragment;
import com.mellatix.dynamicqrcode.model.CategoryModel;
import com.mellatix.dynamicqrcode.model.ItemModel;
import com.mellatix.dynamicqrcode.model.LocationModel;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** The screens behind the More tab, each reached from the dashboard as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * Kept for tearDown, and so the not-yet-created activity can be used as a Context.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DatabaseSource databaseSource;

    @Before
    public void setUp() {
        // Not set up here; startAtMore does that after a test has seeded what it needs.
        controller = Robolectric.buildActivity(MainActivity.class);
        // The database is opened on the uncreated activity so rows written now are seen when the
        // screens first load.
        databaseSource = new DatabaseSource(controller.get());
        databaseSource.open();
    }

    @After
    public void tearDown() {
        // Stops the activity each test created.
        controller.pause().stop().destroy();
    }

    /**
     * Runs every message queued on the main looper, which commits fragment transactions and runs
     * posted clicks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity on the dashboard and taps More in the bottom navigation. */
    private void startAtMore() {
        main = controller.setup().get();
        main.findViewById(R.id.nav_more).performClick();
        // Idling commits the switch to the More fragment so its cards can be found.
        idle();
    }

    private void open(int card) {
        startAtMore();
        // card is the id of one of the cards on the More screen; idling commits the screen it
        // opens.
        main.findViewById(card).performClick();
        idle();
    }

    private Dialog sheet(Class<?> type) {
        // Idling first lets the show transaction commit; these sheets live in the activity's
        // fragment manager under their class name, and a sheet that is not showing makes this
        // throw.
        idle();
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(type.getName())).getDialog();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        RecyclerView list = main.findViewById(R.id.rvItem);
        // Laid out at an exact 480 by 800 on every call so the holders reflect the adapter's
        // current data, and position lookups do not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean noDataShown() {
        // The empty state needs both conditions: the no-data text visible and the list gone.
        return main.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.rvItem).getVisibility() == View.GONE;
    }

    /** Clicks a button of the confirmation dialog that is showing. */
    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling lets the button's action, such as a delete and list refresh, finish before the
        // caller checks.
        idle();
    }

    /** Taps a view and returns the toast it shows, failing if it shows none. */
    private static String toastOf(View view) {
        // Resetting first means the count below covers only toasts from this tap.
        ShadowToast.reset();
        view.performClick();
        idle();
        // Exactly one toast is required, so a tap that shows two fails too.
        assertEquals(1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    private String toastOfMenu(int id) {
        ShadowToast.reset();
        // Clicks an item of the activity's options menu, as the toolbar would.
        shadowOf(main).clickMenuItem(id);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Add (an empty name refused inline), rename through the row's edit, delete after "no" then "yes". */
    private void namesAreAddedRenamedAndDeleted(int card, Class<?> sheetType, int nameField,
                                                Supplier<List<String>> stored) {
        open(card);
        assertTrue(noDataShown());
        // The add action opens the add sheet for the current screen.
        shadowOf(main).clickMenuItem(R.id.action_add);
        Dialog sheet = sheet(sheetType);
        EditText name = sheet.findViewById(nameField);
        // Submitting an empty name sets an error on the field and stores nothing.
        sheet.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(name.getError());
        assertTrue(stored.get().isEmpty());
        name.setText("Shelf");
        sheet.findViewById(R.id.btnSubmit).performClick();
        idle();
        // A valid submit dismisses the sheet, so it is no longer found by its tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(sheetType.getName()));
        assertEquals("Shelf", text(row(0), R.id.tvName));

        // Edit opens the same sheet, with the stored name filled in.
        row(0).findViewById(R.id.ivEdit).performClick();
        sheet = sheet(sheetType);
        name = sheet.findViewById(nameField);
        assertEquals("Shelf", name.getText().toString());
        name.setText("Fridge");
        sheet.findViewById(R.id.btnSubmit).performClick();
        idle();
        // Renaming changes the existing row; the stored list still holds a single name.
        assertEquals(Arrays.asList("Fridge"), stored.get());
        assertEquals("Fridge", text(row(0), R.id.tvName));

        row(0).findViewById(R.id.ivDelete).performClick();
        // The neutral button is the "no" answer, and the row stays.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, stored.get().size());
        row(0).findViewById(R.id.ivDelete).performClick();
        // The positive button deletes the row, leaving the empty state.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(stored.get().isEmpty());
        assertTrue(noDataShown());
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() {
        // The supplier reads the names from DatabaseSource afresh on each call.
        namesAreAddedRenamedAndDeleted(R.id.card_category, AddCategoryBottomSheetFragment.class, R.id.etCategoryName,
                () -> databaseSource.getCategory().stream().map(CategoryModel::getCatname).collect(Collectors.toList()));
    }

    @Test
    public void locationsAreAddedRenamedAndDeleted() {
        namesAreAddedRenamedAndDeleted(R.id.card_location, AddLocationBottomSheetFragment.class, R.id.etName,
                () -> databaseSource.getLocation().stream().map(LocationModel::getLocname).collect(Collectors.toList()));
    }

    @Test
    public void itemsNeedNameCategoryAndWeightAndAreEditedAndDeleted() {
        // Two categories are stored before the activity starts so the spinner lists them.
        databaseSource.addCategory("Fruit");
        databaseSource.addCategory("Veg");
        open(R.id.card_items);
        shadowOf(main).clickMenuItem(R.id.action_add);
        Dialog sheet = sheet(AddItemBottomSheetFragment.class);
        Spinner spinner = sheet.findViewById(R.id.spinnerInstrucation);
        // Two categories plus a leading entry at position 0 give 3, so Fruit sits at 1 and Veg at
        // 2.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Veg", ((TextView) spinner.getAdapter().getView(2, null, spinner)).getText().toString());
        View submit = sheet.findViewById(R.id.btnSubmit);
        // Fields are checked in order: name, then category, then weight, each missing one giving
        // its own toast.
        assertEquals("Enter item name", toastOf(submit));
        ((EditText) sheet.findViewById(R.id.etItemName)).setText("Apple");
        assertEquals("Select category", toastOf(submit));
        // Position 1 selects Fruit.
        spinner.setSelection(1);
        assertEquals("Enter item weight", toastOf(submit));
        ((EditText) sheet.findViewById(R.id.etWeight)).setText("12.5");
        assertEquals("Item added.", toastOf(submit));
        assertEquals("Fruit", text(row(0), R.id.tvCategoryName));
        // The list shows the weight with a " g" suffix.
        assertEquals("12.5 g", text(row(0), R.id.tvWeight));

        row(0).findViewById(R.id.ivEdit).performClick();
        sheet = sheet(AddItemBottomSheetFragment.class);
        spinner = sheet.findViewById(R.id.spinnerInstrucation);
        // Editing preselects the stored category, Fruit, at position 1.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals("12.5", text(sheet.getWindow().getDecorView(), R.id.etWeight));
        spinner.setSelection(2);
        ((EditText) sheet.findViewById(R.id.etWeight)).setText("30");
        assertEquals("Item updated.", toastOf(sheet.findViewById(R.id.btnSubmit)));
        ItemModel item = databaseSource.getItems().get(0);
        // The item's price field holds the weight entered, 30 after the edit.
        assertEquals("Apple Veg 30", item.getItemname() + " " + item.getCatname() + " " + item.getItemprice());
        assertEquals("Veg", text(row(0), R.id.tvCategoryName));

        row(0).findViewById(R.id.ivDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(databaseSource.getItems().isEmpty());
        assertTrue(noDataShown());
    }

    /** Writes a small .xlsx or .xls workbook; each row is category, item, unit weight (or fewer cells), or null for none. */
    private static Uri workbook(String name, Object[]... rows) throws Exception {
        // The name is used as the suffix, so the file ends in .xls or .xlsx.
        File file = File.createTempFile("import", name);
        // The suffix chooses the format: HSSF writes .xls and XSSF writes .xlsx.
        try (Workbook book = name.endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
             FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Stock");
            for (int r = 0; r < rows.length; r++) {
                // A null leaves sheet row r uncreated, so the gap is real in the file.
                if (rows[r] == null) {
                    continue;
                }
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Numbers become numeric cells holding doubles, so 8 is read back as 8.0.
                    if (rows[r][c] instanceof Number) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    } else {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    }
                }
            }
            book.write(out);
        }
        return Uri.fromFile(file);
    }

    /** More > Import, Import, then the picker hands back the file; returns the toast that ends it. */
    private String importFile(Uri file) throws InterruptedException {
        // Must be called while the More screen is showing, since it taps the Import card there.
        main.findViewById(R.id.card_import).performClick();
        sheet(ImportDataBottomSheetFragment.class).findViewById(R.id.btnImport).performClick();
        idle();
        // The started activity is a chooser whose EXTRA_INTENT wraps the document picker.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT,
                ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        ShadowToast.reset();
        // Hands the file back as the picker's result, which starts the import.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        // Waits up to 200 rounds of 25 ms, about five seconds; sleeping between idles gives work
        // done off the main looper time to post its toast.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> importedItems() {
        // Each item becomes category/name/price so order and values compare as one list.
        return databaseSource.getItems().stream().map(i -> i.getCatname() + "/" + i.getItemname() + "/" + i.getItemprice())
                .collect(Collectors.toList());
    }

    @Test
    public void importAddsEachCategoryAndItemOnce() throws Exception {
        startAtMore();
        // An empty row between data rows is passed over, and the rows after it are still read.
        Uri stock = workbook(".xlsx", new Object[]{"Category", "Item", "Weight"}, new Object[]{"Fruit", "Apple", 12.5},
                null, new Object[]{"Fruit", "Pear", 8}, new Object[]{"Veg", "Carrot", 30}, new Object[]{"Fruit", "Apple", 12.5});
        assertEquals("Data import successfully", importFile(stock));
        // A second import of the same file adds nothing, and neither does the repeated Apple row
        // within it: two categories and three items remain.
        assertEquals("Data import successfully", importFile(stock));
        assertEquals(Arrays.asList("Fruit", "Veg"),
                databaseSource.getCategory().stream().map(CategoryModel::getCatname).collect(Collectors.toList()));
        // Pear's 8 comes back as 8.0 because it was written as a numeric cell.
        assertEquals(Arrays.asList("Fruit/Apple/12.5", "Fruit/Pear/8.0", "Veg/Carrot/30.0"), importedItems());
        // The import sheet is closed once the import ends.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ImportDataBottomSheetFragment.class.getName()));
        // Any progress dialog has closed by the time the toast shows.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void importReadsXlsStopsAtABadRowAndRefusesOtherFiles() throws Exception {
        startAtMore();
        // The Carrot row has only two cells, with no weight.
        Uri bad = workbook(".xlsx", new Object[]{"Category", "Item", "Weight"}, new Object[]{"Fruit", "Apple", 12.5},
                new Object[]{"Veg", "Carrot"}, new Object[]{"Veg", "Leek", 40});
        // The row number counts the header as row 1: Apple is row 2 and Carrot row 3.
        assertEquals("row no. 3 has incorrect data", importFile(bad));
        // Apple, read before the bad row, is kept; Leek, after it, is never imported.
        assertEquals(Arrays.asList("Fruit/Apple/12.5"), importedItems());

        // The same header and columns are read from the older .xls format.
        Uri xls = workbook(".xls", new Object[]{"Category", "Item", "Weight"}, new Object[]{"Frozen", "Peas", 500});
        assertEquals("Data import successfully", importFile(xls));
        assertEquals(Arrays.asList("Fruit/Apple/12.5", "Frozen/Peas/500.0"), importedItems());

        // A file named .xlsx that holds no workbook ends with its error, and no progress dialog stays open.
        File text = File.createTempFile("stock", ".xlsx");
        // Plain text under an .xlsx name, so it cannot be opened as a workbook.
        Files.write(text.toPath(), "Fruit,Apple,12.5".getBytes());
        assertNotEquals("Data import successfully", importFile(Uri.fromFile(text)));
        // After that failure the progress dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A .txt file gets this message instead of an import.
        assertEquals("Please Select an Excel file to upload",
                importFile(Uri.fromFile(File.createTempFile("stock", ".txt"))));
        // Neither failed file added an item.
        assertEquals(2, importedItems().size());
        main.findViewById(R.id.card_items).performClick();
        idle();
        // Items list in the order they were stored, so Peas, the second, is at position 1.
        assertEquals("Peas", text(row(1), R.id.tvItemName));
    }

    private void addWeighing(String item) {
        // Each weighing differs only by item name.
        WeightHistoryModel weighing = new WeightHistoryModel();
        weighing.setItem_name(item);
        weighing.setCat_name("Fruit");
        weighing.setLocation_name("Shelf A");
        weighing.setWeight_count("250");
        weighing.setItem_count("20");
        weighing.setDatetime("01-01-2024 10:00");
        databaseSource.addWeight(weighing);
    }

    /** The export's notification opens the file through the app's FileProvider. */
    private void assertNotifiedThroughProvider(File exported) {
        List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        // The newest notification's content intent carries the Uri it opens.
        Uri opened = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent().getData();
        assertEquals("content", opened.getScheme());
        // The Uri is a content Uri under the authority packageName plus ".provider".
        assertEquals(main.getPackageName() + ".provider", opened.getAuthority());
        assertEquals(exported.getName(), opened.getLastPathSegment());
    }

    @Test
    public void historyIsListedExportedAndDeleted() {
        // As on a device, Documents sits under the storage root that the provider's external-path names.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        addWeighing("Apple");
        addWeighing("Pear");
        open(R.id.card_history);
        // Pear, stored last, is listed first.
        assertEquals("Pear", text(row(0), R.id.tvItemName));
        // Exports go to Documents/<app name>/Reports.
        File reports = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                main.getString(R.string.app_name) + "/Reports");

        // Excel first, while the Reports folder does not exist yet.
        assertEquals("Excel file exported successfully", toastOfMenu(R.id.action_excel));
        // Excel files are written to an Excel folder inside Reports; exactly one non-empty .xls is
        // expected.
        File[] sheets = new File(reports, "Excel").listFiles();
        assertEquals(1, sheets.length);
        assertTrue(sheets[0].getName().endsWith(".xls") && sheets[0].length() > 0);
        assertNotifiedThroughProvider(sheets[0]);

        assertEquals("print done.", toastOfMenu(R.id.action_pdf));
        // PDFs are written directly into Reports.
        File[] pdfs = reports.listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        assertTrue(pdfs[0].length() > 0);
        assertNotifiedThroughProvider(pdfs[0]);

        shadowOf(main).clickMenuItem(R.id.action_delete);
        // Confirming the delete removes all history and leaves the empty state.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(databaseSource.getHistory().isEmpty());
        assertTrue(noDataShown());
        // With nothing listed, each action only says so.
        assertEquals("No data found..", toastOfMenu(R.id.action_pdf));
        assertEquals("No data found..", toastOfMenu(R.id.action_excel));
        assertEquals("No data found..", toastOfMenu(R.id.action_delete));
    }

    @Test
    public void settingShowsAndSavesTheReadingCountButRefusesAnEmptyOne() {
        // Saved before the activity starts, so the field shows 10 when the screen opens.
        PrefManager.saveIntPref(controller.get(), PrefManager.PREF_READING_COUNT, 10);
        open(R.id.card_setting);
        EditText count = main.findViewById(R.id.etReadingCount);
        assertEquals("10", count.getText().toString());
        count.setText("");
        // An empty count is refused and the stored 10 is kept.
        assertEquals("Enter valid count", toastOf(main.findViewById(R.id.btnSubmit)));
        assertEquals(10, PrefManager.getIntPref(main, PrefManager.PREF_READING_COUNT));
        count.setText("4");
        assertEquals("Setting saved.", toastOf(main.findViewById(R.id.btnSubmit)));
        assertEquals(4, PrefManager.getIntPref(main, PrefManager.PREF_READING_COUNT));
        // 99999999999 is larger than the int maximum of 2147483647, so it is refused and 4 stays.
        count.setText("99999999999");
        assertEquals("Enter valid count", toastOf(main.findViewById(R.id.btnSubmit)));
        assertEquals(4, PrefManager.getIntPref(main, PrefManager.PREF_READING_COUNT));

        // Home on the settings screen goes back to MoreFragment in the container.
        shadowOf(main).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MoreFragment);
    }
}
