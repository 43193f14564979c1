/*
 * Binds the seven child views of a bar whose root is a LinearLayout to public final fields, so
 * callers reach them without their own lookups. The static bind method is the only way to build
 * one. It looks up each id under the given root in a fixed order, then either calls the private
 * constructor or throws NullPointerException naming the first id it did not find. The caller
 * supplies an already inflated root, because this class inflates nothing.
 */
package app.binding.beeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ge.beeline.odp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the main activity's bottom bar, bound from the included bar's root.
 */
public final class ContentBinding implements ViewBinding {
	/**
	 * Kept private and exposed only through getRoot.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout homeButton;

	@NonNull
	public final ImageView myBeelineButton;

	@NonNull
	public final LinearLayout promotionsButton;

	@NonNull
	public final ImageView promotionsIcon;

	@NonNull
	public final LinearLayout menuButton;

	@NonNull
	public final ImageView menuIcon;

	@NonNull
	public final TextView menuLabel;

	private ContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeButton,
			@NonNull ImageView myBeelineButton, @NonNull LinearLayout promotionsButton,
			@NonNull ImageView promotionsIcon, @NonNull LinearLayout menuButton,
			@NonNull ImageView menuIcon, @NonNull TextView menuLabel) {
		this.rootView = rootView;
		this.homeButton = homeButton;
		this.myBeelineButton = myBeelineButton;
		this.promotionsButton = promotionsButton;
		this.promotionsIcon = promotionsIcon;
		this.menuButton = menuButton;
		this.menuIcon = menuIcon;
		this.menuLabel = menuLabel;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ContentBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that the code after the block can still read it
		// once a lookup fails.
		int id;
		// id always holds the ID of the lookup in progress, so breaking out names the first
		// missing view.
		missingId: {
			id = R.id.homeButton;
			// findChildViewById searches the root's descendants for the id and returns null when
			// it is absent, which is what triggers the break.
			LinearLayout homeButton = ViewBindings.findChildViewById(rootView, id);
			if (homeButton == null) {
				break missingId;
			}

			id = R.id.myBeelineButton;
			ImageView myBeelineButton = ViewBindings.findChildViewById(rootView, id);
			if (myBeelineButton == null) {
				break missingId;
			}

			id = R.id.promotionsButton;
			LinearLayout promotionsButton = ViewBindings.findChildViewById(rootView, id);
			if (promotionsButton == null) {
				break missingId;
			}

			id = R.id.promotionsIcon;
			ImageView promotionsIcon = ViewBindings.findChildViewById(rootView, id);
			if (promotionsIcon == null) {
				break missingId;
			}

			id = R.id.menuButton;
			LinearLayout menuButton = ViewBindings.findChildViewById(rootView, id);
			if (menuButton == null) {
				break missingId;
			}

			id = R.id.menuIcon;
			ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
			if (menuIcon == null) {
				break missingId;
			}

			id = R.id.menuLabel;
			TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
			if (menuLabel == null) {
				break missingId;
			}

			// Reached only after all seven lookups succeed. The cast requires the root itself to
			// be a LinearLayout; any other type throws ClassCastException here.
			return new ContentBinding((LinearLayout) rootView, homeButton, myBeelineButton, promotionsButton,
					promotionsIcon, menuButton, menuIcon, menuLabel);
		}
		// getResourceName turns the int id into its package:type/entry name, so the message shows
		// a readable name instead of a number.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing here means bind never returns null.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
