/*
 * Holds typed references to the views of the dialog_lock_weight layout. Its root is a
 * CoordinatorLayout containing a FrameLayout, a LinearLayout, a Lottie animation view, two buttons
 * and six text views. Each inflate overload inflates the layout and hands the root to bind, which
 * looks up all eleven children by id in declaration order. Any absent id stops the lookup with a
 * NullPointerException naming it, so a returned instance has every field set.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mellatix.dynamicqrcode.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogLockWeightBinding implements ViewBinding {
  /**
   * The layout's root; the other fields are its descendants, all found under it by bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnLock;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LottieAnimationView splash;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  /**
   * Reachable only from bind, which supplies the root plus eleven views it has already checked.
   */
  private DialogLockWeightBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnLock,
      @NonNull LinearLayout layout, @NonNull LottieAnimationView splash,
      @NonNull FrameLayout standardBottomSheet, @NonNull TextView tvCategoryName,
      @NonNull TextView tvItemCount, @NonNull TextView tvItemName, @NonNull TextView tvLocation,
      @NonNull MaterialTextView tvTitle, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLock = btnLock;
    this.layout = layout;
    this.splash = splash;
    this.standardBottomSheet = standardBottomSheet;
    this.tvCategoryName = tvCategoryName;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. The parent, when present, shapes the root's layout params,
    // and attaching happens below through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lock_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockWeightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLock;
      MaterialButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.splash;
      LottieAnimationView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      // standard_bottom_sheet is found by a descendant search, so how deeply it is nested under
      // the root does not matter.
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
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

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; a root of another type throws ClassCastException
      // here, even after all eleven lookups succeed.
      return new DialogLockWeightBinding((CoordinatorLayout) rootView, btnCancel, btnLock, layout,
          splash, standardBottomSheet, tvCategoryName, tvItemCount, tvItemName, tvLocation, tvTitle,
          tvWeight);
    }
    // id still holds the last id assigned. If the first five views exist but tvCategoryName does
    // not, the break leaves id at R.id.tvCategoryName and that full resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
