/*
 * Gives the settings screen typed access to the views of fragment_setting. inflate loads the
 * layout and passes its root to bind, which looks up btnSubmit and then etReadingCount and builds
 * the binding only if both are found.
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_setting: the reading count field and its save button.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextInputEditText etReadingCount;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull TextInputEditText etReadingCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReadingCount = etReadingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, because attaching inside LayoutInflater returns the
    // parent instead of the root that bind needs; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, so with both views missing the
    // message names btnSubmit.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etReadingCount;
      TextInputEditText etReadingCount = ViewBindings.findChildViewById(rootView, id);
      if (etReadingCount == null) {
        break missingId;
      }

      // The cast requires the root of fragment_setting to be a LinearLayout, else it throws
      // ClassCastException.
      return new FragmentSettingBinding((LinearLayout) rootView, btnSubmit, etReadingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
