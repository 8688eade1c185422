/*
 * Lets the user move between the dashboard and More screens while running a plain socket server
 * and a WebSocket server that both report the scale weight. The dashboard passes each reading to
 * setCurrentWeight, which stores it in currentWeight and broadcasts it when a WebSocket server
 * exists. The socket server fetches the weight through onEventReceived and the WebSocket server
 * through getCurrentWeight. Both servers are set up in onCreate, started there only when their
 * auto-start preference is on, started or stopped from the toolbar dialogs, and stopped in
 * onDestroy.
 */
package com.mellatix.dynamicqrcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.databinding.ActivityMainBinding;
import com.mellatix.dynamicqrcode.dialog.SocketSettingDialog;
import com.mellatix.dynamicqrcode.dialog.WebSocketSettingDialog;
import com.mellatix.dynamicqrcode.fragment.DashboardFragment;
import com.mellatix.dynamicqrcode.fragment.more.MoreFragment;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;
import com.mellatix.dynamicqrcode.utils.SocketServer;
import com.mellatix.dynamicqrcode.utils.WeightWebSocketServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the screens (dashboard and More) under the bottom navigation, and owns the HTTP and
 * WebSocket servers that serve the latest weight read by the dashboard.
 */
public class MainActivity extends AppCompatActivity implements SocketServer.SocketStatusCallback,
        WeightWebSocketServer.WebSocketStatusCallback {
    private static final String TAG = "MainActivity";
    private ActivityMainBinding binding;
    private SocketServer socketServer;
    /**
     * Null until a start and again after stopWebSocketServer; each start builds a new instance
     * because the port is fixed in its constructor.
     */
    private WeightWebSocketServer webSocketServer;
    /**
     * Raised on each client connect and lowered on each disconnect; it is only used for display in
     * the WebSocket dialog.
     */
    private int connectedClients = 0;
    /**
     * volatile so a read on another thread sees the latest write; it stays empty until the first
     * reading arrives.
     */
    private volatile String currentWeight = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The up arrow shows while a screen sits on the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> getSupportActionBar()
                .setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0));
        // Any item other than nav_more shows the dashboard, always as a new fragment; returning
        // true lets the item show as selected.
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            showScreen(item.getItemId() == R.id.nav_more ? new MoreFragment() : new DashboardFragment());
            return true;
        });
        // After recreation the fragment manager restores the shown screen, so the dashboard is
        // only added on a first start.
        if (savedInstanceState == null) {
            showScreen(new DashboardFragment());
        }

        socketServer = new SocketServer(this);
        if (PrefManager.getBoolPref(this, PrefManager.PREF_AUTO_CONNECT)) {
            socketServer.startServer(savedPort(PrefManager.PREF_SERVER_PORT, "8080"));
        }
        if (PrefManager.getBoolPref(this, PrefManager.PREF_WEBSOCKET_AUTO_START)) {
            startWebSocketServer(savedPort(PrefManager.PREF_WEBSOCKET_PORT, "8081"));
        }
    }

    /**
     * An unset port falls back to the default: an empty PREF_SERVER_PORT gives "8080", while a
     * stored "9000" is returned as is.
     */
    private String savedPort(String key, String defaultPort) {
        String port = PrefManager.getPref(this, key);
        return port.isEmpty() ? defaultPort : port;
    }

    private void showScreen(Fragment fragment) {
        // Clearing the back stack first means no screen pushed under the old tab can be returned
        // to, and the up arrow hides.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        if (id == R.id.action_socket) {
            // Only the port from the dialog is used; the running state lets the dialog offer start
            // or stop.
            new SocketSettingDialog(this, (serverIp, serverPort) -> socketServer.startServer(serverPort),
                    () -> socketServer.stopServer(), socketServer.isServerRunning()).show();
            return true;
        }
        if (id == R.id.action_websocket) {
            new WebSocketSettingDialog(this, (serverIp, serverPort) -> startWebSocketServer(serverPort),
                    this::stopWebSocketServer, webSocketServer != null && webSocketServer.isServerRunning(),
                    connectedClients).show();
            return true;
        }
        if (id == R.id.action_log) {
            startActivity(new Intent(this, LogActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startWebSocketServer(String port) {
        // Stopping first keeps at most one WebSocket server; port must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException.
        stopWebSocketServer();
        webSocketServer = new WeightWebSocketServer(this, Integer.parseInt(port));
        webSocketServer.startServer();
    }

    private void stopWebSocketServer() {
        // Does nothing without a server, so onDestroy can call it after the user already stopped
        // it; otherwise it reports the stop itself.
        if (webSocketServer != null) {
            webSocketServer.stopServer();
            webSocketServer = null;
            onWebSocketServerStopped();
        }
    }

    /**
     * Called by the dashboard with each reading from the scale: it becomes the weight both servers
     * answer with, and goes at once to every WebSocket client.
     */
    public void setCurrentWeight(String weight) {
        currentWeight = weight;
        // The reading is stored even with no server, so a server started later answers with it.
        if (webSocketServer != null) {
            webSocketServer.broadcastWeight(weight);
        }
    }

    @Override
    protected void onDestroy() {
        socketServer.stopServer();
        stopWebSocketServer();
        super.onDestroy();
    }

    @Override
    public void onServerStarted(String ipAddress, String port) {
        Toast.makeText(this, "Server started on " + ipAddress + ":" + port, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerStopped() {
        Toast.makeText(this, "Server stopped", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageReceived(String message) {
        Log.d(TAG, "Request: " + message);
    }

    @Override
    public String onEventReceived(String eventType, String data) {
        // Any other event gets null; a stored weight of "12.5" yields {"weight":"12.5"}, and
        // before any reading {"weight":""}.
        if (!SocketServer.EVENT_GET_WEIGHT.equals(eventType)) {
            return null;
        }
        try {
            return new JSONObject().put("weight", currentWeight).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void onWebSocketServerStarted(String ipAddress, String port) {
        Toast.makeText(this, "WebSocket server started on " + ipAddress + ":" + port, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWebSocketServerStopped() {
        Toast.makeText(this, "WebSocket server stopped", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWebSocketServerError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWebSocketClientConnected(String clientAddress) {
        connectedClients++;
    }

    @Override
    public void onWebSocketClientDisconnected(String clientAddress) {
        connectedClients--;
    }

    @Override
    public String getCurrentWeight() {
        return currentWeight;
    }
}
