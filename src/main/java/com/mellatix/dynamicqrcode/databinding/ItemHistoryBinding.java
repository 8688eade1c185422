/*
 * Binds the item_history row, which shows one saved weighing: an image plus text views for item,
 * category, count, weight, date and location. inflate creates the views and passes the root to
 * bind, which checks each required child by id. It returns a holder whose fields callers fill from
 * a history record.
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
 * Views of item_history, one saved weighing.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvWeight;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvItemName, @NonNull TextView tvLocation, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.tvCategoryName = tvCategoryName;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvItemName = tvItemName;
    this.tvLocation = tvLocation;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here, so parent only supplies layout params. The addView
    // below is the only attach, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The seven ids are checked in a fixed order, from ivItem to tvWeight. The first null breaks
    // out with id still naming that view, and the later views are not looked up.
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views, so every public field is non-null.
      return new ItemHistoryBinding((LinearLayout) rootView, ivItem, tvCategoryName, tvCount,
          tvDate, tvItemName, tvLocation, tvWeight);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout view is absent. The error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
