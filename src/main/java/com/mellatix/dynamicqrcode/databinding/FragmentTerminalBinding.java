/*
 * Maps the eighteen views of the fragment_terminal layout, including seven Buttons, six
 * ToggleButtons, the controlLines container and the send and receive widgets, onto typed fields.
 * The inflate overloads build the view tree from the layout and pass its root to bind. bind
 * resolves the children one ID at a time and constructs the binding only if every lookup returns a
 * view. On the first miss it throws an exception carrying that ID's resource name. getRoot returns
 * the root as a LinearLayout.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

/**
 * The private constructor means bind is the only way to get an instance, so none of the public
 * fields can be null in a returned binding.
 */
public final class FragmentTerminalBinding implements ViewBinding {
  /**
   * Stored already cast to LinearLayout, which lets getRoot return that type without a further
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGenerateQr;

  @NonNull
  public final Button btnautodisplay;

  @NonNull
  public final Button btnblink;

  @NonNull
  public final Button btnclear;

  @NonNull
  public final Button btnline1;

  @NonNull
  public final Button btnline2;

  @NonNull
  public final Button btnshowqr;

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
  public final ImageView imageview;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final ImageButton sendBtn;

  @NonNull
  public final EditText sendText;

  /**
   * Arguments are matched by position to the call in bind; the seven Buttons and six ToggleButtons
   * share types, so reordering either list would compile yet assign views to the wrong fields.
   */
  private FragmentTerminalBinding(@NonNull LinearLayout rootView, @NonNull Button btnGenerateQr,
      @NonNull Button btnautodisplay, @NonNull Button btnblink, @NonNull Button btnclear,
      @NonNull Button btnline1, @NonNull Button btnline2, @NonNull Button btnshowqr,
      @NonNull ToggleButton controlLineCd, @NonNull ToggleButton controlLineCts,
      @NonNull ToggleButton controlLineDsr, @NonNull ToggleButton controlLineDtr,
      @NonNull ToggleButton controlLineRi, @NonNull ToggleButton controlLineRts,
      @NonNull LinearLayout controlLines, @NonNull ImageView imageview,
      @NonNull TextView receiveText, @NonNull ImageButton sendBtn, @NonNull EditText sendText) {
    this.rootView = rootView;
    this.btnGenerateQr = btnGenerateQr;
    this.btnautodisplay = btnautodisplay;
    this.btnblink = btnblink;
    this.btnclear = btnclear;
    this.btnline1 = btnline1;
    this.btnline2 = btnline2;
    this.btnshowqr = btnshowqr;
    this.controlLineCd = controlLineCd;
    this.controlLineCts = controlLineCts;
    this.controlLineDsr = controlLineDsr;
    this.controlLineDtr = controlLineDtr;
    this.controlLineRi = controlLineRi;
    this.controlLineRts = controlLineRts;
    this.controlLines = controlLines;
    this.imageview = imageview;
    this.receiveText = receiveText;
    this.sendBtn = sendBtn;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given false so that it returns the layout's own root rather than parent, while
    // still using parent to compute layout params.
    View root = inflater.inflate(R.layout.fragment_terminal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the shared missing-view error below.
    int id;
    // Lookups follow field order, from btnGenerateQr through the toggles to send_text; a missing
    // view stops the sequence, so later IDs are never checked.
    missingId: {
      // btnGenerateQr is looked up first, so if the layout lacks it, its ID is the one the error
      // names, whatever else is also missing.
      id = R.id.btnGenerateQr;
      Button btnGenerateQr = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateQr == null) {
        break missingId;
      }

      id = R.id.btnautodisplay;
      Button btnautodisplay = ViewBindings.findChildViewById(rootView, id);
      if (btnautodisplay == null) {
        break missingId;
      }

      id = R.id.btnblink;
      Button btnblink = ViewBindings.findChildViewById(rootView, id);
      if (btnblink == null) {
        break missingId;
      }

      id = R.id.btnclear;
      Button btnclear = ViewBindings.findChildViewById(rootView, id);
      if (btnclear == null) {
        break missingId;
      }

      id = R.id.btnline1;
      Button btnline1 = ViewBindings.findChildViewById(rootView, id);
      if (btnline1 == null) {
        break missingId;
      }

      id = R.id.btnline2;
      Button btnline2 = ViewBindings.findChildViewById(rootView, id);
      if (btnline2 == null) {
        break missingId;
      }

      id = R.id.btnshowqr;
      Button btnshowqr = ViewBindings.findChildViewById(rootView, id);
      if (btnshowqr == null) {
        break missingId;
      }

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

      // Both this binding and the fragment_newhome binding look up imageview, receive_text,
      // send_btn and send_text, so those IDs must exist in each of the two layouts.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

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

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // even after all eighteen views are found.
      return new FragmentTerminalBinding((LinearLayout) rootView, btnGenerateQr, btnautodisplay,
          btnblink, btnclear, btnline1, btnline2, btnshowqr, controlLineCd, controlLineCts,
          controlLineDsr, controlLineDtr, controlLineRi, controlLineRts, controlLines, imageview,
          receiveText, sendBtn, sendText);
    }
    // For example, if btnblink is absent, the loop stops after btnGenerateQr and btnautodisplay,
    // id is R.id.btnblink, and the message ends with package:id/btnblink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
