/*
 * Callbacks a serial link uses to report connecting, bytes read singly or queued, and connect or
 * I/O failures.
 */
package com.mellatix.dynamicqrcode.btmanager;

import java.util.ArrayDeque;

public interface B_SerialListener {

    void onSerialConnect();

    void onSerialRead(byte[] data);

    void onSerialRead(ArrayDeque<byte[]> datas);

    void onSerialConnectError(Exception e);

    void onSerialIoError(Exception e);

}
