/*
 * Turns the main activity layout into one object of typed view references. inflate builds
 * R.layout.activity_main, and bind walks a fixed list of IDs, stopping at the first absent one and
 * throwing an exception that names it. The bottom bar is handed to ContentBinding.bind, so its own
 * children are checked during the same call. The DrawerLayout root is stored twice: as rootView
 * for getRoot and as the public drawer field.
 */
package app.binding.beeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import ge.beeline.odp.R;
import ge.beeline.odp.balance.BalanceParentLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the main activity layout, including a nested ContentBinding for the bottom bar.
 */
public final class MainBinding implements ViewBinding {
	@NonNull
	private final DrawerLayout rootView;
	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final BalanceParentLayout balance;

	/**
	 * A nested binding for the bottom bar subtree; the bottom bar's views are reached through this
	 * field, not directly on MainBinding.
	 */
	@NonNull
	public final ContentBinding bottomBar;

	@NonNull
	public final CoordinatorLayout coordinator;

	/**
	 * The same object as rootView; bind casts the root once and passes it for both.
	 */
	@NonNull
	public final DrawerLayout drawer;

	@NonNull
	public final FragmentContainerView fragmentContainer;
	@NonNull
	public final ConstraintLayout content;

	/**
	 * Filled from R.id.navigationContainer, not from an ID that matches the field name.
	 */
	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final NavigationView navigation;

	@NonNull
	public final LinearLayout header;
	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView toolbarTitle;

	private MainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull BalanceParentLayout balance, @NonNull ContentBinding bottomBar,
			@NonNull CoordinatorLayout coordinator, @NonNull DrawerLayout drawer,
			@NonNull FragmentContainerView fragmentContainer,
			@NonNull ConstraintLayout content, @NonNull FrameLayout frameLayout,
			@NonNull NavigationView navigation, @NonNull LinearLayout header,
			@NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.balance = balance;
		this.bottomBar = bottomBar;
		this.coordinator = coordinator;
		this.drawer = drawer;
		this.fragmentContainer = fragmentContainer;
		this.content = content;
		this.frameLayout = frameLayout;
		this.navigation = navigation;
		this.header = header;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
	}

	@Override
	@NonNull
	public DrawerLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MainBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params from a parent and is not attached, so the
		// caller must place getRoot() itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_main, parent, false);
		// parent must be non-null whenever attachToParent is true, because addView is called on
		// it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MainBinding bind(@NonNull View rootView) {
		// id always holds the ID of the lookup in progress, so the code after the labelled block
		// can report whichever view came back null.
		int id;
		missingId: {
			id = R.id.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.balance;
			BalanceParentLayout balance = ViewBindings.findChildViewById(rootView, id);
			if (balance == null) {
				break missingId;
			}

			id = R.id.bottomBar;
			// The bottom bar root is found here only as a plain View; ContentBinding decides what
			// it must contain.
			View bottomBarRoot = ViewBindings.findChildViewById(rootView, id);
			if (bottomBarRoot == null) {
				break missingId;
			}
			// The nested binding checks its own children and may throw its own missing-view error,
			// naming an ID inside the bottom bar layout.
			ContentBinding bottomBar = ContentBinding.bind(bottomBarRoot);

			id = R.id.coordinator;
			CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
			if (coordinator == null) {
				break missingId;
			}

			// The cast sits between lookups, so a root that is not a DrawerLayout throws
			// ClassCastException only after appBar, balance, bottomBar and coordinator have all
			// been found.
			DrawerLayout drawer = (DrawerLayout) rootView;

			id = R.id.navHostFragment;
			FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
			if (fragmentContainer == null) {
				break missingId;
			}

			id = R.id.content;
			ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.navigationContainer;
			FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
			if (frameLayout == null) {
				break missingId;
			}

			id = R.id.navigation;
			NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
			if (navigation == null) {
				break missingId;
			}

			id = R.id.header;
			LinearLayout header = ViewBindings.findChildViewById(rootView, id);
			if (header == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.toolbarTitle;
			TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
			if (toolbarTitle == null) {
				break missingId;
			}

			// drawer is passed twice because the constructor takes the root and the drawer field
			// separately, and both refer to the same view.
			return new MainBinding(drawer, appBar, balance, bottomBar, coordinator, drawer, fragmentContainer, content, frameLayout, navigation, header, toolbar, toolbarTitle);
		}
		// Example: if R.id.toolbar is missing, every earlier lookup passed, id equals
		// R.id.toolbar, and the message ends with that ID's full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
