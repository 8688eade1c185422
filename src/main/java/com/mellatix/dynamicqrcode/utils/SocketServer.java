/*
 * Runs a minimal HTTP listener on a background accept thread. Each accepted connection gets its
 * own worker thread, which reads the request line, maps the path to an event, gathers query or
 * POST body data and passes it to the callback on the main looper. The worker waits up to five
 * seconds on a latch for the callback's reply and sends it back in a 200 response, with "ok" as
 * the default. Besides getWeightLast, paths (other than favicon requests) reach only
 * onMessageReceived. isRunning and serverSocket are shared by the caller thread and the accept
 * thread, and stopServer closes the socket to end the blocking accept.
 */
package com.mellatix.dynamicqrcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Lightweight HTTP Socket Server (Lite Server)
 * Listens on the given port for GET/POST requests and triggers events
 */

public class SocketServer {
    private static final String TAG = "SocketServer";

    /**
     * Start, error, message and event callbacks from the server threads are posted to the main
     * looper. onServerStopped and the errors raised directly in startServer fire on the calling
     * thread.
     */
    public interface SocketStatusCallback {
        void onServerStarted(String ipAddress, String port);

        void onServerStopped();

        void onServerError(String error);

        void onMessageReceived(String message);

        /**
         * Its return value becomes the HTTP response body; returning null keeps the default "ok".
         */
        String onEventReceived(String eventType, String data);
    }

    public static final String EVENT_GET_WEIGHT = "GET_WEIGHT";

    private final SocketStatusCallback statusCallback;
    /**
     * Bound to the main looper so that callbacks from the accept and worker threads reach the UI
     * thread.
     */
    private final Handler mainHandler;

    private ServerSocket serverSocket;
    private Thread socketServerThread;
    /**
     * Volatile because the accept thread, stopServer and isServerRunning use it from different
     * threads.
     */
    private volatile boolean isRunning = false;

