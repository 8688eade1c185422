// Small stand-in replacement for the USB serial library, written for this project.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * One serial port of a USB serial device.
 */
public interface UsbSerialPort {

    int DATABITS_8 = 8;

    /** One stop bit. */
    int STOPBITS_1 = 1;

    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /**
     * Waits for what the device sends next, copies it into dest and returns the number of bytes.
     */
    int read(byte[] dest) throws IOException;
}
