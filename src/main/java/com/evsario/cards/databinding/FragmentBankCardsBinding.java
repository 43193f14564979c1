/*
 * Binds the bank cards screen: a LinearLayout root and fifteen child views, among them a card
 * pager with previous and next buttons, a dots container, a bank logo, two progress bars and a
 * RecyclerView. Each view becomes a public final field, set once in the private constructor.
 * inflate creates the view tree and hands it to bind. bind looks up all fifteen ids in field
 * order, then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.evsario.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_bank_cards.xml.
 */
public final class FragmentBankCardsBinding implements ViewBinding {
  /**
   * The root as a LinearLayout, returned by getRoot; the cast in bind is what gives it this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout cardsContainer;

  @NonNull
  public final CardView cardsView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView cardBalanceTu;

  @NonNull
  public final ViewPager2 cardsPager;

  /**
   * Declared as a plain LinearLayout, so the view with this id in the layout must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView cardsHint;

  /**
   * progress and historyProgress are separate ProgressBars found by different ids, so the layout
   * must contain both.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar historyProgress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, with every argument already checked for null, which keeps the fields'
   * NonNull annotations true.
   */
  private FragmentBankCardsBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbarTitle, @NonNull FrameLayout cardsContainer, @NonNull CardView cardsView, @NonNull LinearLayout linearLayout2, @NonNull ImageView bankLogo, @NonNull TextView cardBalanceTu, @NonNull ViewPager2 cardsPager, @NonNull LinearLayout dotsIndicator, @NonNull LinearLayout linearLayout, @NonNull Button previousButton, @NonNull Button nextButton, @NonNull TextView cardsHint, @NonNull ProgressBar progress, @NonNull ProgressBar historyProgress, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.cardsContainer = cardsContainer;
    this.cardsView = cardsView;
    this.linearLayout2 = linearLayout2;
    this.bankLogo = bankLogo;
    this.cardBalanceTu = cardBalanceTu;
    this.cardsPager = cardsPager;
    this.dotsIndicator = dotsIndicator;
    this.linearLayout = linearLayout;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.cardsHint = cardsHint;
    this.progress = progress;
    this.historyProgress = historyProgress;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for parent
    // without adding the view. addView then attaches it when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bank_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankCardsBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Every lookup sets id first, so a break leaves id on the view that was missing; e.g. if
    // cardsPager is absent, the message names cardsPager and the eight lookups after it never run.
    missingId: {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      FrameLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.cardsView;
      CardView cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.bankLogo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.cardBalanceTu;
      TextView cardBalanceTu = ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceTu == null) {
        break missingId;
      }

      id = R.id.cardsPager;
      // findChildViewById returns whatever type the variable expects. If the view with this id is
      // some other class, the assignment throws ClassCastException instead of breaking out with
      // the missing-id message.
      ViewPager2 cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cardsHint;
      TextView cardsHint = ViewBindings.findChildViewById(rootView, id);
      if (cardsHint == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.historyProgress;
      ProgressBar historyProgress = ViewBindings.findChildViewById(rootView, id);
      if (historyProgress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all fifteen children are found, and throws
      // ClassCastException for any other root type.
      return new FragmentBankCardsBinding((LinearLayout) rootView, toolbarTitle, cardsContainer, cardsView, linearLayout2, bankLogo, cardBalanceTu, cardsPager, dotsIndicator, linearLayout, previousButton, nextButton, cardsHint, progress, historyProgress, recycler);
    }
    // getResourceName gives the id's full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
