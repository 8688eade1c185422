// Small stand-in replacement for the USB serial library, written for this project.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads a port on a background thread and hands what arrives to a listener, on that thread.
 */
public class SerialInputOutputManager {

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running;
    private Thread thread;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void start() {
        running = true;
        thread = new Thread(this::readLoop, "SerialInputOutputManager");
        thread.start();
    }

    /** Ends the loop; close the port after this so that a read waiting on the device ends too. */
    public void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void readLoop() {
        byte[] buffer = new byte[1024];
        try {
            while (running) {
                int length = port.read(buffer);
                if (length > 0) {
                    listener.onNewData(Arrays.copyOf(buffer, length));
                }
            }
        } catch (IOException e) {
            if (running) {
                listener.onRunError(e);
            }
        }
    }
}
