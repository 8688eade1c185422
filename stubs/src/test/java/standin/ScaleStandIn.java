package standin;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbManager;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the USB weighing scale under Robolectric: attaches a CDC ACM device with the scale's
 * ids to the UsbManager and writes weight lines into an open connection, as the scale would send them.
 * <p>
 * To reach the connection the app opened, the test (or the start) runs with
 * {@code @Config(shadows = ScaleStandIn.RecordingUsbManager.class)} and calls {@link #connection}.
 * Lines can be written once the port is open (it makes its read request at open), from a thread that
 * stays alive while the port is read: Robolectric's pipe fails the read once its writer thread has ended.
 */
public final class ScaleStandIn {

    public static final int VENDOR_ID = 5840;
    public static final int PRODUCT_ID = 2174;

    private ScaleStandIn() {
    }

    /** Builds the scale's UsbDevice and attaches it; hasPermission says whether the app may open it. */
    public static UsbDevice attach(Context ctx, boolean hasPermission) {
        UsbInterface control = new UsbInterface(0, 0, "CDC control", UsbConstants.USB_CLASS_COMM, 2, 1);
        control.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)});
        UsbInterface data = new UsbInterface(1, 0, "CDC data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // Robolectric's UsbRequest.queue returns only once the whole buffer is filled, and the port
        // asks for one packet per read: a packet size of 1 lets each byte through as it comes.
        data.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "Scale", 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{control, data});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, PRODUCT_ID,
                UsbConstants.USB_CLASS_COMM, 0, 0, "Scale maker", "Weighing scale", "1.0",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        Shadows.shadowOf(ctx.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, hasPermission);
        return device;
    }

    /** Sends one reading: the port's next reads get line followed by CR LF. */
    public static void writeLine(UsbDeviceConnection connection, String line) {
        Shadows.shadowOf(connection).writeIncomingData((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** The connection UsbManager.openDevice returned last, or null; needs RecordingUsbManager. */
    public static UsbDeviceConnection connection(Context ctx) {
        RecordingUsbManager shadow = Shadow.extract(ctx.getSystemService(UsbManager.class));
        return shadow.lastConnection;
    }

    /** Robolectric's UsbManager shadow, remembering the connection it opened last. */
    @Implements(UsbManager.class)
    public static class RecordingUsbManager extends ShadowUsbManager {
        private volatile UsbDeviceConnection lastConnection;

        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            lastConnection = super.openDevice(device);
            return lastConnection;
        }
    }
}
