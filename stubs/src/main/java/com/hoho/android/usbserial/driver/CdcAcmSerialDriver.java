// Small stand-in replacement for the USB serial library, written for this project.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Driver for a USB CDC ACM device (a virtual COM port), with one port.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {

    private static final int SET_LINE_CODING = 0x20;
    /** Host to device, class request, to an interface. */
    private static final int REQUEST_TYPE_CLASS_OUT = 0x21;
    private static final int CONTROL_TIMEOUT_MILLIS = 5000;

    private final UsbDevice device;
    /**
     * The driver always has exactly one port, whatever interfaces the device reports.
     */
    private final UsbSerialPort port = new CdcAcmPort();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private class CdcAcmPort implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbRequest readRequest;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("Port already open");
            }
            controlInterface = null;
            dataInterface = null;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                    controlInterface = usbInterface;
                } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                    dataInterface = usbInterface;
                }
            }
            if (dataInterface == null) {
                throw new IOException("No CDC data interface");
            }
            readEndpoint = null;
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    readEndpoint = endpoint;
                }
            }
            if (readEndpoint == null) {
                throw new IOException("No bulk IN endpoint");
            }
            if (controlInterface != null && !connection.claimInterface(controlInterface, true)) {
                throw new IOException("Cannot claim the control interface");
            }
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("Cannot claim the data interface");
            }
            // One request, made at open and queued again for every read.
            readRequest = new UsbRequest();
            if (!readRequest.initialize(connection, readEndpoint)) {
                throw new IOException("Cannot initialize the read request");
            }
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            UsbDeviceConnection connection = this.connection;
            if (connection == null) {
                throw new IOException("Port not open");
            }
            this.connection = null;
            readRequest.close();
            connection.releaseInterface(dataInterface);
            if (controlInterface != null) {
                connection.releaseInterface(controlInterface);
            }
            connection.close();
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Any stop-bit setting other than one throws here, whereas the library also accepts
            // one and a half and two stop bits. A baud rate of zero or below, or data bits outside
            // five to eight, go to the device unchecked in this stub, unlike the library, which
            // throws IllegalArgumentException for them.
            if (stopBits != STOPBITS_1) {
                throw new IllegalArgumentException("Only one stop bit is supported");
            }
            UsbDeviceConnection connection = openConnection();
            // CDC line coding: dwDTERate (little-endian), bCharFormat (0 = one stop bit),
            // bParityType (0 = none), bDataBits.
            byte[] lineCoding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    0, (byte) parity, (byte) dataBits};
            int index = controlInterface != null ? controlInterface.getId() : 0;
            int sent = connection.controlTransfer(REQUEST_TYPE_CLASS_OUT, SET_LINE_CODING, 0, index,
                    lineCoding, lineCoding.length, CONTROL_TIMEOUT_MILLIS);
            if (sent < 0) {
                throw new IOException("SET_LINE_CODING failed");
            }
        }

        @Override
        public int read(byte[] dest) throws IOException {
            UsbDeviceConnection connection = openConnection();
            // One packet at most: a bulk transfer ends with the first short packet.
            ByteBuffer buffer = ByteBuffer.allocate(Math.min(dest.length, readEndpoint.getMaxPacketSize()));
            if (!readRequest.queue(buffer)) {
                throw new IOException("Queueing the read request failed");
            }
            UsbRequest done = connection.requestWait();
            if (done != readRequest) {
                throw new IOException("Read failed");
            }
            int length = buffer.position();
            System.arraycopy(buffer.array(), 0, dest, 0, length);
            return length;
        }

        private UsbDeviceConnection openConnection() throws IOException {
            UsbDeviceConnection connection = this.connection;
            if (connection == null) {
                throw new IOException("Port not open");
            }
            return connection;
        }
    }
}
