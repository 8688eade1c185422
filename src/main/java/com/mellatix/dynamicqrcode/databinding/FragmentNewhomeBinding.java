/*
 * Binds the nineteen views of the fragment_newhome layout to typed public fields, including the
 * five AppCompatButtons, six ToggleButtons, two EditTexts and the TextViews. inflate creates the
 * view tree from the layout and delegates to bind. bind finds each child by ID in a fixed sequence
 * and passes them all, positionally, to the private constructor. The first failed lookup stops the
 * sequence and raises an exception naming that ID. getRoot hands back the LinearLayout root.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

/**
 * Holding an instance guarantees all nineteen views were found, because bind is the only path to
 * the private constructor and it returns only when no lookup was null.
 */
public final class FragmentNewhomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAboutUs;

  @NonNull
  public final AppCompatButton btnHistory;

  @NonNull
  public final AppCompatButton btnLog;

  @NonNull
  public final AppCompatButton btnStartReading;

  @NonNull
  public final AppCompatButton btnStartStop;

  @NonNull
  public final ToggleButton controlLineCd;

  @NonNull
  public final ToggleButton controlLineCts;

  @NonNull
  public final ToggleButton controlLineDsr;

  @NonNull
  public final ToggleButton controlLineDtr;

  @NonNull
  public final ToggleButton controlLineRi;

  @NonNull
  public final ToggleButton controlLineRts;

  @NonNull
  public final LinearLayout controlLines;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final ImageButton sendBtn;

  @NonNull
  public final EditText sendText;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvWeight;

  /**
   * Parameters are positional and match the order of the call in bind; adding or removing a view
   * means changing the field, this parameter list and that call together, or views can land in the
   * wrong same-typed field.
   */
  private FragmentNewhomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAboutUs, @NonNull AppCompatButton btnHistory,
      @NonNull AppCompatButton btnLog, @NonNull AppCompatButton btnStartReading,
      @NonNull AppCompatButton btnStartStop, @NonNull ToggleButton controlLineCd,
      @NonNull ToggleButton controlLineCts, @NonNull ToggleButton controlLineDsr,
      @NonNull ToggleButton controlLineDtr, @NonNull ToggleButton controlLineRi,
      @NonNull ToggleButton controlLineRts, @NonNull LinearLayout controlLines,
      @NonNull EditText etWeight, @NonNull ImageView imageview, @NonNull TextView receiveText,
      @NonNull ImageButton sendBtn, @NonNull EditText sendText, @NonNull TextView tvAppVersion,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAboutUs = btnAboutUs;
    this.btnHistory = btnHistory;
    this.btnLog = btnLog;
    this.btnStartReading = btnStartReading;
    this.btnStartStop = btnStartStop;
    this.controlLineCd = controlLineCd;
    this.controlLineCts = controlLineCts;
    this.controlLineDsr = controlLineDsr;
    this.controlLineDtr = controlLineDtr;
    this.controlLineRi = controlLineRi;
    this.controlLineRts = controlLineRts;
    this.controlLines = controlLines;
    this.etWeight = etWeight;
    this.imageview = imageview;
    this.receiveText = receiveText;
    this.sendBtn = sendBtn;
    this.sendText = sendText;
    this.tvAppVersion = tvAppVersion;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root instead of parent, which is what bind needs; the
    // parent argument is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_newhome, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and then parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewhomeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the shared missing-view error below.
    int id;
    // The order runs through the buttons, the six toggles, controlLines and then the remaining
    // inputs and texts, ending with tvWeight; only the earliest missing ID is reported.
    missingId: {
      id = R.id.btnAboutUs;
      AppCompatButton btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      AppCompatButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnLog;
      AppCompatButton btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btnStartReading;
      AppCompatButton btnStartReading = ViewBindings.findChildViewById(rootView, id);
      if (btnStartReading == null) {
        break missingId;
      }

      id = R.id.btnStartStop;
      AppCompatButton btnStartStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStop == null) {
        break missingId;
      }

      // The six ToggleButtons share one type, so the constructor call cannot catch them being
      // swapped; each is matched only by its own ID here.
      id = R.id.controlLineCd;
      ToggleButton controlLineCd = ViewBindings.findChildViewById(rootView, id);
      if (controlLineCd == null) {
        break missingId;
      }

      id = R.id.controlLineCts;
      ToggleButton controlLineCts = ViewBindings.findChildViewById(rootView, id);
      if (controlLineCts == null) {
        break missingId;
      }

      id = R.id.controlLineDsr;
      ToggleButton controlLineDsr = ViewBindings.findChildViewById(rootView, id);
      if (controlLineDsr == null) {
        break missingId;
      }

      id = R.id.controlLineDtr;
      ToggleButton controlLineDtr = ViewBindings.findChildViewById(rootView, id);
      if (controlLineDtr == null) {
        break missingId;
      }

      id = R.id.controlLineRi;
      ToggleButton controlLineRi = ViewBindings.findChildViewById(rootView, id);
      if (controlLineRi == null) {
        break missingId;
      }

      id = R.id.controlLineRts;
      ToggleButton controlLineRts = ViewBindings.findChildViewById(rootView, id);
      if (controlLineRts == null) {
        break missingId;
      }

      id = R.id.controlLines;
      LinearLayout controlLines = ViewBindings.findChildViewById(rootView, id);
      if (controlLines == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // The layout IDs receive_text, send_btn and send_text use underscores, while the matching
      // fields are camelCase, so search the layout by the underscore form.
      id = R.id.receive_text;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_text;
      EditText sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // here, after all nineteen lookups have succeeded.
      return new FragmentNewhomeBinding((LinearLayout) rootView, btnAboutUs, btnHistory, btnLog,
          btnStartReading, btnStartStop, controlLineCd, controlLineCts, controlLineDsr,
          controlLineDtr, controlLineRi, controlLineRts, controlLines, etWeight, imageview,
          receiveText, sendBtn, sendText, tvAppVersion, tvWeight);
    }
    // For example, if etWeight is missing, id holds R.id.etWeight and the message ends with its
    // resource name, such as package:id/etWeight; any views checked after it are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
