/*
 * Collects the views of the scanner layout: a FrameLayout root over a CameraX PreviewView, a
 * ViewFinderOverlay, a close ImageButton and a cancel Button. The inflate overloads inflate the
 * layout and hand the tree to bind, which resolves the four children by id. Callers can also call
 * bind directly on a tree they inflated themselves.
 */
package app.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.loyalty_program.cards.scanner.ViewFinderOverlay;
import ge.beeline.odp.R;

/**
 * View binding of layout/scanner.xml.
 */
public final class ScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  /**
   * The view found under the viewFinderOverlay id must be this class. The generic lookup casts on
   * assignment, so any other view type throws ClassCastException.
   */
  @NonNull
  public final ViewFinderOverlay viewFinderOverlay;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button cancelButton;

  private ScannerBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull ViewFinderOverlay viewFinderOverlay, @NonNull ImageButton closeButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewFinderOverlay = viewFinderOverlay;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards through
    // addView, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // The lookup order is previewView, viewFinderOverlay, closeButton, cancelButton, and the
    // exception names the first of these that is not found.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewFinderOverlay;
      ViewFinderOverlay viewFinderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderOverlay == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ScannerBinding((FrameLayout) rootView, previewView, viewFinderOverlay, closeButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
