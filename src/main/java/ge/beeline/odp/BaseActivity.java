package ge.beeline.odp;

import com.evsario.account.build.LinkAccountActivityEntryPoint;
import com.evsario.account.list.AccountsListActivityEntryPoint;
import com.evsario.authorization.SetupCallback;
import com.evsario.card_components.image.ImageActivityInjector;
import com.evsario.ecom.activities.AmexCardBuilderInjector;
import com.evsario.ecom.activities.TBSCardBuilderInjector;
import com.evsario.happy.presentation.HappyWebActivityInjector;
import com.evsario.onboarding.OnboardingActivityInjector;
import com.evsario.qr_scanner.QrScannerActivityComponent;
import com.evsario.splash.presentation.SplashScreenActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import ge.beeline.odp.activities.MainActivityInjector;

/**
 * Component combining the activity injectors and entry points.
 */
public abstract class BaseActivity
        // Libs
        implements LinkAccountActivityEntryPoint,
                    AccountsListActivityEntryPoint,
                    SetupCallback,
                    ImageActivityInjector,
                    AmexCardBuilderInjector,
                    TBSCardBuilderInjector,
                    HappyWebActivityInjector,
                    OnboardingActivityInjector,
                    QrScannerActivityComponent,
                    SplashScreenActivityInjector,
        // App-managers
                    ActivityComponent,
                    DefaultViewModelFactories.ActivityEntryPoint,
                    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                    ViewComponentManager.ViewComponentBuilderEntryPoint,
                    GeneratedComponent,
                    // App
                    MainActivityInjector {

}
