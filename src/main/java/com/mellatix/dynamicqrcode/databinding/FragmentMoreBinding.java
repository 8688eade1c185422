/*
 * Gives typed access to the six MaterialCardView entries and the version TextView of the
 * fragment_more layout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each view by ID in order and returns a new binding only when all seven are present.
 * Otherwise it throws, naming the ID that failed first. getRoot exposes the RelativeLayout root.
 */
package com.mellatix.dynamicqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.dynamicqrcode.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Only bind creates instances, through the private constructor, so every public card field holds a
 * view found under the inflated root.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to this type before storing
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardCategory;

  @NonNull
  public final MaterialCardView cardHistory;

  @NonNull
  public final MaterialCardView cardImport;

  @NonNull
  public final MaterialCardView cardItems;

  @NonNull
  public final MaterialCardView cardLocation;

  @NonNull
  public final MaterialCardView cardSetting;

  @NonNull
  public final TextView tvVersion;

  private FragmentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardCategory, @NonNull MaterialCardView cardHistory,
      @NonNull MaterialCardView cardImport, @NonNull MaterialCardView cardItems,
      @NonNull MaterialCardView cardLocation, @NonNull MaterialCardView cardSetting,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.cardHistory = cardHistory;
    this.cardImport = cardImport;
    this.cardItems = cardItems;
    this.cardLocation = cardLocation;
    this.cardSetting = cardSetting;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, so bind receives the
    // layout's own root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call, because nothing checks parent
      // first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the shared missing-view error below.
    int id;
    // The cards are checked from card_category to card_setting and then tvVersion; the first null
    // result decides which ID the error names.
    missingId: {
      id = R.id.card_category;
      MaterialCardView cardCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardCategory == null) {
        break missingId;
      }

      id = R.id.card_history;
      MaterialCardView cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = R.id.card_import;
      MaterialCardView cardImport = ViewBindings.findChildViewById(rootView, id);
      if (cardImport == null) {
        break missingId;
      }

      id = R.id.card_items;
      MaterialCardView cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.card_location;
      MaterialCardView cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.card_setting;
      MaterialCardView cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // bind assumes the root is a RelativeLayout; a different root type passes the lookups and
      // then throws ClassCastException at this cast.
      return new FragmentMoreBinding((RelativeLayout) rootView, cardCategory, cardHistory,
          cardImport, cardItems, cardLocation, cardSetting, tvVersion);
    }
    // If all six cards exist but tvVersion is absent, id is R.id.tvVersion here and the message
    // ends with its resource name, such as package:id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