    public SocketServer(SocketStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once. A bad port or a bind failure is reported later through onServerError from
     * the accept thread, not from this catch.
     */
    public void startServer(String port) {
        if (isRunning) {
            statusCallback.onServerError("Server is already running");
            return;
        }
        try {
            socketServerThread = new Thread(new SocketServerThread(port));
            socketServerThread.start();
        } catch (Exception e) {
            Log.e(TAG, "Error starting server: " + e.getMessage());
            statusCallback.onServerError("Failed to start server: " + e.getMessage());
        }
    }

    /**
     * Clearing isRunning before closing the socket lets the accept loop exit. It also stops the
     * IOException that close causes in accept from being logged as an error.
     */
    public void stopServer() {
        try {
            isRunning = false;
            if (serverSocket != null)
                serverSocket.close();
            if (socketServerThread != null) {
                socketServerThread.interrupt();
                socketServerThread = null;
            }
            serverSocket = null;
            statusCallback.onServerStopped();
        } catch (Exception e) {
            Log.e(TAG, "Error stopping server: " + e.getMessage());
        }
    }

    public boolean isServerRunning() {
        return isRunning;
    }

    /**
     * Binds the listening socket and runs the accept loop; serverSocket is assigned here, not in
     * startServer.
     */
    private class SocketServerThread implements Runnable {
        private final String port;

        SocketServerThread(String port) {
            this.port = port;
        }

        @Override
        public void run() {
            try {
                // A non-numeric port makes parseInt throw; that exception, or a failed bind, goes
                // to the outer catch and reaches the UI as onServerError.
                serverSocket = new ServerSocket(Integer.parseInt(port));
                isRunning = true;

                // The IP lookup and the started callback run on the main looper, after the bind
                // has succeeded.
                mainHandler.post(() -> {
                    String ip = getDeviceIpAddress();
                    statusCallback.onServerStarted(ip, port);
                });

                // handleClient only starts a worker thread and returns, so the loop goes straight
                // back to accept.
                while (isRunning && !Thread.currentThread().isInterrupted()) {
                    try {
                        Socket client = serverSocket.accept();
                        if (client != null)
                            handleClient(client);
                    } catch (IOException e) {
                        if (isRunning)
                            Log.e(TAG, "Error accepting connection: " + e.getMessage());
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "Server error: " + e.getMessage());
                mainHandler.post(() -> statusCallback.onServerError("Server error: " + e.getMessage()));
            } finally {
                // Reset on every exit path, including a failed bind, so isServerRunning reports
                // false afterwards.
                isRunning = false;
            }
        }
    }

    /**
     * Each connection is served on its own thread, and the finally block closes the socket
     * whatever happens.
     */
    private void handleClient(final Socket socket) {
        new Thread(() -> {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                // Only the request line (method, path, version) is read here. For POST the
                // remaining headers are consumed by readPostData; for other methods they are left
                // unread.
                String requestLine = reader.readLine();
                Log.d(TAG, "Request received: " + requestLine);

                // A favicon request, or a connection that ends before sending a line, gets no
                // response; the socket is only closed.
                if (requestLine != null && !requestLine.contains("/favicon.ico")) {
                    String eventType = parseEventType(requestLine);
                    String response = "ok";

                    if (eventType != null) {
                        Log.d(TAG, "Event type detected: " + eventType);

                        // The one-element array lets the main-thread lambda pass its return value
                        // back to this worker thread.
                        String[] responseData = { null };
                        String data = "";
                        // Counted down after the main-thread callback has stored its result, which
                        // releases the await below.
                        CountDownLatch latch = new CountDownLatch(1);

                        // The method is checked by prefix, so any line not starting with POST,
                        // such as OPTIONS, is treated like GET and its query string is parsed.
                        if (requestLine.startsWith("POST")) {
                            data = readPostData(reader);
                            final String finalData = data;
                            mainHandler.post(() -> {
                                statusCallback.onMessageReceived(requestLine);
                                responseData[0] = statusCallback.onEventReceived(eventType, finalData);
                                latch.countDown();
                            });
                        } else {
                            data = parseUrlParameters(requestLine);
                            final String finalData = data;
                            mainHandler.post(() -> {
                                statusCallback.onMessageReceived(requestLine);
                                responseData[0] = statusCallback.onEventReceived(eventType, finalData);
                                latch.countDown();
                            });
                        }

                        // Wait for callback to finish (max 5 seconds)
                        latch.await(5, TimeUnit.SECONDS);

                        // The await result is ignored: if it times out, or the callback returned
                        // null, the body stays "ok".
                        if (responseData[0] != null)
                            response = responseData[0];
                    } else {
                        // eventType == null – push only the raw message to UI
                        mainHandler.post(() -> statusCallback.onMessageReceived(requestLine));
                    }

                    // Send the callback's response string (or "ok") as the body
                    sendResponse(socket, response);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error handling client: " + e.getMessage(), e);
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }

    /**
     * Takes the second space-separated token, drops the query string and leading slashes,
     * lower-cases the result and compares it ignoring case. For "GET /getWeightLast?x=1 HTTP/1.1"
     * the path is "getweightlast" and the result is GET_WEIGHT; any other path returns null.
     */
    private String parseEventType(String requestLine) {
        Log.d(TAG, "🔍 Parsing request line: " + requestLine);

        try {
            String[] lineParts = requestLine.split(" ");
            if (lineParts.length < 2) {
                Log.e(TAG, "❌ Invalid request format");
                return null;
            }

            String fullPath = lineParts[1];
            String path = fullPath.split("\\?")[0];
            path = path.replaceAll("^/+", "").toLowerCase();

            Log.d(TAG, "📍 Extracted path: '" + path + "'");

            String eventType = null;

            if (path.equalsIgnoreCase("getWeightLast"))
                eventType = EVENT_GET_WEIGHT;
            else
                Log.w(TAG, "❌ Unknown event type: '" + path + "'");

            if (eventType != null) {
                Log.d(TAG, "✅ Matched: " + eventType);
            } else {
                Log.w(TAG, "⚠️ No match found for: '" + path + "'");
                Log.w(TAG, "💡 Available events: test, DisplayWelcomeMessage, DisplayTotal, " +
                        "Displayqrcode, DisplayQRCodeSucessStatus, DisplayQRCodeFailStatus, " +
                        "DisplayQRCodeCancelStatus, SingleItemInfo, SubmitBill, " +
                        "ImageTotalDisplay, SingleItemWithImageInfo");
            }

            return eventType;

        } catch (Exception e) {
            Log.e(TAG, "❌ Error parsing event: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Turns the query string into a flat JSON object of string values. "GET
     * /getWeightLast?unit=kg&raw HTTP/1.1" gives {"unit":"kg"}, because pairs without '=' are
     * dropped. Only values are URL-decoded, not keys, and a repeated key keeps its last value. A
     * request with no query string, or one that fails to parse, gives "{}".
     */
    private String parseUrlParameters(String requestLine) {
        try {
            String[] parts = requestLine.split(" ");
            if (parts.length < 2)
                return "{}";

            String url = parts[1];
            if (url.contains("?")) {
                String params = url.substring(url.indexOf("?") + 1);
                JSONObject json = new JSONObject();
                String[] pairs = params.split("&");
                for (String pair : pairs) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        String key = kv[0];
                        String value = URLDecoder.decode(kv[1], "UTF-8");
                        json.put(key, value);
                    }
                }
                return json.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing URL parameters: " + e.getMessage(), e);
        }
        return "{}";
    }

    /**
     * Reads header lines up to the blank separator and keeps the last Content-Length value, then
     * reads that many chars in chunks of at most 8192. A missing or zero length gives "". A
     * malformed length also gives "", because the parse exception goes straight to the catch.
     */
    private String readPostData(BufferedReader reader) {
        try {
            String line;
            int length = 0;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.split(":")[1].trim());
                    Log.d(TAG, "Content-Length: " + length);
                }
            }
            if (length > 0) {
                StringBuilder body = new StringBuilder();
                char[] buffer = new char[Math.min(length, 8192)];
                int totalRead = 0;
                while (totalRead < length) {
                    // Each read asks for no more than what remains, so nothing past the declared
                    // length is consumed. If the stream ends early, whatever has arrived is
                    // returned.
                    int read = reader.read(buffer, 0, Math.min(buffer.length, length - totalRead));
                    if (read == -1)
                        break;
                    body.append(buffer, 0, read);
                    totalRead += read;
                }
                return body.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading POST data: " + e.getMessage(), e);
        }
        return "";
    }

    /**
     * Sends the status line, headers and body in one UTF-8 write. Content-Length counts the
     * encoded bytes, so a body of "é" is sent with length 2, not 1. The CORS headers let browser
     * pages on any origin read the reply.
     */
    private void sendResponse(Socket socket, String message) {
        try {
            byte[] messageBytes = message.getBytes("UTF-8");
            int contentLength = messageBytes.length;

            String header = "HTTP/1.1 200 OK\r\n" +
                    "Content-Type: application/json\r\n" +
                    "Content-Length: " + contentLength + "\r\n" +
                    "Access-Control-Allow-Origin: *\r\n" +
                    "Access-Control-Allow-Methods: GET, POST, OPTIONS\r\n" +
                    "Access-Control-Allow-Headers: Content-Type\r\n" +
                    "\r\n" + message;

            socket.getOutputStream().write(header.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "Error sending response: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the first non-loopback address whose text has no colon (that is, IPv4), in the order
     * the interfaces are enumerated. It returns "" if none is found or the lookup throws.
     */
    private String getDeviceIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String ip = address.getHostAddress();
                        if (ip != null && !ip.contains(":"))
                            return ip;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting IP: " + e.getMessage());
        }
        return "";
    }
}
