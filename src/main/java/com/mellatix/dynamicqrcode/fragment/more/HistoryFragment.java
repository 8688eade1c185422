/*
 * Shows the stored weight history in a list and lets the user export it to an Excel or PDF report,
 * or delete it, from the action-bar menu. onCreateView builds the binding and calls initComponent,
 * which enables the options menu, sets up the toolbar and runs getHistory. getHistory opens the
 * database, fills the shared weightList field and switches between the list and the empty-state
 * text. Each menu handler reads that same weightList and does nothing but show a toast when it is
 * empty. Both exports write a timestamped file under a folder named after the app, then post a
 * notification whose tap opens that file.
 */
package com.mellatix.dynamicqrcode.fragment.more;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.adapter.HistoryAdapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.FragmentHistoryBinding;
import com.mellatix.dynamicqrcode.fragment.BaseFragment;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;

public class HistoryFragment extends BaseFragment {
    /**
     * View binding for the history layout, set in onCreateView; getHistory uses it to switch the
     * list and the empty-state text.
     */
    private FragmentHistoryBinding _binding;
    /**
     * Set and opened by getHistory and reused by the delete confirmation, so it is only usable
     * after getHistory has run.
     */
    private DatabaseSource databaseSource;
    private HistoryAdapter historyAdapter;
    /**
     * Rows loaded by the last getHistory call; the export and delete actions read this list, so
     * they see the database as it was at that load.
     */
    private ArrayList<WeightHistoryModel> weightList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater comes from the container's context, so this expects a non-null container;
        // initComponent runs after inflation because getHistory writes into the binding.
        _binding = FragmentHistoryBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        // Without this, onCreateOptionsMenu is never called and the export and delete actions do
        // not appear.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.history));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_new_24);
        // The data is loaded last, after the toolbar is set up.
        getHistory();
    }

    private void getHistory() {
        // Empties the previous list object before the field is replaced below; an adapter built on
        // an earlier load still holds that object.
        weightList.clear();
        // Starts from the has-data state; the else branch flips both views when the database
        // returns no rows.
        _binding.tvNoData.setVisibility(View.GONE);
        _binding.rvItem.setVisibility(View.VISIBLE);
        // A new DatabaseSource is created and opened on every load, and the field keeps the latest
        // one for dialogDelete.
        databaseSource = new DatabaseSource(getActivity());
        databaseSource.open();
        // The field now points at the list returned by the database, not the one cleared above.
        weightList = databaseSource.getHistory();
        Log.e("TAG","weightList  " +weightList.size());
        if (!weightList.isEmpty()) {
            // A new adapter and layout manager are attached on each non-empty load, so the list
            // shows exactly the rows just read.
            historyAdapter = new HistoryAdapter(getActivity(), weightList);
            _binding.rvItem.setLayoutManager(new LinearLayoutManager(_binding.rvItem.getContext()));
            _binding.rvItem.setAdapter(historyAdapter);
        }else{
            _binding.tvNoData.setVisibility(View.VISIBLE);
            _binding.rvItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each handled item returns true to mark the event consumed; any other id, such as the
        // home-as-up arrow, goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_pdf) {
            generatePdf();
            return true;
        }
        if (id == R.id.action_excel) {
            generateExcel();
            return true;
        }
        if (id == R.id.action_delete) {
            dialogDelete();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void dialogDelete() {
        // Checks the cached list, not the table, so an empty history shows a toast instead of the
        // dialog.
        if (weightList.size() <= 0) {
            Toast.makeText(getActivity(), "No data found..", Toast.LENGTH_SHORT).show();
            return;
        }
            // The positive button deletes and reloads; the neutral button only dismisses.
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.confirm_delete))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Clears the table through the connection opened by the last
                            // getHistory; the getHistory call below then reloads, so the screen
                            // switches to the empty state.
                            databaseSource.deleteHistoryTable();
                            Toast.makeText(getActivity(), "Data delete successfully.", Toast.LENGTH_SHORT).show();
                            getHistory();
                        }
                    }).setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }

    private void generateExcel() {
        // Same empty-list guard as the other actions, so no file is written when there are no
        // rows.
        if (weightList.size() <= 0) {
            Toast.makeText(getActivity(), "No data found..", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The file stem is day, month, four-digit year, underscore, hour (00 to 23), minute
            // and second: 15 characters. Two exports in the same second get the same name, and
            // the later write replaces the earlier file.
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy_HHmmss");
            String finaldt = df.format(new Date());
            String filenm = finaldt + ".xls";
            // Begins with a slash, and another is added when the path is built; java.io.File
            // collapses the doubled separator.
            String mainFolder = "/" + getString(R.string.app_name);
            File mellatixNewFolder;
            File myNewFolder;
            // From API 30 (R) the app folder goes under the public Documents directory; older
            // versions put it at the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mellatixNewFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + mainFolder);
            } else {
                mellatixNewFolder = new File(Environment.getExternalStorageDirectory() + "/" + mainFolder);
            }
            // Creates only the app folder level; mkdirs on the next line creates Reports and Excel
            // together.
            mellatixNewFolder.mkdir();
            myNewFolder = new File(mellatixNewFolder + "/Reports/Excel");
            myNewFolder.mkdirs();

            // Create a new workbook
            HSSFWorkbook workbook = new HSSFWorkbook();

            // Create a sheet in the workbook
            HSSFSheet sheet = workbook.createSheet("WeightHistory");

            // Create a header row
            Row headerRow = sheet.createRow(0);

            headerRow.createCell(0).setCellValue("Item Name");
            headerRow.createCell(1).setCellValue("Category Name");
            headerRow.createCell(2).setCellValue("Location Name");
            headerRow.createCell(3).setCellValue("Weight");
            headerRow.createCell(4).setCellValue("Item Count");
            headerRow.createCell(5).setCellValue("Datetime");

            // Row 0 holds the headers, so the record at list index n lands on row n+1; three
            // records fill rows 1 to 3.
            int rowNum = 1; // Start with row 1

            // Cell indexes 0 to 5 match the header columns above, so adding or moving a column
            // means changing both places.
            for (WeightHistoryModel weightHistoryModel : weightList) {
                Row row = sheet.createRow(rowNum++);
                row.createCell(0).setCellValue(weightHistoryModel.getItem_name());
                row.createCell(1).setCellValue(weightHistoryModel.getCat_name());
                row.createCell(2).setCellValue(weightHistoryModel.getLocation_name());
                row.createCell(3).setCellValue(weightHistoryModel.getWeight_count());
                row.createCell(4).setCellValue(weightHistoryModel.getItem_count());
                row.createCell(5).setCellValue(weightHistoryModel.getDatetime());
            }

            // Export data to the Excel file
            File excelFile = new File(mellatixNewFolder + "/Reports/Excel/" + filenm);
            // try-with-resources closes the stream even when the write fails; the toast and
            // notification run only after a complete write.
            try (FileOutputStream outputStream = new FileOutputStream(excelFile)) {
                workbook.write(outputStream);
                Toast.makeText(getActivity(), "Excel file exported successfully", Toast.LENGTH_SHORT).show();
                // Passes the bare file name as the notification text and the full path, which
                // sendNotification turns into a Uri to open.
                sendNotification(filenm, mellatixNewFolder + "/Reports/Excel/" + filenm);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error exporting Excel file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Failures other than I/O errors are ignored
        }
    }

    private void generatePdf() {
        if (weightList.size() <= 0) {
            Toast.makeText(getActivity(), "No data found..", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Same ddMMyyyy_HHmmss stem as the Excel export but with a .pdf extension, so exports
            // of both kinds made in the same second share a stem but not a name.
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy_HHmmss");
            String finaldt = df.format(new Date());
            String filenm = finaldt + ".pdf";
            String mainFolder = "/" + getString(R.string.app_name);
            File mellatixNewFolder;
            File myNewFolder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mellatixNewFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + mainFolder);
            } else {
                mellatixNewFolder = new File(Environment.getExternalStorageDirectory() + "/" + mainFolder);
            }
            mellatixNewFolder.mkdir();
            myNewFolder = new File(mellatixNewFolder + "/Reports");
            // PDFs go directly into Reports, one level above the Excel subfolder; mkdir is enough
            // because the app folder was created just before.
            myNewFolder.mkdir();


            Document document = new Document();

            // The writer is attached before open so that everything added afterwards is written to
            // this file.
            PdfWriter.getInstance(document, new FileOutputStream(mellatixNewFolder + "/Reports/" + filenm));
            // The order is open, then metadata, title block and table, then close, which finishes
            // the PDF; the toast and notification follow only after close.
            document.open();
            addMetaData(document);
            addTitlePage(document);
            createTable(document);

            document.close();
            Toast.makeText(getActivity(), "print done.", Toast.LENGTH_SHORT).show();
            sendNotification(filenm, mellatixNewFolder + "/Reports/" + filenm);
        } catch (Exception e) {
            // Any failure in the steps above ends here, so no toast is shown and no notification
            // is posted.
            Log.e("TAG", "print Exception  " + e);
            e.printStackTrace();
        }

    }

    /**
     * 18-point bold, used for the report title in addTitlePage.
     */
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18f, Font.BOLD);
    private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.RED);
    /**
     * White bold 16-point, readable on the dark gray header cells of the table.
     */
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD, BaseColor.WHITE);
    /**
     * A 12-point normal-weight font, used for every data cell in the table.
     */
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL);

    private void createTable(Document subCatPart)
            throws BadElementException {
        // Six columns at full page width; iText fills cells left to right and starts a new row
        // after every six, so the header adds six cells and each record must add exactly six.
        PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100);

        // The newline puts the label on two lines inside the cell.
        PdfPCell c1 = new PdfPCell(new Phrase("Item\nName", subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);
        PdfPCell c11 = new PdfPCell(new Phrase("Category\nName", subFont));
        c11.setHorizontalAlignment(Element.ALIGN_CENTER);
        c11.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c11);
        PdfPCell c12 = new PdfPCell(new Phrase("Location", subFont));
        c12.setHorizontalAlignment(Element.ALIGN_CENTER);
        c12.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c12);
        PdfPCell c13 = new PdfPCell(new Phrase("Weight(g)", subFont));
        c13.setHorizontalAlignment(Element.ALIGN_CENTER);
        c13.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c13);
        PdfPCell c14 = new PdfPCell(new Phrase("Item\nCount", subFont));
        c14.setHorizontalAlignment(Element.ALIGN_CENTER);
        c14.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c14);
        PdfPCell c15 = new PdfPCell(new Phrase("Date", subFont));
        c15.setHorizontalAlignment(Element.ALIGN_CENTER);
        c15.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c15);

        // Marks the first row as a header, so iText repeats it at the top of each page the table
        // spans.
        table.setHeaderRows(1);

        // One table row per record, in list order; ten records give 66 cells, 6 header plus 60
        // data.
        for (int i = 0; i < weightList.size(); i++) {
            PdfPCell sc1 = new PdfPCell(new Phrase(weightList.get(i).getItem_name(), smallBold));
            sc1.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(sc1);

            PdfPCell sc2 = new PdfPCell(new Phrase(weightList.get(i).getCat_name(), smallBold));
            sc2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(sc2);
            PdfPCell sc3 = new PdfPCell(new Phrase(weightList.get(i).getLocation_name(), smallBold));
            sc3.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(sc3);
            PdfPCell sc4 = new PdfPCell(new Phrase(weightList.get(i).getWeight_count(), smallBold));
            sc4.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(sc4);
            PdfPCell sc5 = new PdfPCell(new Phrase(weightList.get(i).getItem_count(), smallBold));
            sc5.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(sc5);
            PdfPCell sc6 = new PdfPCell(new Phrase(weightList.get(i).getDatetime(), smallBold));
            sc6.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(sc6);
        }
        // A DocumentException is printed and swallowed, so generatePdf carries on, closes the
        // document and still shows its toast.
        try {
            subCatPart.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the app name into all five metadata fields: title, subject, keywords, author and
     * creator.
     */
    private void addMetaData(Document document) {
        document.addTitle(getString(R.string.app_name));
        document.addSubject(getString(R.string.app_name));
        document.addKeywords(getString(R.string.app_name));
        document.addAuthor(getString(R.string.app_name));
        document.addCreator(getString(R.string.app_name));
    }

    /**
     * Builds one centred block: a blank line, the report title in catFont, then two blank lines
     * that separate it from the table.
     */
    private void addTitlePage(Document document) throws DocumentException {
        Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);
        // Lets write a big header
        preface.add(new Paragraph(getString(R.string.history_report), catFont));
        preface.setAlignment(Element.ALIGN_CENTER);
        addEmptyLine(preface, 2);
        document.add(preface);
    }

    /**
     * Adds one paragraph holding a single space per blank line; a count of zero or less adds
     * nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * title is the file name shown as the notification text, and msg is the full file path that a
     * tap on the notification opens.
     */
    private void sendNotification(String title, String msg) {
        Intent intent;
        Log.e("TAG", "path  " + msg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File obj = new File(msg);
            // The authority is the package name plus .provider; it must match a FileProvider
            // declared for the app, and the file must lie under one of its configured paths, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", obj);
            intent = new Intent(Intent.ACTION_VIEW);
            // Only the data is set here, with no MIME type; the pre-N branch sets one from the
            // file extension.
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Each app that can handle this view intent is granted read and write access to the
            // Uri, on top of the read flag the intent carries.
            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            // A path ending in .pdf gets the PDF type, and any other path gets the Excel type.
            intent1.setDataAndType(Uri.fromFile(new File(msg)), msg.endsWith(".pdf") ? "application/pdf" : "application/vnd.ms-excel");
            intent = Intent.createChooser(intent1, "Open File");
            // NEW_TASK is added because the chooser is launched from the notification, outside any
            // activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        PendingIntent pendingIntent;
        // From API 31 (S) a PendingIntent must declare its mutability; both branches set
        // FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getActivity(), 0 /* Request code */, intent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before S, ONE_SHOT allows the pending intent to be sent once, and UPDATE_CURRENT
            // updates an existing matching one with this intent.
            pendingIntent = PendingIntent.getActivity(getActivity(), 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // The same channel id builds the notification and, from API 26, names the channel created
        // below.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getActivity(), channelId)
                        .setSmallIcon(R.drawable.ic_baseline_print_24)
                        .setContentTitle("Report Download successfully")
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id keeps its importance and user
            // settings, so repeating it on every export changes nothing but the name.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new report notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
