/*
 * Lets the user pick a spreadsheet with the system document picker and loads its rows into the
 * database. onClick starts the picker with request code 102. onActivityResult resolves the file
 * path to check its extension, and readfile parses the workbook on a background thread while a
 * progress dialog shows. For each data row, readfile reads three cells as text and, when the first
 * is not empty, inserts or updates the category and then the item. These writes go through the
 * DatabaseSource that initComponentDialog opens and onDestroyView closes. Each outcome is reported
 * on the UI thread, where the progress dialog is dismissed and a toast shown.
 */
package com.mellatix.dynamicqrcode.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.DialogImportDataBinding;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.CategoryModel;
import com.mellatix.dynamicqrcode.utils.Apputils;
import com.mellatix.dynamicqrcode.utils.FileUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Bottom sheet that imports categories and items from the first sheet of an .xlsx or .xls
 * workbook. Each row after the header holds one item in three columns.
 */
public class ImportDataBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    //region Global Variables
    private DialogImportDataBinding binding;
    private boolean isupdate;
    private String TAG = "ImportDataBottomSheetFragment";
    private DatabaseSource databaseSource;
    private GetCategoryCallBack callBack;
    private CategoryModel categoryModel;
    /**
     * The exact number of physical cells a data row must have. Only cells that exist are counted,
     * so a row with values in columns A and C alone counts 2 and stops the import.
     */
    public static final int cellCount = 3;
    //endregion

    public ImportDataBottomSheetFragment(){

    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogImportDataBinding.inflate(inflater);
        initComponentDialog();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        databaseSource.close();
        super.onDestroyView();
    }

    public void initComponentDialog(){
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        binding.btnImport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==binding.btnImport)
        {
            Intent intent=new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Any MIME type is accepted here; the file kind is checked afterwards by the extension
            // of the resolved path.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // onActivityResult matches request code 102 to recognise this picker's result.
            startActivityForResult(Intent.createChooser(intent,"Select File"),102);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (requestCode==102 && resultCode==Activity.RESULT_OK){
            Uri fileUri = data.getData();
            FileUtils fs=new FileUtils(getActivity());
            // The extension check below works on this path, not on the uri.
            String filePath=fs.getPath(fileUri);
            Log.e("TAG", "filePath=="+filePath);
            // endsWith is case-sensitive, so a path ending in "DATA.XLSX" does not match and gets
            // the toast below.
            if (filePath.endsWith(".xlsx") || filePath.endsWith(".xls")) {
                // Passes the uri rather than the path, so the content resolver reads the picked
                // document directly.
                readfile(data.getData());
            } else if (!filePath.endsWith(".csv")) {
                Toast.makeText(getActivity(), "Please Select an Excel file to upload", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shared by readfile and its UI-thread callbacks, so each exit can dismiss the same progress
     * dialog.
     */
    private Dialog dialog;
    private void readfile(Uri file) {
        dialog = Apputils.showDialogProgressBarNew(getActivity());
        // Parsing and database writes run on AsyncTask's shared background executor; work on views
        // and toasts is posted back with runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Workbook workbook;
                    // WorkbookFactory reads the whole stream, .xlsx or .xls, while it builds the
                    // workbook, so the stream can be closed right after.
                    try (InputStream inputStream = getActivity().getContentResolver().openInputStream(file)) {
                        workbook = WorkbookFactory.create(inputStream);
                    }
                    Sheet sheet = workbook.getSheetAt(0);
                    FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
                    // Counts only rows that exist. The loop starts at 1 to skip the header and runs
                    // to the last row's index, passing over the empty rows that have no Row.
                    int rowscount = sheet.getPhysicalNumberOfRows();
                    // A sheet with no physical rows goes to the "File is empty" branch and writes
                    // nothing.
                    if (rowscount > 0) {
                        // First row is the header
                        for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                            Row row = sheet.getRow(r);
                            if (row == null) {
                                continue;
                            }
                            // Rows before the failing one have already been written, and nothing
                            // undoes them. The toast gives a 1-based row number, so index r = 4 is
                            // shown as row 5.
                            if (row.getPhysicalNumberOfCells() != cellCount) {
                                dialog.dismiss();

                                int finalR = r;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "row no. " + (finalR + 1) + " has incorrect data", Toast.LENGTH_LONG).show();
                                    }
                                });
                                return;
                            }else {
                                String A = getCellData(row, 0, formulaEvaluator);
                                String B = getCellData(row, 1, formulaEvaluator);
                                String C = getCellData(row, 2, formulaEvaluator);
                                // Rows whose first cell is empty are skipped without a message.
                                // The category is inserted or updated before the item that names
                                // it.
                                if (!TextUtils.isEmpty(A)) {
                                    databaseSource.insertUpdateCategory(A);
                                    databaseSource.insertUpdateItems(A,B,C);
                                }
                            }
                        }
                        dialog.dismiss();

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "Data import successfully", Toast.LENGTH_SHORT).show();
                                // Only on success does the import sheet close itself; the
                                // empty-file and error paths leave it open so another file can be
                                // chosen.
                                dismiss();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "File is empty", Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                } catch (FileNotFoundException e) {
                    // A file that cannot be opened is logged, the progress dialog is dismissed and
                    // the exception message is shown as a toast.
                    Log.e(TAG, "FileNotFoundException " + e);
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (IOException | InvalidFormatException e) {
                    // Covers stream failures and workbooks that POI cannot parse in either format,
                    // with the same log, dismiss and toast.
                    Log.e(TAG, "IOException " + e);
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        });
    }

    /**
     * Returns a cell's value as text, or an empty string for any type other than numeric, string
     * or boolean, such as formula or blank cells. Numeric values are concatenated as doubles, so a
     * cell holding 5 yields "5.0", and booleans give "true" or "false".
     */
    private String getCellData(Row row, int cellposition, FormulaEvaluator formulaEvaluator) {
        String value = "";
        Cell cell = row.getCell(cellposition);
        switch (cell.getCellType()) {
            case Cell.CELL_TYPE_NUMERIC:
                value = value + cell.getNumericCellValue();
                break;

            case Cell.CELL_TYPE_STRING:
                value = value + cell.getStringCellValue();
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                value = value + cell.getBooleanCellValue();
                break;
        }
        return value;
    }
}
