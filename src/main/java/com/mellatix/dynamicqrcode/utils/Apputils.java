package com.mellatix.dynamicqrcode.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;

import com.mellatix.dynamicqrcode.databinding.DialognewBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image conversions, the progress dialog and the version label shared by the screens.
 */
public class Apputils {

    /**
     * Decodes stored image bytes. No bytes at all give null, so an ImageView shows nothing.
     */
    public static Bitmap convertByteToImage(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] convertImageToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap uriToBitmap(Context context, Uri uri) throws IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        }
    }

    /**
     * Shows a progress dialog that the user cannot cancel; the caller dismisses it.
     */
    public static Dialog showDialogProgressBarNew(Context context) {
        Dialog dialog = new Dialog(context);
        DialognewBinding binding = DialognewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Must match the versionName in AndroidManifest.xml.
     */
    public static String getAppVersion() {
        return "1.0";
    }
}
