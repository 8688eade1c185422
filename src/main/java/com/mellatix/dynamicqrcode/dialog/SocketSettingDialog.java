/*
 * Shows a settings dialog for a server address. It fills the IP and port fields from saved
 * preferences, falling back to a detected site-local address and port 8080, and saves each field
 * back whenever its text becomes a valid value. The auto-connect checkbox is saved the moment it
 * changes. The connection state passed in at construction fixes the status label, the indicator
 * tint and which of Connect or Disconnect is enabled, and none of these change while the dialog is
 * open. Connect checks both fields and hands the trimmed strings to the caller's callback before
 * dismissing, while Disconnect calls its callback only when the dialog was built as connected.
 */
package com.mellatix.dynamicqrcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mellatix.dynamicqrcode.databinding.DialogSocketSettingBinding;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class SocketSettingDialog extends Dialog {

    private static final String TAG = "SocketSettingDialog";

    /**
     * Receives the trimmed, checked IP and port text; the port stays a string even though it was
     * confirmed to parse to a number from 1 to 65535.
     */
    public interface OnConnectCallback {
        void onConnect(String serverIp, String serverPort);
    }

    public interface OnDisconnectCallback {
        void onDisconnect();
    }

    private DialogSocketSettingBinding binding;
    private final OnConnectCallback onConnectCallback;
    private final OnDisconnectCallback onDisconnectCallback;
    /**
     * A final snapshot of the caller's state, so the status and buttons shown never refresh; to
     * show a new state, build a new dialog.
     */
    private final boolean isConnected;

    /**
     * Builds a dialog with no callbacks and a disconnected state, so Connect only validates, shows
     * its toast and dismisses.
     */
    public SocketSettingDialog(@NonNull Context context) {
        this(context, null, null, false);
    }

    public SocketSettingDialog(@NonNull Context context,
                              OnConnectCallback onConnectCallback,
                              OnDisconnectCallback onDisconnectCallback,
                              boolean isConnected) {
        super(context);
        this.onConnectCallback = onConnectCallback;
        this.onDisconnectCallback = onDisconnectCallback;
        this.isConnected = isConnected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogSocketSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            // Replaces the default window background so that only what the inflated layout draws
            // is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Loading runs before the listeners are attached, so the setText calls it makes do not
        // trigger the auto-save watchers. The checkbox is loaded after its listener exists, so if
        // the saved value differs from the layout's initial state, setChecked fires the listener,
        // which saves the same value again and shows its toast.
        loadSavedSettings();
        setupListeners();
        updateConnectionStatus();
        updateButtonStates();
        loadAutoConnectPreference();
    }

    private void loadSavedSettings() {
        // Auto-detect IP address
        String currentIp = getIpAddress();

        // Load saved IP or use auto-detected
        String savedIp = PrefManager.getPref(getContext(), PrefManager.PREF_SERVER_IP);
        binding.etServerIp.setText(!savedIp.isEmpty() ? savedIp : currentIp);

        // Load saved port or default to 8080
        String savedPort = PrefManager.getPref(getContext(), PrefManager.PREF_SERVER_PORT);
        binding.etServerPort.setText(!savedPort.isEmpty() ? savedPort : "8080");

        // Save the default port as preference when none was saved
        if (savedPort.isEmpty()) {
            // Only the port default is written here; the detected IP is not saved, and the
            // watchers are not attached yet, so it is stored only once the user edits the field to
            // a valid address.
            PrefManager.savePref(getContext(), PrefManager.PREF_SERVER_PORT, "8080");
        }
    }

    private void loadAutoConnectPreference() {
        boolean autoConnect = PrefManager.getBoolPref(getContext(), PrefManager.PREF_AUTO_CONNECT);
        binding.checkAutoConnect.setChecked(autoConnect);
    }

    private void setupListeners() {
        // IP Address - Auto save on change
        binding.etServerIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves only a complete, valid address, so partial input such as "192.168." or a
                // cleared field leaves the last valid saved value in place.
                String newIp = s.toString().trim();
                if (!newIp.isEmpty() && isValidIpAddress(newIp)) {
                    PrefManager.savePref(getContext(), PrefManager.PREF_SERVER_IP, newIp);
                }
            }
        });

        // Port - Auto save on change
        binding.etServerPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPort = s.toString().trim();
                // For example, "80" is saved, while "0", "70000" and "8a" are not and keep the
                // previous stored port; the trimmed text is stored as typed, so "080" is saved as
                // "080".
                Integer portNumber = parsePort(newPort);
                if (portNumber != null && portNumber >= 1 && portNumber <= 65535) {
                    PrefManager.savePref(getContext(), PrefManager.PREF_SERVER_PORT, newPort);
                }
            }
        });

        // Auto-connect checkbox
        binding.checkAutoConnect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written at once on every toggle, whether the dialog later ends with Connect,
                // Disconnect or Cancel.
                PrefManager.saveBoolPref(getContext(), PrefManager.PREF_AUTO_CONNECT, isChecked);
                Toast.makeText(getContext(), "Auto-connect " + (isChecked ? "enabled" : "disabled"),
                    Toast.LENGTH_SHORT).show();
            }
        });

        // Connect button
        binding.btnConnect.setOnClickListener(v -> {
            // Reads the live field text rather than the preferences, so an invalid field blocks
            // Connect even though the watcher kept the last valid value saved.
            String serverIp = binding.etServerIp.getText().toString().trim();
            String serverPort = binding.etServerPort.getText().toString().trim();

            if (validateInput(serverIp, serverPort)) {
                Toast.makeText(getContext(), "Connecting to server...", Toast.LENGTH_SHORT).show();
                if (onConnectCallback != null) {
                    onConnectCallback.onConnect(serverIp, serverPort);
                }
                // Reached only on valid input; on a failed check the dialog stays open with the
                // toast from validateInput. The callback runs before the dismissal.
                dismiss();
            }
        });

        // Disconnect button
        binding.btnDisconnect.setOnClickListener(v -> {
            // When isConnected is false, updateButtonStates disables this button; if it is clicked
            // anyway, it only dismisses without calling back.
            if (isConnected) {
                if (onDisconnectCallback != null) {
                    onDisconnectCallback.onDisconnect();
                }
                Toast.makeText(getContext(), "Disconnecting...", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });

        // Cancel button
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void updateConnectionStatus() {
        if (isConnected) {
            binding.tvConnectionStatus.setText("Connected");
            binding.statusIndicator.setBackgroundTintList(
                getContext().getColorStateList(android.R.color.holo_green_dark));
        } else {
            binding.tvConnectionStatus.setText("Disconnected");
            binding.statusIndicator.setBackgroundTintList(
                getContext().getColorStateList(android.R.color.holo_red_dark));
        }
    }

    /**
     * Exactly one of Connect and Disconnect is enabled, and the disabled one is dimmed to half
     * alpha.
     */
    private void updateButtonStates() {
        if (isConnected) {
            // When connected: Disable Connect, Enable Disconnect
            binding.btnConnect.setEnabled(false);
            binding.btnConnect.setAlpha(0.5f);
            binding.btnDisconnect.setEnabled(true);
            binding.btnDisconnect.setAlpha(1.0f);
        } else {
            // When disconnected: Enable Connect, Disable Disconnect
            binding.btnConnect.setEnabled(true);
            binding.btnConnect.setAlpha(1.0f);
            binding.btnDisconnect.setEnabled(false);
            binding.btnDisconnect.setAlpha(0.5f);
        }
    }

    private boolean validateInput(String ip, String port) {
        if (ip.isEmpty()) {
            Toast.makeText(getContext(), "Please enter server IP address", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (port.isEmpty()) {
            Toast.makeText(getContext(), "Please enter server port", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Validate IP address format
        if (!isValidIpAddress(ip)) {
            Toast.makeText(getContext(), "Please enter a valid IP address", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Validate port number
        Integer portNumber = parsePort(port);
        if (portNumber == null || portNumber < 1 || portNumber > 65535) {
            Toast.makeText(getContext(), "Please enter a valid port number (1-65535)", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean isValidIpAddress(String ip) {
        String ipPattern = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
        return Pattern.matches(ipPattern, ip);
    }

    private Integer parsePort(String port) {
        try {
            // Returns null instead of throwing so that callers treat non-numbers like out-of-range
            // values. parseInt accepts a sign, so "-5" parses and the range checks then reject it.
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Walks every interface and address in enumeration order and keeps the first site-local one,
     * which may be IPv4 or IPv6. It returns "" when there is no such address or the interface
     * query throws.
     */
    public String getIpAddress() {

        StringBuilder ip = new StringBuilder();
        try {
            Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaceList == null) {
                Log.e(TAG, "No network interfaces found");
                return ""; // Return empty if no network interfaces found
            }

            for (Enumeration<NetworkInterface> enumNetworkInterfaces = networkInterfaceList; enumNetworkInterfaces
                    .hasMoreElements();) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                for (Enumeration<InetAddress> enumInetAddress = networkInterface
                        .getInetAddresses(); enumInetAddress.hasMoreElements();) {
                    InetAddress inetAddress = enumInetAddress.nextElement();

                    // Only the first site-local address is taken, so the field holds one address.
                    if (inetAddress.isSiteLocalAddress() && ip.length() == 0) {

                        String ip1 = Formatter.formatIpAddress(inetAddress.hashCode());
                        Log.e(TAG, "inetAddress   " + ip1);
                        ip.append(inetAddress.getHostAddress());
                        Log.e(TAG, "ip   " + ip);
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "SocketException " + e);
        }

        return ip.toString();
    }
}
