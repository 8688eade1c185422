/*
 * Gives the item dialog typed fields for the views of dialog_item. inflate loads the layout and
 * passes its root to bind, which looks up the seven required views one after another. It builds
 * the binding only when all are found, so every public field is non-null on a returned binding.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of dialog_item: name, unit weight, category spinner and picture of one item.
 */
public final class DialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextInputEditText etItemName;

  @NonNull
  public final TextInputEditText etWeight;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final Spinner spinnerInstrucation;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnClose,
      @NonNull AppCompatButton btnSubmit, @NonNull TextInputEditText etItemName,
      @NonNull TextInputEditText etWeight, @NonNull ImageView ivItem,
      @NonNull Spinner spinnerInstrucation, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etItemName = etItemName;
    this.etWeight = etWeight;
    this.ivItem = ivItem;
    this.spinnerInstrucation = spinnerInstrucation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, because LayoutInflater returns the parent
    // instead of the layout root when it attaches, and bind must receive that root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block through break with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etItemName;
      TextInputEditText etItemName = ViewBindings.findChildViewById(rootView, id);
      if (etItemName == null) {
        break missingId;
      }

      id = R.id.etWeight;
      TextInputEditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // The spinner's id is spinnerInstrucation, spelled as in the layout; renaming either side
      // alone makes bind fail here.
      id = R.id.spinnerInstrucation;
      Spinner spinnerInstrucation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInstrucation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of dialog_item to be a LinearLayout, else it throws
      // ClassCastException.
      return new DialogItemBinding((LinearLayout) rootView, btnClose, btnSubmit, etItemName,
          etWeight, ivItem, spinnerInstrucation, tvTitle);
    }
    // Lookups run in field order, so with ivItem and tvTitle both missing the message names
    // ivItem, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
