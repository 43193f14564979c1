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

import ge.beeline.odp.Layouts;
import ge.beeline.odp.ViewIds;
import ge.beeline.odp.balance.BalanceParentLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the main layout, including a nested ContentBinding for the content view.
 */
public final class MainBinding implements ViewBinding {
	@NonNull
	private final DrawerLayout rootView;
	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final BalanceParentLayout balance;

	@NonNull
	public final ContentBinding content;

	@NonNull
	public final CoordinatorLayout coordinator;

	@NonNull
	public final DrawerLayout drawer;

	@NonNull
	public final FragmentContainerView fragmentContainer;
	@NonNull
	public final ConstraintLayout constraintLayout;

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final NavigationView navigation;

	@NonNull
	public final LinearLayout linearLayout;
	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView title;

	private MainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull BalanceParentLayout balance, @NonNull ContentBinding content,
			@NonNull CoordinatorLayout coordinator, @NonNull DrawerLayout drawer,
			@NonNull FragmentContainerView fragmentContainer,
			@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
			@NonNull NavigationView navigation, @NonNull LinearLayout linearLayout,
			@NonNull Toolbar toolbar, @NonNull TextView title) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.balance = balance;
		this.content = content;
		this.coordinator = coordinator;
		this.drawer = drawer;
		this.fragmentContainer = fragmentContainer;
		this.constraintLayout = constraintLayout;
		this.frameLayout = frameLayout;
		this.navigation = navigation;
		this.linearLayout = linearLayout;
		this.toolbar = toolbar;
		this.title = title;
	}

	@Override
	@NonNull
	public DrawerLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MainBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the root's layout attributes are not applied, since there is nothing
		// to resolve them against.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflated detached so bind runs on this root; with attachToParent true, parent must be
		// non-null or addView throws.
		View root = inflater.inflate(Layouts.fragment_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MainBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the ID of the lookup in progress, so breaking out names the first
		// missing view; later views are never looked up.
		missingId: {
			id = ViewIds.drawer;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = ViewIds.balance;
			BalanceParentLayout balance = ViewBindings.findChildViewById(rootView, id);
			if (balance == null) {
				break missingId;
			}

			id = ViewIds.content;
			View contentRoot = ViewBindings.findChildViewById(rootView, id);
			if (contentRoot == null) {
				break missingId;
			}
			// The nested binding checks its own children and may throw its own missing-view error,
			// naming an ID inside the content layout.
			ContentBinding content = ContentBinding.bind(contentRoot);

			id = ViewIds.coordinator;
			CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
			if (coordinator == null) {
				break missingId;
			}

			// The drawer is the root itself, so there is no lookup; a root of another type throws
			// ClassCastException here, after the earlier lookups succeeded.
			DrawerLayout drawer = (DrawerLayout) rootView;

			id = ViewIds.fragmentContainer;
			FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
			if (fragmentContainer == null) {
				break missingId;
			}

			id = ViewIds.fragmentFrame;
			ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
			if (constraintLayout == null) {
				break missingId;
			}

			id = ViewIds.frame;
			FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
			if (frameLayout == null) {
				break missingId;
			}

			id = ViewIds.navigation;
			NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
			if (navigation == null) {
				break missingId;
			}

			id = ViewIds.linearLayout;
			LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
			if (linearLayout == null) {
				break missingId;
			}

			id = ViewIds.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = ViewIds.search;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// drawer is passed twice, as the root and as the drawer field, so both refer to one
			// view.
			return new MainBinding(drawer, appBar, balance, content, coordinator, drawer, fragmentContainer, constraintLayout, frameLayout, navigation, linearLayout, toolbar, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// Unchecked, so this failure also propagates out of inflate.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
