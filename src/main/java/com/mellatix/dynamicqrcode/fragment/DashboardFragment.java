/*
 * Connects to a USB serial scale, splits its byte stream into text readings and turns a stable
 * reading into a saved weighing. connect opens the first matching port and runs a
 * SerialInputOutputManager whose callbacks are posted to the main thread. There onSerialRead
 * buffers chunks into lines and onReading feeds each line to a StringPicker. A stable value opens
 * the item sheet, getSelectedItem shows the lock dialog, and its buttons write history and reset
 * the picker. A location must be chosen first through the location sheet, and onDestroyView tears
 * down the port, the permission receiver and the view binding together.
 */
package com.mellatix.dynamicqrcode.fragment;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.util.SerialInputOutputManager;
import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.activity.HistoryActivity;
import com.mellatix.dynamicqrcode.activity.MainActivity;
import com.mellatix.dynamicqrcode.btmanager.B_SerialListener;
import com.mellatix.dynamicqrcode.btmanager.Constants;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.DialogLockWeightBinding;
import com.mellatix.dynamicqrcode.databinding.FragmentDashboardBinding;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.ItemListBottomSheetFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.LocationListBottomSheetFragment;
import com.mellatix.dynamicqrcode.interfaces.GetItemSelectCallBack;
import com.mellatix.dynamicqrcode.interfaces.GetLocationSelectCallBack;
import com.mellatix.dynamicqrcode.model.ItemModel;
import com.mellatix.dynamicqrcode.model.LocationModel;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;
import com.mellatix.dynamicqrcode.other.StringPicker;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;
import com.mellatix.dynamicqrcode.utils.CustomProber;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.List;

