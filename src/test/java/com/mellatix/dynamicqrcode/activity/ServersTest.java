/*
 * Drives MainActivity under Robolectric and checks its HTTP and WebSocket servers from the outside
 * with real sockets. Each test opens the server's dialog from the menu, fills IP and port, and
 * presses start. It then waits with idleUntil, which pumps the main looper between short sleeps,
 * because server work and UI updates pass through that looper. Readings enter through ScaleStandIn
 * and are confirmed on tvWeight before a server is queried. The controller, main and client fields
 * are shared with stopAll, which closes any client and then tears down the activity after each
 * test.
 */
package com.mellatix.dynamicqrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ScaleStandIn;

/** The HTTP and WebSocket weight servers, reached from MainActivity's menu, over loopback. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    /**
     * Replaced by each startMain; stopAll tears down whichever controller is current, so every
     * test calls startMain.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Set only by connectClient and null in tests that never connect, hence the check in stopAll.
     */
    private WebSocketClient client;

    @After
    public void stopAll() throws Exception {
        if (client != null) {
            // Waits for the close handshake to finish before the activity is torn down.
            client.closeBlocking();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void httpServerAnswersLatestWeightUntilDisconnected() throws Exception {
        startMainWithScale();
        // Puts a reading on the dashboard before the server starts, so the first query has a
        // weight to report.
        scaleSends("250.0");
        // The probe socket is closed on return, so the port is only likely free, not reserved.
        int port = freePort();
        Dialog dialog = openDialog(R.id.action_socket);
        fill(dialog, R.id.etServerPort, "127.0.0.1", String.valueOf(port));
        dialog.findViewById(R.id.btnConnect).performClick();
        // A valid start closes the dialog at once; the port may take a moment to accept
        // connections, hence the wait below.
        assertFalse(dialog.isShowing());
        assertTrue(idleUntil(() -> listening(port)));

        // The weight field carries the last reading as text: after scaleSends("250.0") it is
        // "250.0".
        assertEquals("250.0", new JSONObject(get(port, "/getWeightLast")).getString("weight"));
        // Any other path still answers, and get also asserts status 200.
        assertEquals("ok", get(port, "/other"));

        dialog = openDialog(R.id.action_socket);
        // Reopening the dialog reflects the running server: status Connected, with connect
        // disabled.
        assertEquals("Connected", text(dialog, R.id.tvConnectionStatus));
        assertFalse(dialog.findViewById(R.id.btnConnect).isEnabled());
        dialog.findViewById(R.id.btnDisconnect).performClick();
        // Once stopped, connections to the port are refused, which makes listening false.
        assertTrue(idleUntil(() -> !listening(port)));
    }

    @Test
    public void webSocketServerSendsCurrentWeightThenEachReading() throws Exception {
        startMainWithScale();
        scaleSends("250.0");
        int port = freePort();
        Dialog dialog = openDialog(R.id.action_websocket);
        fill(dialog, R.id.etWebSocketPort, "127.0.0.1", String.valueOf(port));
        dialog.findViewById(R.id.btnStart).performClick();
        assertTrue(idleUntil(() -> listening(port)));

        BlockingQueue<String> received = connectClient(port);
        // A new client first receives the current reading, 250.0, before any newer one arrives.
        assertEquals("250.0", received.poll(5, TimeUnit.SECONDS));
        scaleSends("300.0");
        // Each later reading is pushed to connected clients after it reaches the dashboard.
        assertEquals("300.0", received.poll(5, TimeUnit.SECONDS));

        dialog = openDialog(R.id.action_websocket);
        assertEquals("Running", text(dialog, R.id.tvConnectionStatus));
        // Counts the one client from connectClient.
        assertEquals("1", text(dialog, R.id.tvConnectedClients));
        dialog.findViewById(R.id.btnStop).performClick();
        // Stopping the server closes the client from the server side; the test waits for that
        // before reading the dialog.
        assertTrue(idleUntil(client::isClosed));
        // One more idle lets any looper work left from the close run before the dialog is
        // reopened.
        idle();
        dialog = openDialog(R.id.action_websocket);
        assertEquals("Stopped", text(dialog, R.id.tvConnectionStatus));
        assertEquals("0", text(dialog, R.id.tvConnectedClients));
    }

    @Test
    public void startOnBusyPortShowsErrorAndLeavesServerStopped() throws Exception {
        startMain();
        // Held open for the whole test, so both servers try to bind a port that is already taken.
        try (ServerSocket busy = new ServerSocket(0)) {
            String port = String.valueOf(busy.getLocalPort());
            Dialog dialog = openDialog(R.id.action_socket);
            fill(dialog, R.id.etServerPort, "127.0.0.1", port);
            dialog.findViewById(R.id.btnConnect).performClick();
            // The HTTP failure is reported as a toast starting with Server error, and the status
            // stays Disconnected.
            assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Server error")));
            assertEquals("Disconnected", text(openDialog(R.id.action_socket), R.id.tvConnectionStatus));

            dialog = openDialog(R.id.action_websocket);
            fill(dialog, R.id.etWebSocketPort, "127.0.0.1", port);
            dialog.findViewById(R.id.btnStart).performClick();
            // The WebSocket failure toast starts with Error; afterwards the status is Stopped and
            // start is enabled again.
            assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Error")));
            dialog = openDialog(R.id.action_websocket);
            assertEquals("Stopped", text(dialog, R.id.tvConnectionStatus));
            assertTrue(dialog.findViewById(R.id.btnStart).isEnabled());
        }
    }

    @Test
    public void dialogsRefuseEmptyOrBadIpAndPortOutOfRange() {
        startMain();
        // The same bad-input cases are run against both dialogs, each with its own port field,
        // button and saved-port key.
        refusesBadInput(R.id.action_socket, R.id.etServerPort, R.id.btnConnect, PrefManager.PREF_SERVER_PORT);
        refusesBadInput(R.id.action_websocket, R.id.etWebSocketPort, R.id.btnStart,
                PrefManager.PREF_WEBSOCKET_PORT);
    }

    @Test
    public void savedAutoStartStartsBothServersOnSavedPorts() throws Exception {
        startMain();
        int httpPort = freePort();
        int wsPort = freePort();
        Dialog dialog = openDialog(R.id.action_socket);
        ((EditText) dialog.findViewById(R.id.etServerPort)).setText(String.valueOf(httpPort));
        ((CheckBox) dialog.findViewById(R.id.checkAutoConnect)).performClick();
        dialog.findViewById(R.id.btnCancel).performClick();
        dialog = openDialog(R.id.action_websocket);
        ((EditText) dialog.findViewById(R.id.etWebSocketPort)).setText(String.valueOf(wsPort));
        ((CheckBox) dialog.findViewById(R.id.checkAutoStart)).performClick();
        dialog.findViewById(R.id.btnCancel).performClick();
        // Ends the first activity; the next startMain replaces controller, and stopAll then tears
        // down only the new one.
        controller.pause().stop().destroy();

        startMain();
        assertTrue(idleUntil(() -> listening(httpPort) && listening(wsPort)));
        // No scale is attached in this run, so the weight is the empty string.
        assertEquals("", new JSONObject(get(httpPort, "/getWeightLast")).getString("weight"));
        // connectClient asserts the handshake within 5 s, which is the check that the WebSocket
        // side started.
        connectClient(wsPort);
    }

    /** Each refusal keeps the dialog open, says why, and saves no bad port. */
    private void refusesBadInput(int menuItem, int portField, int button, String portKey) {
        Dialog dialog = openDialog(menuItem);
        // The port the dialog shows at first is reused wherever only the IP is under test, and
        // must still be the saved port after all refusals.
        String goodPort = text(dialog, portField);
        // Rows are IP, port and expected toast prefix: empty IP, empty port, an octet above 255,
        // then ports 0 and 65536, just outside 1 to 65535.
        String[][] cases = {
                {"", goodPort, "Please enter server IP address"},
                {"127.0.0.1", "", "Please enter"},
                {"256.1.1.1", goodPort, "Please enter a valid IP address"},
                {"127.0.0.1", "0", "Please enter a valid port number (1-65535)"},
                {"127.0.0.1", "65536", "Please enter a valid port number (1-65535)"}};
        for (String[] c : cases) {
            fill(dialog, portField, c[0], c[1]);
            dialog.findViewById(button).performClick();
            assertTrue(c[0] + ":" + c[1], dialog.isShowing());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(c[2]));
        }
        // Confirms that no refused input overwrote the saved port.
        assertEquals(goodPort, PrefManager.getPref(main, portKey));
        dialog.findViewById(R.id.btnCancel).performClick();
    }

    private void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Lets work posted during startup run, such as a saved auto-start.
        idle();
    }

    private void startMainWithScale() {
        startMain();
        // Later readings are written through ScaleStandIn.connection(main), so both the attach and
        // the connect click happen here first.
        ScaleStandIn.attach(main, true);
        main.findViewById(R.id.btnConnect).performClick();
    }

    /** The scale sends a reading; waits until the dashboard shows it. */
    private void scaleSends(String reading) throws InterruptedException {
        ScaleStandIn.writeLine(ScaleStandIn.connection(main), reading);
        TextView weight = main.findViewById(R.id.tvWeight);
        // Compares the whole text, so "250.0" passes only when tvWeight shows exactly that string.
        assertTrue(idleUntil(() -> weight.getText().toString().equals(reading)));
    }

    private Dialog openDialog(int menuItem) {
        shadowOf(main).clickMenuItem(menuItem);
        // The latest dialog is the one the menu item just opened; the isShowing assertion catches
        // an item that opened nothing new.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Both dialogs share etServerIp; only the port field id differs.
     */
    private static void fill(Dialog dialog, int portField, String ip, String port) {
        ((EditText) dialog.findViewById(R.id.etServerIp)).setText(ip);
        ((EditText) dialog.findViewById(portField)).setText(port);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private BlockingQueue<String> connectClient(int port) throws InterruptedException {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Only onMessage does any work: every text frame is queued in arrival order for the test
        // to poll.
        client = new WebSocketClient(URI.create("ws://127.0.0.1:" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        // Fails the test if the handshake does not finish within 5 s.
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        // Lets any server work posted to the main looper for the new connection run before the
        // caller polls.
        idle();
        return received;
    }

    /** A GET on another thread; the main looper is idled meanwhile, as the server answers through it. */
    private static String get(int port, String path) throws Exception {
        // The request runs off the main thread because the server answers through the main looper,
        // which this thread must keep idling.
        FutureTask<String> request = new FutureTask<>(() -> {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
            http.setConnectTimeout(2000);
            http.setReadTimeout(5000);
            try (InputStream in = http.getInputStream()) {
                // A non-200 reply fails inside the task and comes out of request.get as an
                // ExecutionException.
                assertEquals(200, http.getResponseCode());
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                http.disconnect();
            }
        });
        new Thread(request).start();
        // The result is not checked; if the request never finishes, the 1 s timeout on get throws
        // TimeoutException.
        idleUntil(request::isDone);
        return request.get(1, TimeUnit.SECONDS);
    }

    private static boolean listening(int port) {
        // Any accepted connection counts as listening, and the socket is closed straight away.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (ConnectException e) {
            // A refused connection means nothing is bound to the port.
            return false;
        } catch (IOException e) {
            // Any other IO error fails the test rather than counting as either state.
            throw new AssertionError(e);
        }
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free ephemeral port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, 5 s at most. */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of idle plus a 50 ms sleep is about 5 s. The condition is checked right after
        // each idle, so work just posted is seen without waiting a full round.
        for (int i = 0; i < 100; i++) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
