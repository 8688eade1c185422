/*
 * Builds a USB serial prober whose table maps one vendor and product id pair to the CDC-ACM
 * driver, so that the prober matches only that device.
 */
package com.mellatix.dynamicqrcode.utils;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.UsbSerialProber;

/**
 * Custom driver prober.
 * <p>
 * add other device here
 */

public class CustomProber {

    public static UsbSerialProber getCustomProber() {
        ProbeTable customTable = new ProbeTable();
        // Arguments are vendor id, then product id, then the driver class.
        customTable.addProduct(5840, 2174, CdcAcmSerialDriver.class);
        return new UsbSerialProber(customTable);
    }
}
