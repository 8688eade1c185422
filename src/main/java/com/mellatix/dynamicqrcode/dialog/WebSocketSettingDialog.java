package com.mellatix.dynamicqrcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mellatix.dynamicqrcode.databinding.DialogWebsocketSettingBinding;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class WebSocketSettingDialog extends Dialog {

    private static final String TAG = "WebSocketSettingDialog";

    public interface OnStartCallback {
        /**
         * Receives the trimmed, checked IP and port text; the port is passed as a string, not a
         * number.
         */
        void onStart(String serverIp, String serverPort);
    }

    public interface OnStopCallback {
        void onStop();
    }

    private DialogWebsocketSettingBinding binding;
    private final OnStartCallback onStartCallback;
    private final OnStopCallback onStopCallback;
    /**
     * A final snapshot, so the status and buttons reflect the state at construction and never
     * refresh while the dialog is open.
     */
    private final boolean isRunning;
    /**
     * Shown as given by updateConnectedClients and not re-read later; a changing count needs a new
     * dialog.
     */
    private final int connectedClients;

    /**
     * Builds a stopped dialog with no callbacks and zero clients, so Start only validates, shows
     * its toast and dismisses.
     */
    public WebSocketSettingDialog(@NonNull Context context) {
        this(context, null, null, false, 0);
    }

    public WebSocketSettingDialog(@NonNull Context context,
                                 OnStartCallback onStartCallback,
                                 OnStopCallback onStopCallback,
                                 boolean isRunning,
                                 int connectedClients) {
        super(context);
        this.onStartCallback = onStartCallback;
        this.onStopCallback = onStopCallback;
        this.isRunning = isRunning;
        this.connectedClients = connectedClients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects feature requests once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogWebsocketSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Loading runs before the watchers are attached, so the setText calls do not save through
        // them; the derived port is saved by the explicit savePref calls instead. The checkbox is
        // loaded after its listener, so a saved value that differs from the layout's initial state
        // re-saves and shows the toast.
        loadSavedSettings();
        setupListeners();
        updateConnectionStatus();
        updateButtonStates();
        loadAutoStartPreference();
        updateConnectedClients();
    }

    private void loadSavedSettings() {
        // Auto-detect IP address
        String currentIp = getIpAddress();

        // Load saved IP or use auto-detected
        String savedIp = PrefManager.getPref(getContext(), PrefManager.PREF_WEBSOCKET_IP);
        // Unlike the detection in SocketSettingDialog, currentIp is never empty here, because
        // getIpAddress falls back to 127.0.0.1. With nothing saved and no Wi-Fi, the field
        // therefore shows localhost.
        binding.etServerIp.setText(!savedIp.isEmpty() ? savedIp : currentIp);

        // Load saved WebSocket port or default to 8081
        String savedWsPort = PrefManager.getPref(getContext(), PrefManager.PREF_WEBSOCKET_PORT);
        if (!savedWsPort.isEmpty()) {
            binding.etWebSocketPort.setText(savedWsPort);
        } else {
            // Default WebSocket port is HTTP port + 1
            String httpPort = PrefManager.getPref(getContext(), PrefManager.PREF_SERVER_PORT);
            if (!httpPort.isEmpty()) {
                try {
                    // For example, a saved HTTP port of "8080" gives 8081, which is shown and
                    // saved, while a non-numeric value such as "abc" falls to the catch and gives
                    // 8081.
                    int port = Integer.parseInt(httpPort) + 1;
                    binding.etWebSocketPort.setText(String.valueOf(port));
                    // Saved right away, so later openings read the stored WebSocket port and no
                    // longer follow changes to the HTTP port.
                    PrefManager.savePref(getContext(), PrefManager.PREF_WEBSOCKET_PORT, String.valueOf(port));
                } catch (NumberFormatException e) {
                    binding.etWebSocketPort.setText("8081");
                    PrefManager.savePref(getContext(), PrefManager.PREF_WEBSOCKET_PORT, "8081");
                }
            } else {
                binding.etWebSocketPort.setText("8081");
                PrefManager.savePref(getContext(), PrefManager.PREF_WEBSOCKET_PORT, "8081");
            }
        }
    }

    private void loadAutoStartPreference() {
        boolean autoStart = PrefManager.getBoolPref(getContext(), PrefManager.PREF_WEBSOCKET_AUTO_START);
        binding.checkAutoStart.setChecked(autoStart);
    }

    private void updateConnectedClients() {
        binding.tvConnectedClients.setText(String.valueOf(connectedClients));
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
                String newIp = s.toString().trim();
                // Saves only a complete, valid address, so partial input or a cleared field keeps
                // the last valid saved IP.
                if (!newIp.isEmpty() && isValidIpAddress(newIp)) {
                    PrefManager.savePref(getContext(), PrefManager.PREF_WEBSOCKET_IP, newIp);
                }
            }
        });

        // WebSocket Port - Auto save on change
        binding.etWebSocketPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPort = s.toString().trim();
                Integer portNumber = parsePort(newPort);
                // For example, "8081" is saved, while "0", "65536" and "ws" are not and leave the
                // previous stored port in place.
                if (portNumber != null && portNumber >= 1 && portNumber <= 65535) {
                    PrefManager.savePref(getContext(), PrefManager.PREF_WEBSOCKET_PORT, newPort);
                }
            }
        });

        // Auto-start checkbox
        binding.checkAutoStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written at once on each toggle, no matter which button later closes the dialog.
                PrefManager.saveBoolPref(getContext(), PrefManager.PREF_WEBSOCKET_AUTO_START, isChecked);
                Toast.makeText(getContext(), "WebSocket auto-start " + (isChecked ? "enabled" : "disabled"),
                    Toast.LENGTH_SHORT).show();
            }
        });

        // Start button
        binding.btnStart.setOnClickListener(v -> {
            // Reads the live text, so a field holding invalid input fails validation even though
            // the preferences still hold the last valid value.
            String serverIp = binding.etServerIp.getText().toString().trim();
            String serverPort = binding.etWebSocketPort.getText().toString().trim();

            if (validateInput(serverIp, serverPort)) {
                Toast.makeText(getContext(), "Starting WebSocket server...", Toast.LENGTH_SHORT).show();
                if (onStartCallback != null) {
                    onStartCallback.onStart(serverIp, serverPort);
                }
                // Dismisses only after validation passes and the callback has run; on failure the
                // dialog stays open with a toast.
                dismiss();
            }
        });

        // Stop button: also turns off auto-start
        binding.btnStop.setOnClickListener(v -> {
            // Cleared before the callback, so the stored preference already reads false when
            // onStop runs; the checkbox is not updated, but the dialog closes right after.
            PrefManager.saveBoolPref(getContext(), PrefManager.PREF_WEBSOCKET_AUTO_START, false);
            if (onStopCallback != null) {
                onStopCallback.onStop();
            }
            Toast.makeText(getContext(), "Stopping WebSocket server...", Toast.LENGTH_SHORT).show();
            dismiss();
        });

        // Cancel button
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void updateConnectionStatus() {
        if (isRunning) {
            binding.tvConnectionStatus.setText("Running");
            binding.statusIndicator.setBackgroundTintList(
                getContext().getColorStateList(android.R.color.holo_green_dark));
        } else {
            binding.tvConnectionStatus.setText("Stopped");
            binding.statusIndicator.setBackgroundTintList(
                getContext().getColorStateList(android.R.color.holo_red_dark));
        }
    }

    private void updateButtonStates() {
        // Exactly one of Start and Stop is enabled, with the disabled one dimmed, so Stop is
        // normally reachable only while running.
        if (isRunning) {
            // When running: Disable Start, Enable Stop
            binding.btnStart.setEnabled(false);
            binding.btnStart.setAlpha(0.5f);
            binding.btnStop.setEnabled(true);
            binding.btnStop.setAlpha(1.0f);
        } else {
            // When stopped: Enable Start, Disable Stop
            binding.btnStart.setEnabled(true);
            binding.btnStart.setAlpha(1.0f);
            binding.btnStop.setEnabled(false);
            binding.btnStop.setAlpha(0.5f);
        }
    }

    private boolean validateInput(String ip, String port) {
        if (ip.isEmpty()) {
            Toast.makeText(getContext(), "Please enter server IP address", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (port.isEmpty()) {
            Toast.makeText(getContext(), "Please enter WebSocket port", Toast.LENGTH_SHORT).show();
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
            // A null result marks text that is not an integer; callers still apply the 1 to 65535
            // range check to anything that parses, including signed values like "-1".
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Get WiFi IP address for client connections
     * Checks if WiFi is connected, otherwise returns 127.0.0.1 (localhost)
     */
    public String getIpAddress() {
        // Check if WiFi is connected
        if (!isWifiConnected()) {
            // The Wi-Fi check comes first, so when the active network is not Wi-Fi, no interface
            // is scanned and localhost is returned even if another address exists.
            Log.e(TAG, "WiFi not connected, returning localhost");
            return "127.0.0.1"; // Localhost when WiFi isn't connected
        }

        StringBuilder ip = new StringBuilder();
        try {
            // From here on, a null list, a scan that finds nothing and a SocketException all end
            // in the same localhost result.
            Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaceList == null) {
                Log.e(TAG, "No network interfaces found");
                return "127.0.0.1";
            }

            // Filter by WiFi interface only
            for (Enumeration<NetworkInterface> enumNetworkInterfaces = networkInterfaceList; enumNetworkInterfaces
                    .hasMoreElements();) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();

                // Only include WiFi interfaces (typically named wlan0, wlan1, etc.)
                String interfaceName = networkInterface.getName().toLowerCase();
                // Matches a substring of the lower-cased name, so any interface whose name
                // contains "wlan" qualifies and all others are skipped whatever addresses they
                // hold.
                if (!interfaceName.contains("wlan")) {
                    continue; // Skip non-WiFi interfaces
                }

                for (Enumeration<InetAddress> enumInetAddress = networkInterface
                        .getInetAddresses(); enumInetAddress.hasMoreElements();) {
                    InetAddress inetAddress = enumInetAddress.nextElement();

                    // Get IPv4 address from WiFi interface
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        // The first non-loopback IPv4 address on the first matching interface
                        // wins, in enumeration order; IPv6 addresses are passed over, so the
                        // result is always dotted-quad text.
                        String ipAddress = inetAddress.getHostAddress();
                        Log.e(TAG, "WiFi IP: " + ipAddress);
                        return ipAddress;
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "SocketException: " + e.getMessage());
        }

        // If no WiFi IP found, return localhost as fallback
        Log.e(TAG, "WiFi IP not found, returning localhost");
        // Also reached after a SocketException, since the catch only logs and falls through.
        return "127.0.0.1";
    }

    /**
     * Check if WiFi network is currently connected
     */
    private boolean isWifiConnected() {
        // Looks only at the active network, so this returns false when Wi-Fi is up but a different
        // network is active.
        ConnectivityManager connectivityManager = 
            (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network; the type must be Wi-Fi and the
            // network must also report itself as connected.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public String getSiteLocalIpAddress() {

        // Scans like SocketSettingDialog's getIpAddress: it takes the first site-local address on
        // any interface, which may be IPv6, skips the Wi-Fi check and returns "" rather than
        // localhost when nothing is found or the query throws.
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