/**
 * The weighing screen. It reads the USB scale line by line; once one reading has come as many
 * times as the reading count, the weight is stable and the user picks the item, then locks the
 * weighing into the history.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, B_SerialListener,
        GetLocationSelectCallBack, GetItemSelectCallBack {
    /**
     * Null after onDestroyView. onSerialRead and onSerialIoError check it because posted serial
     * callbacks can run after the view is gone.
     */
    private FragmentDashboardBinding _binding;
    private DatabaseSource databaseSource;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UsbSerialPort usbSerialPort;
    private SerialInputOutputManager ioManager;
    /**
     * Holds the tail of a line not yet ended by a newline; it is carried across chunks and cleared
     * on every disconnect.
     */
    private final StringBuilder lineBuffer = new StringBuilder();
    private StringPicker stringPicker;
    /**
     * The reading captured when the item sheet opens. Later readings do not change it, so the
     * dialog and the saved record both use this value.
     */
    private String stableWeight;
    private LocationModel locationModel;
    private ItemListBottomSheetFragment itemListBottomSheetFragment;
    /**
     * Kept so onReading can tell that a lock dialog is still showing and hold off a new weighing.
     */
    private Dialog lockDialog;

    /**
     * Registered in initComponent and unregistered in onDestroyView. It reads the system's
     * EXTRA_PERMISSION_GRANTED flag and treats an absent flag as denied.
     */
    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                connect();
            } else {
                _binding.tvStatus.setText("USB permission denied");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentDashboardBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        getActivity().setTitle(getString(R.string.dashboard));
        databaseSource = new DatabaseSource(getActivity());
        databaseSource.open();
        newStringPicker();
        // The PendingIntent built in connect targets this package, so a non-exported receiver
        // still gets the grant result.
        ContextCompat.registerReceiver(getActivity(), usbPermissionReceiver,
                new IntentFilter(Constants.INTENT_ACTION_GRANT_USB), ContextCompat.RECEIVER_NOT_EXPORTED);
        _binding.btnConnect.setOnClickListener(this);
        _binding.btnDisConnect.setOnClickListener(this);
        _binding.lineLocation.setOnClickListener(this);
        _binding.tvHistoryLog.setOnClickListener(this);
    }

    private void newStringPicker() {
        // A fresh picker starts counting from zero with the current reading-count preference, so a
        // changed setting takes effect on the next weighing.
        stringPicker = new StringPicker(PrefManager.getIntPref(getActivity(), PrefManager.PREF_READING_COUNT));
    }

    @Override
    public void onClick(View view) {
        if (view == _binding.btnConnect) {
            connect();
        }
        if (view == _binding.btnDisConnect) {
            disconnect();
            _binding.tvStatus.setText("Disconnected");
        }
        if (view == _binding.lineLocation) {
            new LocationListBottomSheetFragment(this).show(getChildFragmentManager(),
                    LocationListBottomSheetFragment.class.getName());
        }
        if (view == _binding.tvHistoryLog) {
            startActivity(new Intent(getActivity(), HistoryActivity.class));
        }
    }

    /**
     * Finds the scale, asks for USB permission when it has none (the grant comes back to
     * usbPermissionReceiver, which calls this again), then opens the port and reads it.
     */
    private void connect() {
        UsbManager usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        List<UsbSerialDriver> drivers = CustomProber.getCustomProber().findAllDrivers(usbManager);
        if (drivers.isEmpty()) {
            _binding.tvStatus.setText("No device found");
            return;
        }
        // Only the first driver and its first port are used, so with several devices plugged in
        // the choice follows the order the prober returns.
        UsbSerialDriver driver = drivers.get(0);
        if (!usbManager.hasPermission(driver.getDevice())) {
            // From Android 12 on, a PendingIntent must state its mutability. It has to be mutable
            // here so the system can add the grant extra to the intent.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            Intent intent = new Intent(Constants.INTENT_ACTION_GRANT_USB).setPackage(getActivity().getPackageName());
            usbManager.requestPermission(driver.getDevice(), PendingIntent.getBroadcast(getActivity(), 0, intent, flags));
            _binding.tvStatus.setText("Waiting for USB permission");
            return;
        }
        // Releasing any earlier port and manager first keeps a second connect from leaving the old
        // reader running, and clears leftover partial text.
        disconnect();
        try {
            usbSerialPort = driver.getPorts().get(0);
            usbSerialPort.open(usbManager.openDevice(driver.getDevice()));
            // The link settings are fixed at 9600 baud, 8 data bits, 1 stop bit and no parity; the
            // scale must use the same settings.
            usbSerialPort.setParameters(9600, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
            ioManager = new SerialInputOutputManager(usbSerialPort, new SerialInputOutputManager.Listener() {
                @Override
                public void onNewData(byte[] data) {
                    // The manager calls back on its own thread, so the work is posted to the main
                    // looper, where views may be updated.
                    mainHandler.post(() -> onSerialRead(data));
                }

                @Override
                public void onRunError(Exception e) {
                    mainHandler.post(() -> onSerialIoError(e));
                }
            });
            ioManager.start();
            onSerialConnect();
        } catch (Exception e) {
            // Any failure while opening, configuring or starting lands here, and
            // onSerialConnectError also releases whatever was already opened.
            onSerialConnectError(e);
        }
    }

    private void disconnect() {
        if (ioManager != null) {
            ioManager.stop();
            ioManager = null;
        }
        if (usbSerialPort != null) {
            try {
                usbSerialPort.close();
            } catch (Exception ignored) {
            }
            usbSerialPort = null;
        }
        // Dropping the partial line stops a fragment from one connection being joined to the first
        // line of the next.
        lineBuffer.setLength(0);
    }

    @Override
    public void onSerialConnect() {
        _binding.tvStatus.setText("Connected");
    }

    /**
     * Chunks may split a line: complete lines are taken as readings, the rest waits for the next
     * chunk.
     */
    @Override
    public void onSerialRead(byte[] data) {
        if (_binding == null) {
            return;
        }
        // US-ASCII turns each byte into one char, so a chunk boundary can never split a character.
        lineBuffer.append(new String(data, StandardCharsets.US_ASCII));
        int end;
        // Example: the chunks "12.5\r\n1" then "3.0\n" give "12.5" (trim removes the carriage
        // return) with "1" left over, then "13.0". Blank lines are dropped.
        while ((end = lineBuffer.indexOf("\n")) >= 0) {
            String reading = lineBuffer.substring(0, end).trim();
            lineBuffer.delete(0, end + 1);
            if (!reading.isEmpty()) {
                onReading(reading);
            }
        }
    }

    @Override
    public void onSerialRead(ArrayDeque<byte[]> datas) {
        // Chunks go through the same buffer in queue order, so a line split between them still
        // joins up.
        for (byte[] data : datas) {
            onSerialRead(data);
        }
    }

    @Override
    public void onSerialConnectError(Exception e) {
        _binding.tvStatus.setText("Connection failed: " + e.getMessage());
        disconnect();
    }

    @Override
    public void onSerialIoError(Exception e) {
        if (_binding != null) {
            _binding.tvStatus.setText("Connection lost: " + e.getMessage());
        }
        // Disconnecting after a read error stops the manager and closes the port, so a later
        // connect starts clean.
        disconnect();
    }

    private void onReading(String reading) {
        _binding.tvWeight.setText(reading);
        ((MainActivity) getActivity()).setCurrentWeight(reading);
        // The picker sees every reading, even during a weighing, but its result is only acted on
        // outside one.
        stringPicker.processString(reading);
        // A weighing is in progress while the item sheet is attached or the lock dialog is open.
        // This keeps later readings from opening a second sheet.
        boolean weighing = (itemListBottomSheetFragment != null && itemListBottomSheetFragment.isAdded())
                || (lockDialog != null && lockDialog.isShowing());
        if (stringPicker.getFinalString() == null || weighing) {
            return;
        }
        // Without a location the stable value is discarded and the picker restarted, so the next
        // prompt comes only after a full new count.
        if (locationModel == null) {
            Toast.makeText(getActivity(), "Please select location", Toast.LENGTH_SHORT).show();
            newStringPicker();
            return;
        }
        stableWeight = stringPicker.getFinalString();
        itemListBottomSheetFragment = new ItemListBottomSheetFragment(this);
        itemListBottomSheetFragment.show(getChildFragmentManager(), ItemListBottomSheetFragment.class.getName());
    }

    @Override
    public void getSelectedLocation(LocationModel locationModel) {
        this.locationModel = locationModel;
        _binding.tvLocation.setText(locationModel.getLocname());
    }

    /**
     * Shows the lock dialog for the stable weight and the chosen item. Lock saves the weighing
     * when history saving is on; either button starts a new weighing.
     */
    @Override
    public void getSelectedItem(ItemModel itemModel) {
        // The item's price field is used as the weight of one piece. For example, a stable weight
        // of 12.5 and a price of 0.25 give 12.5 / 0.25 = 50. Both strings must parse as decimals
        // or parseDouble throws, and a price of 0 gives Infinity, which Math.round turns into
        // Long.MAX_VALUE.
        String count = String.valueOf(Math.round(Double.parseDouble(stableWeight) / Double.parseDouble(itemModel.getItemprice())));
        DialogLockWeightBinding dialogBinding = DialogLockWeightBinding.inflate(getLayoutInflater());
        dialogBinding.tvItemName.setText(itemModel.getItemname());
        dialogBinding.tvCategoryName.setText(itemModel.getCatname());
        dialogBinding.tvWeight.setText(stableWeight);
        dialogBinding.tvItemCount.setText(count);
        dialogBinding.tvLocation.setText(locationModel.getLocname());
        lockDialog = new Dialog(getActivity());
        lockDialog.setContentView(dialogBinding.getRoot());
        // Not cancelable, so only Lock or Cancel closes it, and both restart the picker. Until
        // then, onReading treats a weighing as in progress.
        lockDialog.setCancelable(false);
        dialogBinding.btnLock.setOnClickListener(v -> {
            // The history switch is read when Lock is pressed, not when the dialog opened.
            if (_binding.switchHistory.isChecked()) {
                WeightHistoryModel weightHistoryModel = new WeightHistoryModel();
                weightHistoryModel.setCat_id(itemModel.getCatid());
                weightHistoryModel.setCat_name(itemModel.getCatname());
                weightHistoryModel.setItem_name(itemModel.getItemname());
                weightHistoryModel.setItem_id(itemModel.getItemid());
                weightHistoryModel.setItem_weight(itemModel.getItemprice());
                weightHistoryModel.setWeight_count(stableWeight);
                weightHistoryModel.setItem_count(count);
                // Stored as text in local time, as day-month-year with a 24-hour clock.
                weightHistoryModel.setDatetime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
                weightHistoryModel.setLocation_name(locationModel.getLocname());
                weightHistoryModel.setLocation_id(locationModel.getLocid());
                databaseSource.addWeight(weightHistoryModel);
                Toast.makeText(getActivity(), "Weight saved.", Toast.LENGTH_SHORT).show();
            }
            lockDialog.dismiss();
            newStringPicker();
        });
        dialogBinding.btnCancel.setOnClickListener(v -> {
            lockDialog.dismiss();
            newStringPicker();
        });
        lockDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The port closes before _binding is cleared, so readings that were already posted return
        // early at the null check in onSerialRead.
        disconnect();
        // Matches the single registration made in initComponent when this view was created.
        getActivity().unregisterReceiver(usbPermissionReceiver);
        _binding = null;
        super.onDestroyView();
    }
}
