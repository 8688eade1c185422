/*
 * Binds item_item2, a selectable item row showing an image, item name, category and weight. bind
 * looks up the four child views by id, takes the root as line for row clicks and packs them into
 * one holder. inflate returns that holder after optionally attaching the root to a parent.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;

/**
 * Views of item_item2, a selectable item row. line is the root itself.
 */
public final class ItemItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvWeight;

  private ItemItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem,
      @NonNull LinearLayout line, @NonNull TextView tvCategoryName, @NonNull TextView tvItemName,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.line = line;
    this.tvCategoryName = tvCategoryName;
    this.tvItemName = tvItemName;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The view is added below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItem2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivItem, tvCategoryName, tvItemName, tvWeight, setting id before
    // each one, so a break reports the first missing view.
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // There is no id check for line: it is the root cast to LinearLayout, and a different root
      // type throws ClassCastException here before the remaining lookups run.
      LinearLayout line = (LinearLayout) rootView;

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new ItemItem2Binding((LinearLayout) rootView, ivItem, line, tvCategoryName, tvItemName,
          tvWeight);
    }
    // Converts the failing id into its resource name, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
