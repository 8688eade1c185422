/*
 * Gives typed access to the dialog_socket_setting layout. It is rooted at a CardView holding three
 * CardViews, a checkbox, two edit texts, a status indicator view and a status text. The inflate
 * overloads and bind form one path: inflate builds the root, and bind finds all eight children by
 * id in order, throwing on the first missing one. Only then is the immutable binding constructed.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

public final class DialogSocketSettingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnConnect;

  @NonNull
  public final CardView btnDisconnect;

  @NonNull
  public final CheckBox checkAutoConnect;

  @NonNull
  public final EditText etServerIp;

  @NonNull
  public final EditText etServerPort;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvConnectionStatus;

  /**
   * Only bind builds instances, after each of the eight lookups succeeds.
   */
  private DialogSocketSettingBinding(@NonNull CardView rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnConnect, @NonNull CardView btnDisconnect,
      @NonNull CheckBox checkAutoConnect, @NonNull EditText etServerIp,
      @NonNull EditText etServerPort, @NonNull View statusIndicator,
      @NonNull TextView tvConnectionStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.checkAutoConnect = checkAutoConnect;
    this.etServerIp = etServerIp;
    this.etServerPort = etServerPort;
    this.statusIndicator = statusIndicator;
    this.tvConnectionStatus = tvConnectionStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocketSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocketSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The optional parent still sets layout
    // params, and attachToParent true needs it non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_socket_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocketSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById checks only the root's descendants, so a root CardView carrying this id
      // would not count.
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      CardView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      CardView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.checkAutoConnect;
      CheckBox checkAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (checkAutoConnect == null) {
        break missingId;
      }

      id = R.id.etServerIp;
      EditText etServerIp = ViewBindings.findChildViewById(rootView, id);
      if (etServerIp == null) {
        break missingId;
      }

      id = R.id.etServerPort;
      EditText etServerPort = ViewBindings.findChildViewById(rootView, id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView; any other root type throws ClassCastException.
      return new DialogSocketSettingBinding((CardView) rootView, btnCancel, btnConnect, btnDisconnect,
          checkAutoConnect, etServerIp, etServerPort, statusIndicator, tvConnectionStatus);
    }
    // Only reached by a break. If etServerPort is absent, id was last set to R.id.etServerPort, so
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
