// Small stand-in replacement for the USB serial library, written for this project.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps USB vendor and product ids to the driver class that serves them.
 */
public class ProbeTable {

    private final Map<String, Class<? extends UsbSerialDriver>> drivers = new HashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        drivers.put(vendorId + ":" + productId, driverClass);
        return this;
    }

    /** The driver class for the device's ids, or null. */
    Class<? extends UsbSerialDriver> findDriver(UsbDevice device) {
        return drivers.get(device.getVendorId() + ":" + device.getProductId());
    }
}
