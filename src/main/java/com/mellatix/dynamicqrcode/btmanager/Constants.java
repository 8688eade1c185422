/*
 * Holds shared string keys for a notification channel, a main-activity class name and two
 * broadcast intent actions, plus an integer notification id; the private constructor keeps the
 * class from being instantiated.
 */
package com.mellatix.dynamicqrcode.btmanager;

public class Constants {

    private Constants() {

    }

    public static final String NOTIFICATION_CHANNEL = "com.easovation.weightscalereader_bluetooth.Channel";
    public static final String INTENT_CLASS_MAIN_ACTIVITY = "com.easovation.weightscalereader_bluetooth.MainActivity";


    // List of Actions (BroadcastReceiver)
    public static final String INTENT_ACTION_DISCONNECT = "com.easovation.weightscalereader_bluetooth.Disconnect";
    public static final String INTENT_ACTION_GRANT_USB = "com.mellatix.dynamicqrcode.GRANT_USB";

    // List of Notify (Notification)
    public static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001;

}
