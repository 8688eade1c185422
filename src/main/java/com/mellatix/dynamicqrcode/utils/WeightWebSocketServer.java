/*
 * Extends the Java-WebSocket server so the app can push weight readings to connected clients.
 * startServer and stopServer pass through to the library, and its lifecycle hooks forward events
 * to a callback on the main looper. A newly opened connection is sent the callback's current
 * weight right away, and broadcastWeight sends later readings to all open clients. Messages from
 * clients are only logged.
 */
package com.mellatix.dynamicqrcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class WeightWebSocketServer extends WebSocketServer {
    private static final String TAG = "WeightWebSocketServer";

    public interface WebSocketStatusCallback {
        void onWebSocketServerStarted(String ipAddress, String port);
        void onWebSocketServerStopped();
        void onWebSocketServerError(String error);
        void onWebSocketClientConnected(String clientAddress);
        void onWebSocketClientDisconnected(String clientAddress);
        String getCurrentWeight(); // Current weight sent to newly connected clients
    }

    private final Handler mainHandler;
    private final WebSocketStatusCallback statusCallback;
    private final String port;
    private volatile boolean running = false;

    /**
     * Binds to the wildcard address on the given port; nothing is listened on until startServer is
     * called.
     */
    public WeightWebSocketServer(WebSocketStatusCallback statusCallback, int port) {
        super(new InetSocketAddress(port));
        this.port = String.valueOf(port);
        this.statusCallback = statusCallback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * start() runs the library's own thread and returns at once. A bind failure arrives later
     * through onError with a null connection, not through this catch.
     */
    public void startServer() {
        try {
            start();
            Log.d(TAG, "WebSocket server starting on port " + port);
        } catch (Exception e) {
            Log.e(TAG, "Error starting WebSocket server: " + e.getMessage());
            mainHandler.post(() ->
                    statusCallback.onWebSocketServerError("Failed to start server: " + e.getMessage())
            );
        }
    }

    /** True from onStart until an error that is not a client's (a failed bind) stops the server. */
    public boolean isServerRunning() {
        return running;
    }

    /**
     * Passes through to the library's stop(), which closes the open connections; any failure is
     * only logged.
     */
    public void stopServer() {
        try {
            stop();
            Log.d(TAG, "WebSocket server stopped");
        } catch (Exception e) {
            Log.e(TAG, "Error stopping WebSocket server: " + e.getMessage());
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Runs on a library thread, so the connect notice is posted to the main looper.
        String clientAddress = conn.getRemoteSocketAddress().toString();
        Log.d(TAG, "New WebSocket connection from " + clientAddress);

        mainHandler.post(() ->
                statusCallback.onWebSocketClientConnected(clientAddress)
        );

        // Send current weight to newly connected client
        try {
            // Unlike the other callbacks, this one is called directly on the socket thread,
            // because its value is needed before the send. A null or empty weight skips the send.
            String currentWeight = statusCallback.getCurrentWeight();
            if (currentWeight != null && !currentWeight.isEmpty()) {
                conn.send(currentWeight);
                Log.d(TAG, "Sent current weight to new client: " + currentWeight);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error sending current weight to new client: " + e.getMessage());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String clientAddress = conn.getRemoteSocketAddress().toString();
        Log.d(TAG, "WebSocket connection closed: " + clientAddress);

        mainHandler.post(() ->
                statusCallback.onWebSocketClientDisconnected(clientAddress)
        );
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Log.d(TAG, "Message from WebSocket client: " + message);
    }

    /**
     * A null connection means the error belongs to the server rather than a client, so running is
     * cleared. Both kinds of error are reported to the UI.
     */
    @Override
    public void onError(WebSocket conn, Exception ex) {
        Log.e(TAG, "WebSocket error: " + ex.getMessage());
        if (conn == null) {
            running = false;
        }
        mainHandler.post(() ->
                statusCallback.onWebSocketServerError("Error: " + ex.getMessage())
        );
    }

    /**
     * Called by the library after the port is bound; this is the only place running becomes true.
     */
    @Override
    public void onStart() {
        Log.d(TAG, "WebSocket server started successfully on port " + port);
        running = true;
        mainHandler.post(() -> {
            String ip = getLocalIpAddress();
            statusCallback.onWebSocketServerStarted(ip, port);
        });
    }

    /**
     * Broadcast weight data to all connected clients
     */
    public void broadcastWeight(String weightData) {
        // Sends to every currently open connection; with no clients connected, nothing is sent.
        broadcast(weightData);
    }

    /**
     * Get local IP address
     */
    private String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String ip = address.getHostAddress();
                        // The colon test skips IPv6 text forms, and the first match wins, so a
                        // device on several networks reports whichever is enumerated first.
                        if (ip != null && !ip.contains(":")) {
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting IP: " + e.getMessage());
        }
        return "";
    }
}
