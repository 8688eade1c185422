/*
 * Exposes the dialog_websocket_setting layout as typed fields. A CardView root holds three
 * CardViews, a checkbox, two edit texts, a status indicator view and two status text views.
 * Inflation and binding share one route: bind resolves all nine children by id in a fixed order
 * and throws on the first absent one, so every field of a returned instance is set.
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

public final class DialogWebsocketSettingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final CardView btnStop;

  @NonNull
  public final CheckBox checkAutoStart;

  @NonNull
  public final EditText etServerIp;

  @NonNull
  public final EditText etWebSocketPort;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvConnectedClients;

  @NonNull
  public final TextView tvConnectionStatus;

  /**
   * Called only from bind, once all nine children have been found.
   */
  private DialogWebsocketSettingBinding(@NonNull CardView rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnStart, @NonNull CardView btnStop, @NonNull CheckBox checkAutoStart,
      @NonNull EditText etServerIp, @NonNull EditText etWebSocketPort,
      @NonNull View statusIndicator, @NonNull TextView tvConnectedClients,
      @NonNull TextView tvConnectionStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.checkAutoStart = checkAutoStart;
    this.etServerIp = etServerIp;
    this.etWebSocketPort = etWebSocketPort;
    this.statusIndicator = statusIndicator;
    this.tvConnectedClients = tvConnectedClients;
    this.tvConnectionStatus = tvConnectionStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebsocketSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebsocketSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent shapes layout params, and attachToParent
    // true makes addView run on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_websocket_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebsocketSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnStart;
      // Lookups run in declaration order, so when several ids are absent the error names the
      // earliest one, btnStart before btnStop.
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      CardView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.checkAutoStart;
      CheckBox checkAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (checkAutoStart == null) {
        break missingId;
      }

      id = R.id.etServerIp;
      EditText etServerIp = ViewBindings.findChildViewById(rootView, id);
      if (etServerIp == null) {
        break missingId;
      }

      id = R.id.etWebSocketPort;
      EditText etWebSocketPort = ViewBindings.findChildViewById(rootView, id);
      if (etWebSocketPort == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tvConnectedClients;
      TextView tvConnectedClients = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedClients == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      // rootView has to be a CardView for this cast to succeed, regardless of the nine lookups
      // above.
      return new DialogWebsocketSettingBinding((CardView) rootView, btnCancel, btnStart, btnStop,
          checkAutoStart, etServerIp, etWebSocketPort, statusIndicator, tvConnectedClients,
          tvConnectionStatus);
    }
    // id holds the failed lookup. If the first seven views exist but tvConnectedClients does not,
    // id is R.id.tvConnectedClients and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
