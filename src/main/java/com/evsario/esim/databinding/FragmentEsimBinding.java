/*
 * Binds the e-SIM screen layout to typed view fields: inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id and passes them all to the private
 * constructor. The finished object holds the root and the five views, does no work of its own and
 * keeps no other state.
 */
package com.evsario.esim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.esim.R;

/**
 * Views of the e-SIM screen: provider text, activation QR, info and the e-mail and SIM-change buttons.
 */
public final class FragmentEsimBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView providerText;

  public final ImageView qrCodeImage;

  public final TextView infoText;

  public final Button editButton;

  public final Button simChangeButton;

  private FragmentEsimBinding(LinearLayout rootView, TextView providerText, ImageView qrCodeImage, TextView infoText, Button editButton, Button simChangeButton) {
    this.rootView = rootView;
    this.providerText = providerText;
    this.qrCodeImage = qrCodeImage;
    this.infoText = infoText;
    this.editButton = editButton;
    this.simChangeButton = simChangeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout parameters,
   * and the root is added by hand afterwards when asked. parent must be non-null whenever
   * attachToParent is true.
   */
  public static FragmentEsimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id always holds the last id tried. If qrCodeImage is absent,
   * the break leaves id as R.id.qrCodeImage, so the message names that resource. rootView must be
   * a LinearLayout or the final cast fails.
   */
  public static FragmentEsimBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.providerText;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.simChangeButton;
      Button simChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (simChangeButton == null) {
        break missingId;
      }

      return new FragmentEsimBinding((LinearLayout) rootView, providerText, qrCodeImage, infoText, editButton, simChangeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
