/*
 * Gives the import dialog a typed reference to the button of dialog_import_data. inflate loads the
 * layout and bind checks that the button exists, throwing a NullPointerException with its resource
 * name if not.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

/**
 * Views of dialog_import_data; btnImport opens the file picker.
 */
public final class DialogImportDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnImport;

  private DialogImportDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnImport) {
    this.rootView = rootView;
    this.btnImport = btnImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, because attaching inside LayoutInflater would return
    // the parent instead of the root that bind needs; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnImport;
      AppCompatButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      // The cast needs the root of dialog_import_data to be a LinearLayout.
      return new DialogImportDataBinding((LinearLayout) rootView, btnImport);
    }
    // Only reached when btnImport is missing, since it is the one view checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
