/*
 * Maps the dialog_setting layout onto typed fields: a linear layout with a submit button, a
 * checkbox, an edit text and a close image. bind resolves the four views in order and throws on
 * the first absent one; both inflate overloads route through it.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox cbTextToSpeech;

  @NonNull
  public final EditText etUpi;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; bind passes in views it has already confirmed exist.
   */
  private DialogSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull CheckBox cbTextToSpeech, @NonNull EditText etUpi, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbTextToSpeech = cbTextToSpeech;
    this.etUpi = etUpi;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so addView below decides it; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Id names differ from field names here (btn_submit for btnSubmit), so renaming a view means
      // changing the id line, not only the field.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbTextToSpeech;
      CheckBox cbTextToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (cbTextToSpeech == null) {
        break missingId;
      }

      id = R.id.et_upi;
      EditText etUpi = ViewBindings.findChildViewById(rootView, id);
      if (etUpi == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSettingBinding((LinearLayout) rootView, btnSubmit, cbTextToSpeech, etUpi,
          ivClose);
    }
    // With et_upi absent, id is R.id.et_upi when the break fires, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
