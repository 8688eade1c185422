/*
 * Holds typed references to the views of the fragment_dashboard layout so callers can reach them
 * without calling findViewById themselves. Both inflate overloads inflate that layout and hand its
 * root view to bind. bind looks up eight child views by ID in a fixed order, and builds the
 * binding only when every one of them is found. If any view is missing, bind throws an exception
 * that names the first missing ID. getRoot returns the LinearLayout root that bind was given.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

/**
 * The constructor is private, so instances come only from bind, and a binding can exist only after
 * all eight lookups have returned non-null views.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatButton btnDisConnect;

  @NonNull
  public final LinearLayout lineLocation;

  @NonNull
  public final SwitchCompat switchHistory;

  @NonNull
  public final TextView tvHistoryLog;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWeight;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull AppCompatButton btnDisConnect,
      @NonNull LinearLayout lineLocation, @NonNull SwitchCompat switchHistory,
      @NonNull TextView tvHistoryLog, @NonNull TextView tvLocation, @NonNull TextView tvStatus,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnDisConnect = btnDisConnect;
    this.lineLocation = lineLocation;
    this.switchHistory = switchHistory;
    this.tvHistoryLog = tvHistoryLog;
    this.tvLocation = tvLocation;
    this.tvStatus = tvStatus;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent layout params and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, while parent is still
    // used to build layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the shared missing-view error below.
    int id;
    // Lookups run from btnConnect to tvWeight, so when several IDs are absent only the first one
    // in this order is reported.
    missingId: {
      id = R.id.btnConnect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnDisConnect;
      AppCompatButton btnDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisConnect == null) {
        break missingId;
      }

      id = R.id.line_location;
      LinearLayout lineLocation = ViewBindings.findChildViewById(rootView, id);
      if (lineLocation == null) {
        break missingId;
      }

      id = R.id.switchHistory;
      SwitchCompat switchHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchHistory == null) {
        break missingId;
      }

      id = R.id.tvHistoryLog;
      TextView tvHistoryLog = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLog == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException, even after all lookups succeed.
      return new FragmentDashboardBinding((LinearLayout) rootView, btnConnect, btnDisConnect,
          lineLocation, switchHistory, tvHistoryLog, tvLocation, tvStatus, tvWeight);
    }
    // This line is reached only through a break, so id holds the ID whose lookup failed; for a
    // missing line_location the message ends with a resource name of the form
    // package:id/line_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
