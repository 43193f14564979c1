/*
 * Wires the app's object graph with Dagger and Hilt. A fluent Builder fills in module instances,
 * and AppComponentImpl keeps one Provider per app-wide binding. Nested component classes for
 * services, retained activities, view models, activities, fragments and views hold references to
 * their parents and reach back into AppComponentImpl for shared objects. App-wide objects come
 * from numbered ProviderSwitch cases wrapped in DoubleCheck or SingleCheck, so each is made once,
 * on its first get(). View models, repositories, ODPService and Crypto are built anew on every
 * request. Child components are made only through builders that require their Android argument
 * before build(), and workers and view models are found through maps keyed by fully qualified
 * class-name strings.
 */
package ge.beeline.odp;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.evsario.about.presentation.AboutFragment;
import com.evsario.account.build.ConfirmAccountFragment;
import com.evsario.account.build.LinkAccountActivity;
import com.evsario.account.build.LinkAccountFragment;
import com.evsario.account.build.AuthViewModel;
import com.evsario.account.list.AccountListFragment;
import com.evsario.account.list.AccountsListActivity;
import com.evsario.account.list.EditNickNameFragment;
import com.evsario.authorization.SetupActivity;
import com.evsario.authorization.presentation.intro.IntroFragment;
import com.evsario.authorization.presentation.login.DownloadFragment;
import com.evsario.authorization.presentation.login.LoginFragment;
import com.evsario.authorization.presentation.registration.PhoneNumberSetupFragment;
import com.evsario.authorization.presentation.registration.RegistrationFragment;
import com.evsario.velviren.presentation.AutopaymentBuilderFragment;
import com.evsario.velviren.presentation.VelvirenFragment;
import com.evsario.balance_transfer.BalanceTransferFragment;
import com.evsario.balance_transfer.history.BalanceTransferHistoryFragment;
import com.evsario.card_components.image.ImageActivity;
import com.evsario.cards.BankCardsFragment;
import com.evsario.category.presentation.CardListFragment;
import com.evsario.change_design.DesignFragment;
import com.evsario.change_host.ChangeHostFragment;
import com.evsario.command_group.CommandBlockLayout;
import com.evsario.credit.CreditFragment;
import com.evsario.data.db.dao.TreenodeDao;
import com.evsario.data.db.dao.UssCategoriesDao;
import com.evsario.data.db.dao.ViewedElementDao;
import com.evsario.ecom.activities.AmexCardBuilderActivity;
import com.evsario.ecom.activities.TBSCardBuilderActivity;
import com.evsario.esim.EsimFragment;
import com.evsario.gbs.GbsOfferFragment;
import com.evsario.gbs.GbsResultFragment;
import com.evsario.happy.presentation.HappyWebActivity;
import com.evsario.invite_friend.presentation.InviteFriendFragment;
import com.evsario.jobs.DownloadIconsJob;
import com.evsario.jobs.DownloadUpdateJob;
import com.evsario.jobs.ParseUpdateJob;
import com.evsario.jobs.ProcessUpdateJob;
import com.evsario.jobs.SyncOffersJob;
import com.evsario.jobs.UpdateLKInfoJob;
import com.evsario.jobs.UploadGbsJob;
import com.evsario.letter_news.LetterNewsListFragment;
import com.evsario.letter_news.details.LetterNewsDetailsFragment;
import com.evsario.lottery.LotteryFragment;
import com.evsario.loyalty_program.cards.LoyaltyCardsFragment;
import com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardFragment;
import com.evsario.main_navigation.presentation.NavigationFragment;
import com.evsario.net.ODPService;
import com.evsario.onboarding.OnboardingActivity;
import com.evsario.pick_amount.TeldeViaLayout;
import com.evsario.price_plan.PricePlanInfoFragment;
import com.evsario.promotionsms.PromotionalSMSFragment;
import com.evsario.public_offer.PublicOfferFragment;
import com.evsario.qr_scanner.QrScannerActivity;
import com.evsario.report.ReportFragment;
import com.evsario.report.email.ReportEmailDialogFragment;
import com.evsario.report.result.ReportResultFragment;
import com.evsario.services.ServicesFragment;
import com.evsario.settings.ChangeEmailFragment;
import com.evsario.settings.SettingsFragment;
import com.evsario.settings.SettingsFragment_MembersInjector;
import com.evsario.special_offers.presentation.SpecialOfferFragment;
import com.evsario.special_offers.presentation.SpecialOffersListFragment;
import com.evsario.splash.presentation.SplashScreenActivity;
import com.evsario.topup.TopUpFragment;
import com.evsario.seldenix.SeldeNixFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import ge.beeline.odp.activities.MainActivity;
import ge.beeline.odp.card.CardViewModel;
import ge.beeline.odp.card.CardFragment;
import ge.beeline.odp.firebase.ODPGeMessagingService;
import ge.beeline.odp.firebase.PushNotificationWorker;
import ge.beeline.odp.mvvm.main.MainFragment;
import ge.beeline.odp.mvvm.main.ShowLogsFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Holds no state of its own. The static builder() is the only way in, and each built
 * AppComponentImpl is a separate graph with its own cached singletons.
 */
public final class DaggerAppComponent {
    /**
     * Private, so no instance of this outer class can be made; it serves only as a namespace for
     * the builder and the nested component classes.
     */
    private DaggerAppComponent() {}

    /**
     * Returns a new Builder on every call. Two builders produce two unrelated graphs, each with
     * its own event broker, database, preferences and other once-per-component objects, so code
     * that builds twice gets duplicated singletons.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before build(). Every field starts null. In the code shown only
     * applicationContextModule has a setter, so every other module always ends up as the default
     * instance that build() creates.
     */
    public static final class Builder {
        /**
         * Twenty-eight module fields, one per constructor parameter of AppComponentImpl; the field
         * order here does not decide the order they are passed in.
         */
        private analyticsmodule.AnalyticsModule analyticsModule;
        private app.di.logs.AppLogsProvider logsModule;
        private ApplicationContextModule applicationContextModule;
        private app.factory.auth.ImplProvider cardModule;
        private app.factory.context.StorageFactory storageFactory;
        private app.provider.StoreFactory storeFactory;
        private app.component.DataModule dataModule;
        private app.di.handler.HandlerModule handlerModule;
        private eventbusmodule.EventBusModule eventBusModule;
        private app.di2.RepositoryModule repositoryModule;
        private app.injection.DataSourceModule dataSourceModule;
        private devicemodule.DeviceModule deviceModule;
        private gbstrackermodule.GbsTrackerModule gbsTrackerModule;
        private menumodule.MenuModule menuModule;
        private app.factory.store.RepositoryFactory repositoryFactory;
        private messaging.provider.MessagingServiceFactory messagingServiceFactory;
        private app.di.storage.StorageModule storageModule;
        private network.NetworkModule networkModule;
        private ge.beeline.odp.dagger.AppModule appModule;
        private smsmodule.SmsModule smsModule;
        private app.binding.BindingModule bindingModule;
        private app.di.ComponentFactory componentFactory;
        private app.accountfactory.AccountRepositoryFactory accountRepositoryFactory;
        private app.di.offers.OffersModule offersModule;
        private splashmodule.SplashModule splashModule;
        private app.repository.RepositoryProvider topUpModule;
        private app.uid.UidProviderFactory uidProviderFactory;
        private app.seldenix.di.SeldeNixModule seldeNixModule;

        /**
         * Private, so a Builder can be obtained only from DaggerAppComponent.builder().
         */
        private Builder() {}

        /**
         * Sets the ApplicationContextModule. It is the one module with
         * no default, so build() fails without it. A null argument throws NullPointerException
         * here rather than later in build().
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Replaces each null module with a new instance from its no-argument constructor, checks
         * that the application context module was set, then passes all twenty-eight modules to
         * AppComponentImpl. A second build() on the same Builder reuses the module objects stored
         * by the first call, but the new AppComponentImpl has its own DoubleCheck and SingleCheck
         * caches.
         */
        public AppComponent build() {
            // Defaults are created only when no module was supplied, so a module set earlier on
            // this Builder is never overwritten.
            if (analyticsModule == null) {
                analyticsModule = new analyticsmodule.AnalyticsModule();
            }
            if (logsModule == null) {
                logsModule = new app.di.logs.AppLogsProvider();
            }
            // Throws IllegalStateException naming ApplicationContextModule when applicationContextModule(...) was
            // never called. Its position among the defaults does not matter, since none of the
            // default constructors reads the context.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // The remaining modules follow the same null-then-default pattern. Each default
            // constructor takes no arguments, so the order of these blocks does not change what is
            // passed on.
            if (cardModule == null) {
                cardModule = new app.factory.auth.ImplProvider();
            }
            if (storageFactory == null) {
                storageFactory = new app.factory.context.StorageFactory();
            }
            if (storeFactory == null) {
                storeFactory = new app.provider.StoreFactory();
            }
            if (dataModule == null) {
                dataModule = new app.component.DataModule();
            }
            if (handlerModule == null) {
                handlerModule = new app.di.handler.HandlerModule();
            }
            if (eventBusModule == null) {
                eventBusModule = new eventbusmodule.EventBusModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new app.di2.RepositoryModule();
            }
            if (dataSourceModule == null) {
                dataSourceModule = new app.injection.DataSourceModule();
            }
            if (deviceModule == null) {
                deviceModule = new devicemodule.DeviceModule();
            }
            if (gbsTrackerModule == null) {
                gbsTrackerModule = new gbstrackermodule.GbsTrackerModule();
            }
            if (menuModule == null) {
                menuModule = new menumodule.MenuModule();
            }
            if (repositoryFactory == null) {
                repositoryFactory = new app.factory.store.RepositoryFactory();
            }
            if (messagingServiceFactory == null) {
                messagingServiceFactory = new messaging.provider.MessagingServiceFactory();
            }
            if (storageModule == null) {
                storageModule = new app.di.storage.StorageModule();
            }
            if (networkModule == null) {
                networkModule = new network.NetworkModule();
            }
            if (appModule == null) {
                appModule = new ge.beeline.odp.dagger.AppModule();
            }
            if (smsModule == null) {
                smsModule = new smsmodule.SmsModule();
            }
            if (bindingModule == null) {
                bindingModule = new app.binding.BindingModule();
            }
            if (componentFactory == null) {
                componentFactory = new app.di.ComponentFactory();
            }
            if (accountRepositoryFactory == null) {
                accountRepositoryFactory = new app.accountfactory.AccountRepositoryFactory();
            }
            if (offersModule == null) {
                offersModule = new app.di.offers.OffersModule();
            }
            if (splashModule == null) {
                splashModule = new splashmodule.SplashModule();
            }
            if (topUpModule == null) {
                topUpModule = new app.repository.RepositoryProvider();
            }
            if (uidProviderFactory == null) {
                uidProviderFactory = new app.uid.UidProviderFactory();
            }
            if (seldeNixModule == null) {
                seldeNixModule = new app.seldenix.di.SeldeNixModule();
            }
            // Each parameter of AppComponentImpl has a distinct type, so passing two modules in
            // the wrong order fails to compile rather than silently wiring the wrong module.
            return new AppComponentImpl(analyticsModule, logsModule, applicationContextModule, cardModule,
                    storageFactory, storeFactory, dataModule, handlerModule, eventBusModule, repositoryModule,
                    dataSourceModule, deviceModule, gbsTrackerModule, menuModule, repositoryFactory, messagingServiceFactory,
                    storageModule, networkModule, appModule, smsModule, bindingModule, componentFactory,
                    accountRepositoryFactory, offersModule, splashModule, topUpModule, uidProviderFactory, seldeNixModule);
        }
    }

    /**
     * The root component. It keeps the module instances and one Provider per app-wide binding.
     * Nested components hold a reference to it and call its Provider fields and its factory
     * methods directly, which is why those members are package-private rather than private.
     */
    private static final class AppComponentImpl extends AppComponent {
        /**
         * Self reference handed to every ProviderSwitch and child builder, so a switch case can
         * read module fields and other providers of this same instance.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Module fields are final and are set once in the constructor. ProviderSwitch cases read
         * them through appComponentImpl only when get() first runs, which is always after
         * construction ends.
         */
        private final eventbusmodule.EventBusModule eventBusModule;
        private final app.di.ComponentFactory componentFactory;
        private final ApplicationContextModule applicationContextModule;
        private final app.component.DataModule dataModule;
        private final devicemodule.DeviceModule deviceModule;
        private final app.factory.store.RepositoryFactory repositoryFactory;
        private final app.di2.RepositoryModule repositoryModule;
        private final app.factory.context.StorageFactory storageFactory;
        private final app.injection.DataSourceModule dataSourceModule;
        private final smsmodule.SmsModule smsModule;
        private final network.NetworkModule networkModule;
        private final app.provider.StoreFactory storeFactory;
        private final app.di.logs.AppLogsProvider logsModule;
        private final ge.beeline.odp.dagger.AppModule appModule;
        private final analyticsmodule.AnalyticsModule analyticsModule;
        private final app.di.handler.HandlerModule handlerModule;
        private final app.di.storage.StorageModule storageModule;
        private final gbstrackermodule.GbsTrackerModule gbsTrackerModule;
        private final app.accountfactory.AccountRepositoryFactory accountRepositoryFactory;
        private final menumodule.MenuModule menuModule;
        private final app.uid.UidProviderFactory uidProviderFactory;
        private final app.di.offers.OffersModule offersModule;
        private final app.factory.auth.ImplProvider cardModule;
        private final messaging.provider.MessagingServiceFactory messagingServiceFactory;
        private final app.binding.BindingModule bindingModule;
        private final splashmodule.SplashModule splashModule;
        private final app.repository.RepositoryProvider topUpModule;
        private final app.seldenix.di.SeldeNixModule seldeNixModule;

        /**
         * Raw-typed providers. Each holds a ProviderSwitch wrapped in DoubleCheck or SingleCheck.
         * DoubleCheck builds one object under a lock on the first get(). SingleCheck caches
         * without locking and may build more than one if two threads race on the first call.
         * Callers cast the returned Object to the type they need, so a module returning an
         * unexpected type fails with ClassCastException at the cast site.
         */
        Provider eventBusProvider;
        Provider preferencesProvider;
        Provider databaseProvider;
        Provider configDaoProvider;
        Provider deviceManagerProvider;
        Provider localeManagerProvider;
        Provider resourceManagerProvider;
        Provider componentStoreProvider;
        Provider gbsDataSourceProvider;
        Provider smsCodeReaderProvider;
        Provider gsonProvider;
        Provider interceptorsProvider;
        /**
         * Worker factory providers use SingleCheck rather than DoubleCheck. Each factory object
         * captures only appComponentImpl, so two racing copies would behave identically.
         */
        Provider downloadIconsJobFactoryProvider;
        Provider appLogsProvider;
        Provider appInfoProvider;
        Provider downloadUpdateJobFactoryProvider;
        Provider parseUpdateJobFactoryProvider;
        Provider processUpdateJobFactoryProvider;
        Provider intentBuilderProvider;
        Provider pushNotificationWorkerFactoryProvider;
        Provider syncOffersJobFactoryProvider;
        Provider updateLKInfoJobFactoryProvider;
        Provider gbsUploaderProvider;
        Provider uploadGbsJobFactoryProvider;
        Provider accountStoreProvider;
        Provider analyticsProvider;
        Provider intentHandlerProvider;
        Provider screenNavigatorProvider;
        Provider viewedElementDaoProvider;
        Provider treenodeDaoProvider;
        Provider smartSurveyProvider;
        Provider gbsTrackerProvider;
        Provider sessionProvider;
        Provider networkManagerProvider;
        Provider updateCheckerProvider;
        /**
         * Holds the bare ProviderSwitch for id 35 with no cache around it. Reading it directly
         * would make a new DrawerController on each get(). Only reads through
         * drawerManagerProvider share one instance.
         */
        Provider drawerManagerImplProvider;
        Provider drawerManagerProvider;
        Provider uidProviderProvider;
        Provider mediaLoaderProvider;
        Provider ussCategoriesDaoProvider;
        Provider cachedOdpServiceProvider;
        Provider httpClientProvider;
        Provider gbsRepositoryProvider;
        Provider pickCardRepositoryProvider;
        /**
         * Providers are fields rather than locals so that switch cases and child components can
         * reach the cached wrapper; a fresh wrapper would lose the cached object.
         */
        Provider itemsDaoProvider;

        /**
         * Stores every module first, then creates all forty-four providers in two passes. Nothing
         * here calls get(), so no binding is built during construction; each is created on the
         * first request after the component is returned.
         */
        AppComponentImpl(
                analyticsmodule.AnalyticsModule analyticsModule,
                app.di.logs.AppLogsProvider logsModule,
                ApplicationContextModule applicationContextModule,
                app.factory.auth.ImplProvider cardModule,
                app.factory.context.StorageFactory storageFactory,
                app.provider.StoreFactory storeFactory,
                app.component.DataModule dataModule,
                app.di.handler.HandlerModule handlerModule,
                eventbusmodule.EventBusModule eventBusModule,
                app.di2.RepositoryModule repositoryModule,
                app.injection.DataSourceModule dataSourceModule,
                devicemodule.DeviceModule deviceModule,
                gbstrackermodule.GbsTrackerModule gbsTrackerModule,
                menumodule.MenuModule menuModule,
                app.factory.store.RepositoryFactory repositoryFactory,
                messaging.provider.MessagingServiceFactory messagingServiceFactory,
                app.di.storage.StorageModule storageModule,
                network.NetworkModule networkModule,
                ge.beeline.odp.dagger.AppModule appModule,
                smsmodule.SmsModule smsModule,
                app.binding.BindingModule bindingModule,
                app.di.ComponentFactory componentFactory,
                app.accountfactory.AccountRepositoryFactory accountRepositoryFactory,
                app.di.offers.OffersModule offersModule,
                splashmodule.SplashModule splashModule,
                app.repository.RepositoryProvider topUpModule,
                app.uid.UidProviderFactory uidProviderFactory,
                app.seldenix.di.SeldeNixModule seldeNixModule
        ) {
            // Module fields are assigned before any ProviderSwitch exists. A switch case
            // dereferences these fields through appComponentImpl, and a null here would surface as
            // a NullPointerException on that binding's first get().
            this.eventBusModule = eventBusModule;
            this.componentFactory = componentFactory;
            this.applicationContextModule = applicationContextModule;
            this.dataModule = dataModule;
            this.deviceModule = deviceModule;
            this.repositoryFactory = repositoryFactory;
            this.repositoryModule = repositoryModule;
            this.storageFactory = storageFactory;
            this.dataSourceModule = dataSourceModule;
            this.smsModule = smsModule;
            this.networkModule = networkModule;
            this.storeFactory = storeFactory;
            this.logsModule = logsModule;
            this.appModule = appModule;
            this.analyticsModule = analyticsModule;
            this.handlerModule = handlerModule;
            this.storageModule = storageModule;
            this.gbsTrackerModule = gbsTrackerModule;
            this.accountRepositoryFactory = accountRepositoryFactory;
            this.menuModule = menuModule;
            this.uidProviderFactory = uidProviderFactory;
            this.offersModule = offersModule;
            this.cardModule = cardModule;
            this.messagingServiceFactory = messagingServiceFactory;
            this.bindingModule = bindingModule;
            this.splashModule = splashModule;
            this.topUpModule = topUpModule;
            this.seldeNixModule = seldeNixModule;

            // First pass: covers ids 0 to 25 except 24. The arguments are the same module objects
            // already stored in the fields above.
            initProvidersA(analyticsModule, logsModule, applicationContextModule, cardModule, storageFactory,
                    storeFactory, dataModule, handlerModule, eventBusModule, repositoryModule, dataSourceModule,
                    deviceModule, gbsTrackerModule, menuModule, repositoryFactory, messagingServiceFactory, storageModule,
                    networkModule, appModule, smsModule, bindingModule, componentFactory, accountRepositoryFactory,
                    offersModule, splashModule, topUpModule, uidProviderFactory, seldeNixModule);

            // Second pass: covers id 24 and ids 26 to 43. Together with the first pass every id
            // from 0 to 43 is assigned exactly once.
            initProvidersB(analyticsModule, logsModule, applicationContextModule, cardModule, storageFactory,
                    storeFactory, dataModule, handlerModule, eventBusModule, repositoryModule, dataSourceModule,
                    deviceModule, gbsTrackerModule, menuModule, repositoryFactory, messagingServiceFactory, storageModule,
                    networkModule, appModule, smsModule, bindingModule, componentFactory, accountRepositoryFactory,
                    offersModule, splashModule, topUpModule, uidProviderFactory, seldeNixModule);
        }

        /**
         * Creates the first twenty-five providers. Field order and id order differ, for example
         * databaseProvider gets id 3 and configDaoProvider id 2. The id alone selects the switch
         * case, and a case reads its dependency's field only when called, so a dependency may be
         * assigned after the provider that needs it.
         */
        private void initProvidersA(
                analyticsmodule.AnalyticsModule analyticsModule,
                app.di.logs.AppLogsProvider logsModule,
                ApplicationContextModule applicationContextModule,
                app.factory.auth.ImplProvider cardModule,
                app.factory.context.StorageFactory storageFactory,
                app.provider.StoreFactory storeFactory,
                app.component.DataModule dataModule,
                app.di.handler.HandlerModule handlerModule,
                eventbusmodule.EventBusModule eventBusModule,
                app.di2.RepositoryModule repositoryModule,
                app.injection.DataSourceModule dataSourceModule,
                devicemodule.DeviceModule deviceModule,
                gbstrackermodule.GbsTrackerModule gbsTrackerModule,
                menumodule.MenuModule menuModule,
                app.factory.store.RepositoryFactory repositoryFactory,
                messaging.provider.MessagingServiceFactory messagingServiceFactory,
                app.di.storage.StorageModule storageModule,
                network.NetworkModule networkModule,
                ge.beeline.odp.dagger.AppModule appModule,
                smsmodule.SmsModule smsModule,
                app.binding.BindingModule bindingModule,
                app.di.ComponentFactory componentFactory,
                app.accountfactory.AccountRepositoryFactory accountRepositoryFactory,
                app.di.offers.OffersModule offersModule,
                splashmodule.SplashModule splashModule,
                app.repository.RepositoryProvider topUpModule,
                app.uid.UidProviderFactory uidProviderFactory,
                app.seldenix.di.SeldeNixModule seldeNixModule
        ) {
            // Id 0, the event broker. It is DoubleCheck, so every activity, fragment, worker and
            // repository that asks for the broker gets this one object.
            this.eventBusProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 0));
            // Id 1, preferences. Almost every other binding reads this provider, so it is the most
            // widely shared object in the graph.
            this.preferencesProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 1));
            // Id 3, the database object. The DAO cases 2, 28, 29, 38 and 43 each call get() on
            // this provider, so all DAOs come from one database instance.
            this.databaseProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 3));
            this.configDaoProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 2));
            this.deviceManagerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 4));
            this.localeManagerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 5));
            this.resourceManagerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 6));
            this.componentStoreProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 7));
            this.gbsDataSourceProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 8));
            this.smsCodeReaderProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 9));
            // Id 12, Gson. Case 11 reads this provider when building the interceptor list, so the
            // interceptors and the view models that take Gson share one instance.
            this.gsonProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 12));
            // Id 11, the interceptor list. It is built once and then reused by every odpService()
            // call and by the cached service in case 39.
            this.interceptorsProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 11));
            // Id 10, the factory for DownloadIconsJob. SingleCheck caches the factory object, not
            // the jobs; each create() call on it builds a new worker.
            this.downloadIconsJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 10));
            this.appLogsProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 14));
            this.appInfoProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 15));
            // Id 13. Same pattern: one cached factory, with a new DownloadUpdateJob per create()
            // call.
            this.downloadUpdateJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 13));
            this.parseUpdateJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 16));
            this.processUpdateJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 17));
            // Id 19, the intent builder. It is cached with DoubleCheck and read by the push
            // notification worker factory (case 18) as well as by many activities and fragments.
            this.intentBuilderProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 19));
            this.pushNotificationWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 18));
            this.syncOffersJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 20));
            this.updateLKInfoJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 21));
            // Id 23, the steps uploader. It is created once and shared by every UploadGbsJob that
            // the id 22 factory makes.
            this.gbsUploaderProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 23));
            this.uploadGbsJobFactoryProvider = SingleCheck.provider(new ProviderSwitch(appComponentImpl, 22));
            // Id 25, the account store. It is set here, while analytics (id 24), which reads it,
            // is set in the second pass. The order is harmless because neither get() runs until
            // after construction.
            this.accountStoreProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 25));
        }

        /**
         * Creates the remaining nineteen providers. Like the first pass, it relies only on
         * appComponentImpl, not on its parameters.
         */
        private void initProvidersB(
                analyticsmodule.AnalyticsModule analyticsModule,
                app.di.logs.AppLogsProvider logsModule,
                ApplicationContextModule applicationContextModule,
                app.factory.auth.ImplProvider cardModule,
                app.factory.context.StorageFactory storageFactory,
                app.provider.StoreFactory storeFactory,
                app.component.DataModule dataModule,
                app.di.handler.HandlerModule handlerModule,
                eventbusmodule.EventBusModule eventBusModule,
                app.di2.RepositoryModule repositoryModule,
                app.injection.DataSourceModule dataSourceModule,
                devicemodule.DeviceModule deviceModule,
                gbstrackermodule.GbsTrackerModule gbsTrackerModule,
                menumodule.MenuModule menuModule,
                app.factory.store.RepositoryFactory repositoryFactory,
                messaging.provider.MessagingServiceFactory messagingServiceFactory,
                app.di.storage.StorageModule storageModule,
                network.NetworkModule networkModule,
                ge.beeline.odp.dagger.AppModule appModule,
                smsmodule.SmsModule smsModule,
                app.binding.BindingModule bindingModule,
                app.di.ComponentFactory componentFactory,
                app.accountfactory.AccountRepositoryFactory accountRepositoryFactory,
                app.di.offers.OffersModule offersModule,
                splashmodule.SplashModule splashModule,
                app.repository.RepositoryProvider topUpModule,
                app.uid.UidProviderFactory uidProviderFactory,
                app.seldenix.di.SeldeNixModule seldeNixModule
        ) {
            // Id 24, analytics. Case 24 reads the context, preferences and the account store, so
            // the first analytics request may also trigger creation of preferences and the account
            // store.
            this.analyticsProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 24));
            // Id 26. Injected into App and SplashViewModel as IntentHandler.
            this.intentHandlerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 26));
            // Id 27. Despite the field name, case 27 builds the object from storageModule, and
            // callers cast it to ContentUriProvider.
            this.screenNavigatorProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 27));
            this.viewedElementDaoProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 28));
            this.treenodeDaoProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 29));
            // Id 30. Case 30 builds it from appModule with context and preferences, and fragments
            // receive it cast to SettingsView.
            this.smartSurveyProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 30));
            // Id 31. Injected into several activities and fragments cast to JobsRunner.
            this.gbsTrackerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 31));
            this.sessionProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 32));
            this.networkManagerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 33));
            this.updateCheckerProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 34));
            // The inner assignment stores the uncached switch in drawerManagerImplProvider, and
            // the outer one stores a DoubleCheck around that same switch in drawerManagerProvider.
            // Both fields therefore lead to case 35, but only the outer one caches.
            this.drawerManagerProvider = DoubleCheck.provider(this.drawerManagerImplProvider = new ProviderSwitch(appComponentImpl, 35));
            this.uidProviderProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 36));
            this.mediaLoaderProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 37));
            this.ussCategoriesDaoProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 38));
            // Id 39, a cached ODPService. It differs from odpService(), which builds a new service
            // on every call; in the code shown only loyaltyRepository() reads this cached one.
            this.cachedOdpServiceProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 39));
            // Id 40, one shared OkHttpClient, passed to several payment and offer repositories.
            this.httpClientProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 40));
            this.gbsRepositoryProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 41));
            this.pickCardRepositoryProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 42));
            this.itemsDaoProvider = DoubleCheck.provider(new ProviderSwitch(appComponentImpl, 43));
        }

        /**
         * Fills three members of App: a new worker factory, the shared analytics object and the
         * shared intent handler. It returns the same App it received, so callers may chain or
         * ignore the result.
         */
        private App injectApp2(App app) {
            // hiltWorkerFactory() builds a new HiltWorkerFactory over a new map on each call, but
            // the map values are this component's cached factory providers, so the jobs it creates
            // still share singletons.
            AppMembersInjector.injectWorkerFactory(app, hiltWorkerFactory());
            // The analytics object from case 24 is cast to AnalyticsTracker2 here and to
            // AnalyticsTracker in the Card and PickCard view models. The one instance must
            // implement both types or one of the casts fails at runtime.
            AppMembersInjector.injectAnalytics(app, (com.evsario.analytics.AnalyticsTracker2) analyticsProvider.get());
            AppMembersInjector.injectDynamicLinksManager(app, (intent.IntentHandler) intentHandlerProvider.get());
            return app;
        }

        /**
         * Builds a new auth repository on every call, each with its own ODPService from
         * odpService(). The Intro, Login and Registration view models (ids 13, 18, 29) each
         * receive their own repository, but all of them share the database, uid provider,
         * preferences, app info and account store singletons.
         */
        com.evsario.authorization.data.AuthRepositoryImpl authorizationRepository() {
            return new com.evsario.authorization.data.AuthRepositoryImpl(odpService(),
                    (com.evsario.data.db.DaoProvider) databaseProvider.get(),
                    (com.evsario.uid.UidProvider) uidProviderProvider.get(), (app.prefs.Preferences) preferencesProvider.get(),
                    (appinfo.AppInfoProvider) appInfoProvider.get(), (app.account3.AccountStore) accountStoreProvider.get());
        }

        /**
         * New on every call, with its own ODPService and its own Crypto from requestBuilder(). The
         * http client and preferences are the shared cached ones. In the code shown it is reached
         * only through cardRepository().
         */
        app.network.api.PaymentRepository cardRepositoryImpl() {
            return new app.network.api.PaymentRepository(odpService(), (com.evsario.data.db.DaoProvider) databaseProvider.get(),
                    (app.prefs.Preferences) preferencesProvider.get(), (OkHttpClient) httpClientProvider.get(), requestBuilder());
        }

        /**
         * Called only from switch case 41. Because case 41 is wrapped in DoubleCheck, this builds
         * one repository per component, holding a single ODPService for the component's lifetime.
         */
        app.repository.AccountRepositoryImpl gbsRepositoryImpl() {
            return new app.repository.AccountRepositoryImpl(odpService(), (app.prefs.Preferences) preferencesProvider.get());
        }

        /**
         * Called only from case 23. It wraps the cached health source provider from id 8, so the
         * uploader and the GBS fragments read the same data source object.
         */
        app.repository.GbsStepsUploaderImpl gbsStepsUploaderImpl() {
            return new app.repository.GbsStepsUploaderImpl((com.evsario.gbs.data.source.HealthSourceProvider) gbsDataSourceProvider.get());
        }

        /**
         * The HiltWorkerFactory looks up a worker by its class name in workerFactoryMap() and
         * calls the matching assisted factory's create(). A worker whose name is not a key gets no
         * factory from this map.
         */
        HiltWorkerFactory hiltWorkerFactory() {
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
        }

        /**
         * Passes cardModule and a new payment repository through AuthProvider.provide. The result
         * is not cached, so each CardViewModel (id 6) gets its own ApiService.
         */
        app.network.api.ApiService cardRepository() {
            return app.factory.auth.AuthProvider.provide(cardModule, cardRepositoryImpl());
        }

        /**
         * Each call asks storeFactory.create for a Crypto built on the shared preferences; nothing
         * here caches the result. odpService(), the interceptor list, the http client, several
         * repositories and some fragments each take their own call. A null from create throws
         * NullPointerException here.
         */
        app.crypto.Crypto requestBuilder() {
            return Preconditions.checkNotNullFromProvides(storeFactory.create((app.prefs.Preferences) preferencesProvider.get()));
        }

        /**
         * Runs a new SplashRepositoryImpl through splashModule. A null result throws
         * NullPointerException before SplashViewModel (id 34) receives it.
         */
        com.evsario.splash.data.SplashDataSource splashRepository() {
            return Preconditions.checkNotNullFromProvides(splashModule.provideSplashRepository(splashRepositoryImpl()));
        }

        /**
         * Runs a new PaymentRepository through topUpModule. A null result throws
         * NullPointerException. TopUpViewModel (id 35) gets a fresh repository on each creation.
         */
        app.payment.PaymentGateway topUpRepository() {
            return Preconditions.checkNotNullFromProvides(topUpModule.provideRepository(topUpRepositoryImpl()));
        }

        /**
         * New on every call, through the up-sale module. SeldeNixViewModel (id 36) gets a fresh
         * repository each time it is built.
         */
        app.payment2.SeldeNixRepository seldeNixRepository() {
            // A null from provideSeldeNixRepository throws NullPointerException here rather than
            // later inside the view model.
            return Preconditions.checkNotNullFromProvides(seldeNixModule.provideSeldeNixRepository(seldeNixRepositoryImpl()));
        }

        /**
         * New on every call. AccountListViewModel (id 1) and AuthViewModel (id 17) each get their
         * own instance backed by the shared database and preferences.
         */
        app.account2.AccountRepositoryImpl accountRepository() {
            return new app.account2.AccountRepositoryImpl(odpService(), (com.evsario.data.db.DaoProvider) databaseProvider.get(),
                    (app.prefs.Preferences) preferencesProvider.get());
        }

        @Override
        public app.eventbus.EventBroker getSource() {
            return (app.eventbus.EventBroker) eventBusProvider.get();
        }

        /**
         * New on every call. It combines a new ODPService and a new Crypto with the shared
         * preferences, database and broker; MainViewModel (id 21) is its caller in the code shown.
         */
        ge.beeline.odp.mvvm.main.data.MainRepository mainRepository() {
            return new ge.beeline.odp.mvvm.main.data.MainRepository(odpService(),
                    (app.prefs.Preferences) preferencesProvider.get(),
                    (com.evsario.data.db.DaoProvider) databaseProvider.get(), requestBuilder(),
                    (app.eventbus.EventBroker) eventBusProvider.get());
        }

        @Override
        public app.prefs.Preferences getPrefs() {
            return (app.prefs.Preferences) preferencesProvider.get();
        }

        // Worker assisted factories keyed by worker class name
        Map workerFactoryMap() {
            // The expected size of 8 only pre-sizes the builder. build() rejects a repeated key
            // with IllegalArgumentException, so a duplicated worker entry fails on the first
            // hiltWorkerFactory() call. Keys are fully qualified class names written as strings,
            // so a moved or renamed worker needs its key changed here too, or it is no longer
            // matched.
            return ImmutableMap.<String, Provider>builderWithExpectedSize(8)
                    .put("com.evsario.jobs.DownloadIconsJob", downloadIconsJobFactoryProvider)
                    .put("com.evsario.jobs.DownloadUpdateJob", downloadUpdateJobFactoryProvider)
                    .put("com.evsario.jobs.ParseUpdateJob", parseUpdateJobFactoryProvider)
                    .put("com.evsario.jobs.ProcessUpdateJob", processUpdateJobFactoryProvider)
                    .put("ge.beeline.odp.firebase.PushNotificationWorker", pushNotificationWorkerFactoryProvider)
                    .put("com.evsario.jobs.SyncOffersJob", syncOffersJobFactoryProvider)
                    .put("com.evsario.jobs.UpdateLKInfoJob", updateLKInfoJobFactoryProvider)
                    .put("com.evsario.jobs.UploadGbsJob", uploadGbsJobFactoryProvider)
                    .build();
        }

        @Override
        public icons.IconLoader getIconLoader() {
            // Returns the object from case 4 cast to IconLoader. The same cached object is
            // injected as IconLoader into ServicesFragment, SpecialOfferFragment and
            // ChangeHostFragment and into servicesRepository().
            return (icons.IconLoader) deviceManagerProvider.get();
        }

        /**
         * Calls provideODPService on each use, with a new Crypto and the shared interceptor list,
         * preferences and broker. Most repositories, workers and the messaging service therefore
         * each hold a separately built service; only case 39 holds a cached one.
         */
        ODPService odpService() {
            return network.NetworkModule_ProvideODPServiceFactory.provideODPService(networkModule, requestBuilder(),
                    (List) interceptorsProvider.get(), (app.prefs.Preferences) preferencesProvider.get(),
                    (app.eventbus.EventBroker) eventBusProvider.get());
        }

        @Override
        public app.codes.CodeFilter getCache() {
            // Returns case 6 cast to CodeFilter. Fragments receive this same object under names
            // such as featuresAccess, accessManager and resourceManager.
            return (app.codes.CodeFilter) resourceManagerProvider.get();
        }

        /**
         * Called only by case 42, which is DoubleCheck-cached, so one repository with one
         * ODPService exists per component.
         */
        app.repo2.BalanceTransferRepository pickCardRepositoryImpl() {
            return new app.repo2.BalanceTransferRepository(odpService(), (app.prefs.Preferences) preferencesProvider.get(),
                    (TreenodeDao) treenodeDaoProvider.get());
        }

        @Override
        public com.evsario.data.db.dao.ClientConfigStore configDao() {
            // Exposes the DAO from case 2, which is derived from the cached database of case 3.
            return (com.evsario.data.db.dao.ClientConfigStore) configDaoProvider.get();
        }

        /**
         * New on every call. It takes the shared treenode DAO, preferences, app logger and account
         * store, plus a new ODPService; splashRepository() is its caller.
         */
        com.evsario.splash.data.SplashRepositoryImpl splashRepositoryImpl() {
            return new com.evsario.splash.data.SplashRepositoryImpl(odpService(), (TreenodeDao) treenodeDaoProvider.get(),
                    (app.prefs.Preferences) preferencesProvider.get(),
                    (com.evsario.app_logs.AppLogger) appLogsProvider.get(), (app.account3.AccountStore) accountStoreProvider.get());
        }

        @Override
        public ge.beeline.odp.ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder each time. service(...) must be called before build(), or
            // build() throws IllegalStateException.
            return new ServiceComponentBuilder(appComponentImpl);
        }

        /**
         * New on every call, combining a new ODPService and Crypto with the shared http client and
         * preferences; topUpRepository() is its caller.
         */
        app.payment.PaymentRepository topUpRepositoryImpl() {
            return new app.payment.PaymentRepository(odpService(), (OkHttpClient) httpClientProvider.get(),
                    (app.prefs.Preferences) preferencesProvider.get(), requestBuilder());
        }

        @Override
        public com.evsario.analytics.AnalyticsTracker2 getAnalytics() {
            // Exposes analytics from case 24, cast to AnalyticsTracker2 as at most injection
            // sites.
            return (com.evsario.analytics.AnalyticsTracker2) analyticsProvider.get();
        }

        /**
         * New on every call; wrapped by seldeNixRepository() before it reaches the view model.
         */
        app.payment2.PaymentRepository seldeNixRepositoryImpl() {
            return new app.payment2.PaymentRepository(odpService(), (com.evsario.data.db.DaoProvider) databaseProvider.get(),
                    (OkHttpClient) httpClientProvider.get(), (app.prefs.Preferences) preferencesProvider.get(), requestBuilder());
        }

        @Override
        public services.ContextService getContactNameResolver() {
            // Returns case 7 cast to ContextService. Case 7 builds the object from storageFactory
            // and the application context.
            return (services.ContextService) componentStoreProvider.get();
        }

        /**
         * New parser on every call. Each ParseUpdateJob made by the id 16 factory receives its own
         * parser, while preferences, database and the code filter are shared.
         */
        com.evsario.jobs.ConfigXmlParser updateParser() {
            return new com.evsario.jobs.ConfigXmlParser((app.prefs.Preferences) preferencesProvider.get(),
                    (com.evsario.data.db.DaoProvider) databaseProvider.get(),
                    (app.codes.CodeFilter) resourceManagerProvider.get());
        }

        @Override
        public app.navigation2.ContentUriProvider getContentUriProvider() {
            // Returns case 27 cast to ContentUriProvider. Many fragments receive the same object
            // as their deeplinks or screen navigator member.
            return (app.navigation2.ContentUriProvider) screenNavigatorProvider.get();
        }

        @Override
        public app.locale.IntroResourceProvider getLocaleManager() {
            // Returns case 5 cast to IntroResourceProvider. Case 5 builds it from
            // repositoryFactory and preferences.
            return (app.locale.IntroResourceProvider) localeManagerProvider.get();
        }

        @Override
        public com.evsario.gbs.data.source.HealthSourceProvider getDataSource() {
            // Returns the health source provider from case 8; GBS fragments and the steps uploader
            // share this instance.
            return (com.evsario.gbs.data.source.HealthSourceProvider) gbsDataSourceProvider.get();
        }

        @Override
        public void injectApp(App app) {
            // Entry point used for App; all the work happens in injectApp2.
            injectApp2(app);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Always returns an empty immutable set, so this component contributes no entries for
            // that flag.
            return ImmutableSet.of();
        }

        @Override
        public app.esim.otp.OtpEventSource getSession() {
            // Returns case 9 cast to OtpEventSource. The same reader is injected into the phone
            // number, registration and confirm account fragments, so all of them observe one
            // source of codes.
            return (app.esim.otp.OtpEventSource) smsCodeReaderProvider.get();
        }

        @Override
        public ge.beeline.odp.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Returns a new builder each time. savedStateHandleHolder(...) must be set before
            // build(), or build() throws IllegalStateException.
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        // Creates the singleton binding selected by id
        private static final class ProviderSwitch implements Provider {
            private final AppComponentImpl appComponentImpl;
            /**
             * Selects the case in get(). Only ids 0 to 43 have cases; any other id throws
             * AssertionError on the first get().
             */
            private final int id;

            ProviderSwitch(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Builds a new object on every call. Caching comes only from the DoubleCheck or
                // SingleCheck wrapper around the switch. Cases that need other bindings read them
                // through the cached wrapper fields, so, for example, case 2 and case 28 get the
                // same database object.
                switch (id) {
                    case 0:
                        // checkNotNullFromProvides turns a null from the module into a
                        // NullPointerException, so DoubleCheck caches nothing and the next get()
                        // tries again.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.eventBusModule.provideEventBus());
                    case 1:
                        // Preferences are made from componentFactory and the application context.
                        // Unlike case 0, there is no null check on this result.
                        return app.di.ContextServiceFactory.provideService(
                                appComponentImpl.componentFactory,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 2:
                        // Reads the database through the cached provider, so the client config DAO
                        // shares the database object with the other DAOs.
                        return app.component.ClientConfigStoreProvider.provideDao(
                                appComponentImpl.dataModule,
                                (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
                    case 3:
                        // The database is made from dataModule alone, with no context passed from
                        // this file.
                        return app.component.DatabaseProvider.provideDatabase(
                                appComponentImpl.dataModule);
                    case 4:
                        // Reading preferencesProvider first creates preferences (case 1) if they
                        // are not built yet. A null device manager throws NullPointerException.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.deviceModule.provideDeviceManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get()));
                    case 5:
                        // Built from repositoryFactory with preferences; callers treat it as
                        // IntroResourceProvider.
                        return app.factory.store.StoreProvider.provide(
                                appComponentImpl.repositoryFactory,
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 6:
                        // Built from repositoryModule with preferences; callers treat it as
                        // CodeFilter.
                        return app.di2.ServiceProvider.createService(
                                appComponentImpl.repositoryModule,
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 7:
                        // Built from storageFactory with the application context; callers treat it
                        // as ContextService.
                        return app.factory.context.ContextProvider.provide(
                                appComponentImpl.storageFactory,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 8:
                        // Both source objects are constructed here, directly and not through the
                        // graph. Because case 8 is DoubleCheck-cached, each is made once per
                        // component and handed to provideDataSource together with preferences.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.dataSourceModule.provideDataSource(new com.evsario.gbs.data.source.GoogleFitDataSource(),
                                new com.evsario.gbs.data.source.HealthConnectSource(),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get()));
                    case 9:
                        // The reader comes from smsModule with no other inputs. A null throws
                        // NullPointerException.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.smsModule.provideSmsCodeReader());
                    case 10:
                        // Returns a factory object, not a worker. The cached factory's create()
                        // runs once per worker instance, so each DownloadIconsJob gets a new
                        // ODPService while preferences and the code filter are shared.
                        return new WorkerAssistedFactory() {
                            @Override
                            public DownloadIconsJob create(Context context, WorkerParameters parameters) {
                                return new DownloadIconsJob(context, parameters, appComponentImpl.odpService(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
                            }
                        };
                    case 11:
                        // The interceptor list is built from dataModule with a new Crypto, the
                        // shared Gson, preferences and database. Once cached, every ODPService
                        // built later uses this same list.
                        return app.component.ListProvider.provideList(
                                appComponentImpl.dataModule, appComponentImpl.requestBuilder(),
                                (Gson) appComponentImpl.gsonProvider.get(),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
                    case 12:
                        // Gson is made by the network module with no inputs from the graph.
                        return network.NetworkModule_ProvideGsonFactory.provideGson(appComponentImpl.networkModule);
                    case 13:
                        // Each DownloadUpdateJob gets a new ODPService and the shared preferences,
                        // database, app logger, broker and app info.
                        return new WorkerAssistedFactory() {
                            @Override
                            public DownloadUpdateJob create(Context context, WorkerParameters parameters) {
                                return new DownloadUpdateJob(context, parameters, appComponentImpl.odpService(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                                        (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get(),
                                        (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get(),
                                        (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
                            }
                        };
                    case 14:
                        // The app logger is built from logsModule and the application context. It
                        // is shared by the workers, several fragments and splashRepositoryImpl().
                        return app.di.logs.AppLogsProvider2.provideAppLogs(appComponentImpl.logsModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 15:
                        // App info comes from appModule alone.
                        return ge.beeline.odp.dagger.AppModule_ProvideAppInfoFactory.provideAppInfo(
                                appComponentImpl.appModule);
                    case 16:
                        // Each ParseUpdateJob gets a new parser from updateParser(); the other
                        // arguments are shared singletons.
                        return new WorkerAssistedFactory() {
                            @Override
                            public ParseUpdateJob create(Context context, WorkerParameters parameters) {
                                return new ParseUpdateJob(context, parameters,
                                        (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get(),
                                        (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get(),
                                        appComponentImpl.updateParser());
                            }
                        };
                    case 17:
                        // ProcessUpdateJob takes no network service, only the database,
                        // preferences and broker.
                        return new WorkerAssistedFactory() {
                            @Override
                            public ProcessUpdateJob create(Context context, WorkerParameters parameters) {
                                return new ProcessUpdateJob(context, parameters,
                                        (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
                            }
                        };
                    case 18:
                        // Each PushNotificationWorker gets a new ODPService and the shared intent
                        // builder from case 19.
                        return new WorkerAssistedFactory() {
                            @Override
                            public PushNotificationWorker create(Context context, WorkerParameters parameters) {
                                return new PushNotificationWorker(context, parameters, appComponentImpl.odpService(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                                        (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get(),
                                        (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
                            }
                        };
                    case 19:
                        // The intent builder is made from appModule and the application context,
                        // then shared as IntentFactory by activities, fragments and the push
                        // worker.
                        return ge.beeline.odp.dagger.AppModule_ProvideIntentBuilderFactory.provideIntentBuilder(
                                appComponentImpl.appModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 20:
                        // Each SyncOffersJob gets a new ODPService with shared preferences and
                        // logger.
                        return new WorkerAssistedFactory() {
                            @Override
                            public SyncOffersJob create(Context context, WorkerParameters parameters) {
                                return new SyncOffersJob(context, parameters, appComponentImpl.odpService(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
                            }
                        };
                    case 21:
                        // Each UpdateLKInfoJob gets a new ODPService with shared preferences and
                        // broker.
                        return new WorkerAssistedFactory() {
                            @Override
                            public UpdateLKInfoJob create(Context context, WorkerParameters parameters) {
                                return new UpdateLKInfoJob(context, parameters, appComponentImpl.odpService(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
                            }
                        };
                    case 22:
                        // Each UploadGbsJob gets a new ODPService and a new Crypto, but the
                        // uploader from case 23 is shared across all runs.
                        return new WorkerAssistedFactory() {
                            @Override
                            public UploadGbsJob create(Context context, WorkerParameters parameters) {
                                return new UploadGbsJob(context, parameters, appComponentImpl.odpService(),
                                        (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                        (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get(),
                                        appComponentImpl.requestBuilder(),
                                        (gbs.GbsStepsUploader) appComponentImpl.gbsUploaderProvider.get());
                            }
                        };
                    case 23:
                        // bindStepsUploader wraps a new GbsStepsUploaderImpl. With DoubleCheck
                        // around this case, one uploader exists per component.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.dataSourceModule.bindStepsUploader(appComponentImpl.gbsStepsUploaderImpl()));
                    case 24:
                        // Needs the context, preferences and account store (case 25). The account
                        // store reads only preferences, so building analytics cannot loop back
                        // into itself.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.analyticsModule.provideAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                (app.account3.AccountStore) appComponentImpl.accountStoreProvider.get()));
                    case 25:
                        // Built directly with preferences, with no module involved. Callers cast
                        // it to AccountStore.
                        return new app.account3.AccountRepository(
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 26:
                        // Built from handlerModule with the application context. App and
                        // SplashViewModel receive it as IntentHandler.
                        return app.di.handler.HandlerProvider.provideHandler(
                                appComponentImpl.handlerModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 27:
                        // Built from storageModule with the application context, then used as
                        // ContentUriProvider.
                        return app.di.storage.StorageProvider.provideStorage(
                                appComponentImpl.storageModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 28:
                        // Both this DAO and the one in case 29 come from the single cached
                        // database of case 3.
                        return app.component.ViewedElementDaoProvider.provideDao(
                                appComponentImpl.dataModule,
                                (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
                    case 29:
                        return app.component.TreenodeDaoProvider.provideDao(
                                appComponentImpl.dataModule,
                                (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
                    case 30:
                        // Built from appModule with context and preferences; callers receive it as
                        // SettingsView.
                        return ge.beeline.odp.dagger.AppModule_ProvideSmartSurveyFactory.provideSmartSurvey(
                                appComponentImpl.appModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 31:
                        // Built from gbsTrackerModule with no inputs; callers receive it as
                        // JobsRunner.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.gbsTrackerModule.provideGbsTracker());
                    case 32:
                        // The session combines preferences and the account store. A null from
                        // createSession throws NullPointerException.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.accountRepositoryFactory.createSession((app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                (app.account3.AccountStore) appComponentImpl.accountStoreProvider.get()));
                    case 33:
                        // Constructed directly with the application context. MainActivity receives
                        // it as NetworkStatusProvider.
                        return new com.evsario.network_manager.NetworkMonitor(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 34:
                        // Built from appModule with preferences; MainActivity receives it as
                        // UpdateChecker.
                        return ge.beeline.odp.dagger.AppModule_ProvideUpdateCheckerFactory.provideUpdateChecker(
                                appComponentImpl.appModule,
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 35:
                        // DrawerController takes the cached analytics object. Only
                        // drawerManagerProvider caches it; drawerManagerImplProvider returns a new
                        // controller on every get().
                        return new com.evsario.drawer_manager.DrawerController(
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 36:
                        // A null uid provider throws NullPointerException. The result is shared by
                        // the auth repository, the onboarding repository and ChangeHostFragment.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.uidProviderFactory.createUidProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));
                    case 37:
                        // Built from appModule alone; fragments receive it cast to
                        // CardListLayoutBuilder.
                        return ge.beeline.odp.dagger.AppModule_ProvideViewFactoryFactory.provideViewFactory(
                                appComponentImpl.appModule);
                    case 38:
                        return app.component.UssCategoriesDaoProvider.provideDao(
                                appComponentImpl.dataModule,
                                (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
                    case 39:
                        // Takes the same kinds of inputs as odpService() (a new Crypto, the shared
                        // interceptors, preferences and broker) but is built once and then reused
                        // by its callers.
                        return network.NetworkModule_ProvideCachedODPServiceFactory.provideCachedODPService(
                                appComponentImpl.networkModule, appComponentImpl.requestBuilder(),
                                (List) appComponentImpl.interceptorsProvider.get(),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
                    case 40:
                        // One OkHttpClient per component, built with a new Crypto and the shared
                        // broker; it is not connected to the interceptor list of case 11 in this
                        // file.
                        return network.NetworkModule_ProvideHttpClientFactory.provideHttpClient(
                                appComponentImpl.networkModule, appComponentImpl.requestBuilder(),
                                (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
                    case 41:
                        // bindAccountRepository wraps gbsRepositoryImpl(). GbsViewModel casts the
                        // result to app.repository.AccountRepository.
                        return Preconditions.checkNotNullFromProvides(appComponentImpl.dataSourceModule.bindAccountRepository(appComponentImpl.gbsRepositoryImpl()));
                    case 42:
                        // The binding module receives the balance transfer repository from
                        // pickCardRepositoryImpl(); PickCardViewModel casts the result to
                        // LimitRepository.
                        return app.binding.PresenterProvider.createPresenter(
                                appComponentImpl.bindingModule, appComponentImpl.pickCardRepositoryImpl());
                    case 43:
                        // Another DAO from the cached database. SpecialOffersRepository and
                        // SeldeNixViewModel both read this one instance.
                        return app.component.ItemsDaoProvider.provideDao(
                                appComponentImpl.dataModule,
                                (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
                    default:
                        // Ids 0 to 43 are all handled above. A new binding needs both a new case
                        // and a new ProviderSwitch with that id, otherwise get() throws
                        // AssertionError carrying the id.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * A component for Android services. In the code shown only ODPGeMessagingService is injected,
     * and every value comes from appComponentImpl.
     */
    private static final class ServiceComponentImpl extends BaseMessaging {
        private final ServiceComponentImpl serviceComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Each built ServiceComponentImpl depends on one AppComponentImpl and keeps only that
         * reference.
         */
        ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Each injected messaging service gets a new ODPService and the shared preferences. The
         * method returns the same object it was given.
         */
        private ODPGeMessagingService injectODPGeMessagingService2(ODPGeMessagingService messagingService) {
            ge.beeline.odp.firebase.ODPGeMessagingService_MembersInjector.injectOdpService(messagingService,
                    appComponentImpl.odpService());
            ge.beeline.odp.firebase.ODPGeMessagingService_MembersInjector.injectPreferences(messagingService,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return messagingService;
        }

        @Override
        public void injectODPGeMessagingService(ODPGeMessagingService odpGeMessagingService) {
            injectODPGeMessagingService2(odpGeMessagingService);
        }
    }

    /**
     * A component spanning a retained activity. It caches one ActivityRetainedLifecycle and hands
     * out activity component builders tied to itself, so activities and their view models built
     * through it see the same retained parent.
     */
    private static final class ActivityRetainedComponentImpl extends BaseFragment {
        /**
         * DoubleCheck-wrapped, so every caller of getActivityRetainedLifecycle on this component
         * gets the same lifecycle object.
         */
        Provider provideActivityRetainedLifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponentImpl = appComponentImpl;
            initialize(savedStateHandleHolder);
        }

        /**
         * Sets up the single provider of this component with id 0, the only id
         * ActivityRetainedProvider accepts.
         */
        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                    new ActivityRetainedProvider(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast relies on case 0 returning an ActivityRetainedLifecycle. The first call
            // creates it and later calls return the cached one.
            return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
        }

        @Override
        public ge.beeline.odp.ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new builder on every call. activity(...) must be set before build(), or
            // build() throws IllegalStateException.
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * A switch with one case. Other ids would throw AssertionError, so adding a retained
         * binding means adding a case here.
         */
        private static final class ActivityRetainedProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int id;

            ActivityRetainedProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Id 0 asks the lifecycle module for a new lifecycle object; DoubleCheck then
                // keeps it for this retained component.
                if (id == 0) {
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                            .provideActivityRetainedLifecycle();
                } else {
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One instance per call to ViewModelComponentBuilder.build(). Its thirty-seven view model
     * providers are plain ViewModelProvider switches with no DoubleCheck or SingleCheck, so every
     * get() builds a new view model together with new repositories.
     */
    private static final class ViewModelComponentImpl extends BaseViewModel {
        /**
         * View model providers, assigned in initialize and initializeB. getHiltViewModelMap hands
         * these fields out, keyed by view model class name.
         */
        Provider seldeNixViewModelProvider;
        Provider topUpViewModelProvider;
        Provider splashViewModelProvider;
        Provider specialOffersViewModelProvider;
        Provider settingsViewModelProvider;
        Provider servicesViewModelProvider;
        Provider reportViewModelProvider;
        Provider registrationViewModelProvider;
        Provider publicOfferViewModelProvider;
        Provider promotionalSmsViewModelProvider;
        Provider promoOfferViewModelProvider;
        Provider promoViewModelProvider;
        Provider pickCardViewModelProvider;
        Provider onboardingViewModelProvider;
        Provider navigationViewModelProvider;
        Provider mainViewModelProvider;
        Provider loyaltyCardsViewModelProvider;
        Provider aboutViewModelProvider;
        Provider accountListViewModelProvider;
        Provider velvirenViewModelProvider;
        Provider balanceTransferViewModelProvider;
        Provider buildLoyaltyCardViewModelProvider;
        Provider categoryViewModelProvider;
        Provider cardViewModelProvider;
        Provider commandGroupViewModelProvider;
        Provider loyaltyCompaniesViewModelProvider;
        Provider creditViewModelProvider;
        Provider esimViewModelProvider;
        Provider gbsViewModelProvider;
        Provider happyViewModelProvider;
        Provider introViewModelProvider;
        Provider inviteFriendViewModelProvider;
        Provider letterNewsDetailsViewModelProvider;
        Provider letterNewsViewModelProvider;
        Provider authViewModelProvider;
        Provider loginViewModelProvider;
        Provider lotteryViewModelProvider;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * Fresh module instances created by ViewModelComponentBuilder.build(), so no two view
         * model components share these three modules.
         */
        private final app.onboarding.OnboardingDataBridge onboardingDataBridge;
        private final promomodule.PromoModule promoModule;
        private final app.settings.SettingsProvider settingsModule;

        ViewModelComponentImpl(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                app.onboarding.OnboardingDataBridge onboardingDataBridge,
                promomodule.PromoModule promoModule,
                app.settings.SettingsProvider settingsModule,
                SavedStateHandle savedStateHandle,
                ViewModelLifecycle viewModelLifecycle
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.onboardingDataBridge = onboardingDataBridge;
            this.promoModule = promoModule;
            this.settingsModule = settingsModule;
            // initialize assigns ids 0 to 24 and initializeB ids 25 to 36. Both must run before
            // getHiltViewModelMap, or the map would be built from null providers.
            initialize(onboardingDataBridge, promoModule, settingsModule, savedStateHandle, viewModelLifecycle);
            initializeB(onboardingDataBridge, promoModule, settingsModule, savedStateHandle, viewModelLifecycle);
        }

        private void initialize(app.onboarding.OnboardingDataBridge onboardingDataBridge, promomodule.PromoModule promoModule,
                app.settings.SettingsProvider settingsModule, SavedStateHandle savedStateHandle,
                ViewModelLifecycle viewModelLifecycle) {
            // Each id matches a case in ViewModelProvider.get(); for example id 0 builds
            // AboutViewModel over a new aboutRepository().
            aboutViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            accountListViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            velvirenViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            balanceTransferViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            buildLoyaltyCardViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            categoryViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            cardViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            commandGroupViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            loyaltyCompaniesViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            creditViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            esimViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            gbsViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            happyViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            introViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            inviteFriendViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            letterNewsDetailsViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            letterNewsViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            authViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            loginViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            lotteryViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            loyaltyCardsViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            mainViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            navigationViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            onboardingViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            // Id 24, PickCardViewModel, whose repository comes from the cached case 42 rather than
            // being built per view model.
            pickCardViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
        }

        private void initializeB(app.onboarding.OnboardingDataBridge onboardingDataBridge, promomodule.PromoModule promoModule,
                app.settings.SettingsProvider settingsModule, SavedStateHandle savedStateHandle,
                ViewModelLifecycle viewModelLifecycle) {
            promoViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            promoOfferViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            promotionalSmsViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            publicOfferViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            registrationViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            reportViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            servicesViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            settingsViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            specialOffersViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            splashViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            topUpViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            // Id 36 is the last one. Ids 0 to 36 make the thirty-seven entries expected by both
            // view model maps.
            seldeNixViewModelProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
        }

        /**
         * New on every call. It asks MessagingServiceProvider for a messaging service each time
         * and combines it with a new ODPService and the shared database and preferences.
         */
        com.evsario.settings.data.AccountSettingsRepository settingsRepositoryImpl() {
            return new com.evsario.settings.data.AccountSettingsRepository(appComponentImpl.odpService(),
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    messaging.provider.MessagingServiceProvider.provideService(appComponentImpl.messagingServiceFactory));
        }

        /**
         * New on every call. It combines a new ODPService and Crypto with the shared http client,
         * preferences and items DAO.
         */
        com.evsario.special_offers.data.SpecialOffersRepository specialOffersRepository() {
            return new com.evsario.special_offers.data.SpecialOffersRepository(appComponentImpl.odpService(),
                    (OkHttpClient) appComponentImpl.httpClientProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    (com.evsario.data.db.dao.ItemsDao) appComponentImpl.itemsDaoProvider.get(),
                    appComponentImpl.requestBuilder());
        }

        @Override
        public Map getHiltViewModelMap() {
            // LazyClassKeyMap lets lookups by view model Class find entries stored under
            // class-name strings. A new map is built on each call, but its values are this
            // component's provider fields. Its thirty-seven keys must match those in
            // ActivityComponentImpl.getViewModelKeys; a repeated key makes build() throw
            // IllegalArgumentException.
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(37)
                    .put("com.evsario.about.domain.AboutViewModel", aboutViewModelProvider)
                    .put("com.evsario.account.list.AccountListViewModel", accountListViewModelProvider)
                    .put("com.evsario.velviren.domain.VelvirenViewModel", velvirenViewModelProvider)
                    .put("com.evsario.balance_transfer.BalanceTransferViewModel", balanceTransferViewModelProvider)
                    .put("com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardViewModel", buildLoyaltyCardViewModelProvider)
                    .put("com.evsario.category.domain.CategoryViewModel", categoryViewModelProvider)
                    .put("ge.beeline.odp.card.CardViewModel", cardViewModelProvider)
                    .put("com.evsario.command_group.domain.CommandGroupViewModel", commandGroupViewModelProvider)
                    .put("com.evsario.loyalty_program.companies.LoyaltyCompaniesViewModel", loyaltyCompaniesViewModelProvider)
                    .put("com.evsario.credit.CreditViewModel", creditViewModelProvider)
                    .put("com.evsario.esim.domain.EsimViewModel", esimViewModelProvider)
                    .put("com.evsario.gbs.domain.GbsViewModel", gbsViewModelProvider)
                    .put("com.evsario.happy.domain.HappyViewModel", happyViewModelProvider)
                    .put("com.evsario.authorization.domain.intro.IntroViewModel", introViewModelProvider)
                    .put("com.evsario.invite_friend.domain.InviteFriendViewModel", inviteFriendViewModelProvider)
                    .put("com.evsario.letter_news.details.LetterNewsDetailsViewModel", letterNewsDetailsViewModelProvider)
                    .put("com.evsario.letter_news.domain.LetterNewsViewModel", letterNewsViewModelProvider)
                    .put("com.evsario.account.build.AuthViewModel", authViewModelProvider)
                    .put("com.evsario.authorization.domain.login.LoginViewModel", loginViewModelProvider)
                    .put("com.evsario.lottery.domain.LotteryViewModel", lotteryViewModelProvider)
                    .put("com.evsario.loyalty_program.cards.LoyaltyCardsViewModel", loyaltyCardsViewModelProvider)
                    .put("ge.beeline.odp.mvvm.main.MainViewModel", mainViewModelProvider)
                    .put("com.evsario.main_navigation.domain.NavigationViewModel", navigationViewModelProvider)
                    .put("com.evsario.onboarding.domain.OnboardingViewModel", onboardingViewModelProvider)
                    .put("com.evsario.pick_card_domain.PickCardViewModel", pickCardViewModelProvider)
                    .put("com.evsario.promo.domain.PromoViewModel", promoViewModelProvider)
                    .put("com.evsario.promo.domain.PromoOfferViewModel", promoOfferViewModelProvider)
                    .put("com.evsario.promotionsms.viewmodel.PromotionalSmsViewModel", promotionalSmsViewModelProvider)
                    .put("com.evsario.public_offer.domain.OfferViewModel", publicOfferViewModelProvider)
                    .put("com.evsario.authorization.domain.registration.RegistrationViewModel", registrationViewModelProvider)
                    .put("com.evsario.report.ReportViewModel", reportViewModelProvider)
                    .put("com.evsario.services.ServicesViewModel", servicesViewModelProvider)
                    .put("com.evsario.settings.domain.SettingsViewModel", settingsViewModelProvider)
                    .put("com.evsario.special_offers.domain.SpecialOffersViewModel", specialOffersViewModelProvider)
                    .put("com.evsario.splash.domain.SplashViewModel", splashViewModelProvider)
                    .put("com.evsario.topup.TopUpViewModel", topUpViewModelProvider)
                    .put("com.evsario.seldenix.SeldeNixViewModel", seldeNixViewModelProvider)
                    .build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Always empty, so no view model here takes assisted arguments.
            return ImmutableMap.of();
        }

        /**
         * New on every call; it wraps only the cached client config DAO.
         */
        aboutdata.AboutRepository aboutRepository() {
            return new aboutdata.AboutRepository((com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
        }

        /**
         * New on every call with a new ODPService. VelvirenViewModel (id 2) is its caller.
         */
        com.evsario.velviren.data.VelvirenRepository velvirenRepository() {
            return new com.evsario.velviren.data.VelvirenRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call. BalanceTransferViewModel (id 3) receives it.
         */
        app.callbacks.MatsApiClient balanceTransferRepository() {
            return new app.callbacks.MatsApiClient(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call, with a new ODPService and the shared treenode DAO and preferences.
         * CategoryViewModel (id 5) receives it.
         */
        app.treenode.TreenodeRepository categoryRepository() {
            return new app.treenode.TreenodeRepository(appComponentImpl.odpService(),
                    (TreenodeDao) appComponentImpl.treenodeDaoProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        commandgroupdata.CommandGroupRepository commandGroupRepository() {
            return new commandgroupdata.CommandGroupRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call. CreditViewModel (id 9) receives it.
         */
        app.api.OdpRemoteSource creditRepository() {
            return new app.api.OdpRemoteSource(appComponentImpl.odpService(),
                    (TreenodeDao) appComponentImpl.treenodeDaoProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        app.esim.remote.EsimRemoteDataSource esimRepository() {
            return new app.esim.remote.EsimRemoteDataSource(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call. It takes a new ODPService and Crypto plus the shared preferences, app
         * info and Gson.
         */
        com.evsario.happy.data.HappyRepository happyRepository() {
            return new com.evsario.happy.data.HappyRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get(), appComponentImpl.requestBuilder(),
                    (Gson) appComponentImpl.gsonProvider.get());
        }

        /**
         * Runs a new OdpRepository through onboardingDataBridge.resolve. A null result throws
         * NullPointerException.
         */
        com.evsario.onboarding.data.OnboardingDataSource onboardingRepository() {
            return Preconditions.checkNotNullFromProvides(onboardingDataBridge.resolve(onboardingRepositoryImpl()));
        }

        /**
         * Both PromoViewModel (id 25) and PromoOfferViewModel (id 26) call this, and each gets its
         * own repository. A null from the promo module throws NullPointerException.
         */
        app.promo.PromoSource promoRepository() {
            return Preconditions.checkNotNullFromProvides(promoModule.providePromoRepository(promoRepositoryImpl()));
        }

        /**
         * Unlike the onboarding and promo methods, this result is passed on without a null check.
         */
        com.evsario.settings.data.SettingsDataSource settingsRepository() {
            return app.settings.SettingsProvider_ProvideSettingsFactory.provideSettings(
                    settingsModule, settingsRepositoryImpl());
        }

        com.evsario.invite_friend.data.InviteFriendRepository inviteFriendRepository() {
            return new com.evsario.invite_friend.data.InviteFriendRepository(appComponentImpl.odpService(),
                    (Gson) appComponentImpl.gsonProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.requestBuilder());
        }

        /**
         * Returns LetterNewsRepositoryImpl behind the LetterNewsRepository type. Ids 15 and 16
         * each receive a new one.
         */
        com.evsario.letter_news.data.LetterNewsRepository letterNewsRepository() {
            return new com.evsario.letter_news.data.LetterNewsRepositoryImpl(appComponentImpl.odpService(),
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
        }

        /**
         * Returns LotteryRepositoryImpl behind the LotteryRepository type. Each LotteryViewModel
         * gets a new one with its own ODPService and Crypto.
         */
        com.evsario.lottery.data.repository.LotteryRepository lotteryRepository() {
            return new com.evsario.lottery.data.repository.LotteryRepositoryImpl(appComponentImpl.odpService(),
                    (Gson) appComponentImpl.gsonProvider.get(), appComponentImpl.requestBuilder(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
        }

        /**
         * The only repository here that uses the cached ODPService of case 39 rather than
         * odpService(). The view models with ids 4, 8 and 20 each get a new repository that shares
         * that service.
         */
        app.api2.OdpCardApi loyaltyRepository() {
            return new app.api2.OdpCardApi((ODPService) appComponentImpl.cachedOdpServiceProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call. It reads the session from case 32 and the code filter from case 6.
         */
        app.codec2.MenuRepository navigationRepository() {
            return new app.codec2.MenuRepository(appComponentImpl.odpService(),
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get(),
                    (app.account.Session) appComponentImpl.sessionProvider.get());
        }

        /**
         * New on every call; used only through onboardingRepository().
         */
        com.evsario.onboarding.data.OdpRepository onboardingRepositoryImpl() {
            return new com.evsario.onboarding.data.OdpRepository(appComponentImpl.odpService(),
                    (com.evsario.uid.UidProvider) appComponentImpl.uidProviderProvider.get(),
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        app.promo.PromoRepository promoRepositoryImpl() {
            return new app.promo.PromoRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call. It takes a new ODPService and Crypto and the shared database, Gson
         * and preferences.
         */
        com.evsario.promotionsms.data.repository.PromotionalSmsRepository promotionalSmsRepository() {
            return new com.evsario.promotionsms.data.repository.PromotionalSmsRepository(appComponentImpl.odpService(),
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                    (Gson) appComponentImpl.gsonProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.requestBuilder());
        }

        publicofferdata.PublicOfferRepository publicOfferRepository() {
            return new publicofferdata.PublicOfferRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        app.report.RemoteReportRepository reportRepository() {
            return new app.report.RemoteReportRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * New on every call. It reads the cached case 4 object as IconLoader.
         */
        app.api.lottery.CategoryGrouper servicesRepository() {
            return new app.api.lottery.CategoryGrouper(appComponentImpl.odpService(),
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                    (icons.IconLoader) appComponentImpl.deviceManagerProvider.get());
        }

        // Creates the view model selected by id
        private static final class ViewModelProvider implements Provider {
            /**
             * References to all three enclosing levels, so a case can use app-wide singletons or
             * this component's repository methods.
             */
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            private final int id;

            ViewModelProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Each case builds a new view model. The ids match those assigned in initialize
                // and initializeB, and none of the objects here is cached.
                switch (id) {
                    case 0:
                        return new com.evsario.about.domain.AboutViewModel(viewModelComponentImpl.aboutRepository());
                    case 1:
                        return new com.evsario.account.list.AccountListViewModel(appComponentImpl.accountRepository());
                    case 2:
                        // The repository is new for each view model, while analytics is the shared
                        // case 24 object.
                        return new com.evsario.velviren.domain.VelvirenViewModel(
                                viewModelComponentImpl.velvirenRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 3:
                        return new com.evsario.balance_transfer.BalanceTransferViewModel(
                                viewModelComponentImpl.balanceTransferRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 4:
                        return new com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardViewModel(
                                viewModelComponentImpl.loyaltyRepository());
                    case 5:
                        // OffersPresenterProvider.providePresenter runs again for every
                        // CategoryViewModel, so each view model has its own presenter.
                        return new com.evsario.category.domain.CategoryViewModel(
                                viewModelComponentImpl.categoryRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get(),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get(),
                                app.di.offers.OffersPresenterProvider.providePresenter(
                                        appComponentImpl.offersModule));
                    case 6:
                        // Takes analytics as AnalyticsTracker rather than AnalyticsTracker2, so
                        // the case 24 object must implement both.
                        return new CardViewModel(appComponentImpl.cardRepository(),
                                (com.evsario.analytics.AnalyticsTracker) appComponentImpl.analyticsProvider.get());
                    case 7:
                        return new com.evsario.command_group.domain.CommandGroupViewModel(
                                viewModelComponentImpl.commandGroupRepository());
                    case 8:
                        return new com.evsario.loyalty_program.companies.LoyaltyCompaniesViewModel(
                                viewModelComponentImpl.loyaltyRepository());
                    case 9:
                        return new com.evsario.credit.CreditViewModel(viewModelComponentImpl.creditRepository());
                    case 10:
                        // Receives a new Crypto and the shared Gson directly, besides its
                        // repository.
                        return new com.evsario.esim.domain.EsimViewModel(viewModelComponentImpl.esimRepository(),
                                appComponentImpl.requestBuilder(), (Gson) appComponentImpl.gsonProvider.get());
                    case 11:
                        // Reads the cached case 41 object, so every GbsViewModel shares one
                        // repository and one ODPService.
                        return new com.evsario.gbs.domain.GbsViewModel(
                                (app.repository.AccountRepository) appComponentImpl.gbsRepositoryProvider.get());
                    case 12:
                        return new com.evsario.happy.domain.HappyViewModel(viewModelComponentImpl.happyRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 13:
                        // A new messaging service is requested for each IntroViewModel, alongside
                        // a new auth repository.
                        return new com.evsario.authorization.domain.intro.IntroViewModel(
                                appComponentImpl.authorizationRepository(),
                                messaging.provider.MessagingServiceProvider.provideService(
                                        appComponentImpl.messagingServiceFactory));
                    case 14:
                        return new com.evsario.invite_friend.domain.InviteFriendViewModel(
                                viewModelComponentImpl.inviteFriendRepository());
                    case 15:
                        return new com.evsario.letter_news.details.LetterNewsDetailsViewModel(
                                viewModelComponentImpl.letterNewsRepository(),
                                (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
                    case 16:
                        return new com.evsario.letter_news.domain.LetterNewsViewModel(
                                viewModelComponentImpl.letterNewsRepository());
                    case 17:
                        // Same repository method as id 1, so the two view models never share an
                        // account repository instance.
                        return new AuthViewModel(appComponentImpl.accountRepository());
                    case 18:
                        return new com.evsario.authorization.domain.login.LoginViewModel(
                                appComponentImpl.authorizationRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get(),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 19:
                        return new com.evsario.lottery.domain.LotteryViewModel(viewModelComponentImpl.lotteryRepository());
                    case 20:
                        return new com.evsario.loyalty_program.cards.LoyaltyCardsViewModel(
                                viewModelComponentImpl.loyaltyRepository());
                    case 21:
                        return new ge.beeline.odp.mvvm.main.MainViewModel(appComponentImpl.mainRepository(),
                                (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
                    case 22:
                        // menuModule.provideMenu() runs for every NavigationViewModel. A null menu
                        // throws NullPointerException.
                        return new com.evsario.main_navigation.domain.NavigationViewModel(
                                viewModelComponentImpl.navigationRepository(),
                                Preconditions.checkNotNullFromProvides(appComponentImpl.menuModule.provideMenu()));
                    case 23:
                        return new com.evsario.onboarding.domain.OnboardingViewModel(
                                viewModelComponentImpl.onboardingRepository());
                    case 24:
                        // The repository is the cached case 42 object, and analytics is cast to
                        // AnalyticsTracker as in id 6.
                        return new com.evsario.pick_card_domain.PickCardViewModel(
                                (app.repo2.LimitRepository) appComponentImpl.pickCardRepositoryProvider.get(),
                                (com.evsario.analytics.AnalyticsTracker) appComponentImpl.analyticsProvider.get());
                    case 25:
                        return new com.evsario.promo.domain.PromoViewModel(viewModelComponentImpl.promoRepository());
                    case 26:
                        return new com.evsario.promo.domain.PromoOfferViewModel(viewModelComponentImpl.promoRepository());
                    case 27:
                        return new com.evsario.promotionsms.viewmodel.PromotionalSmsViewModel(
                                viewModelComponentImpl.promotionalSmsRepository());
                    case 28:
                        return new com.evsario.public_offer.domain.OfferViewModel(
                                viewModelComponentImpl.publicOfferRepository());
                    case 29:
                        return new com.evsario.authorization.domain.registration.RegistrationViewModel(
                                appComponentImpl.authorizationRepository());
                    case 30:
                        return new com.evsario.report.ReportViewModel(viewModelComponentImpl.reportRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 31:
                        return new com.evsario.services.ServicesViewModel(viewModelComponentImpl.servicesRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 32:
                        return new com.evsario.settings.domain.SettingsViewModel(viewModelComponentImpl.settingsRepository());
                    case 33:
                        return new com.evsario.special_offers.domain.SpecialOffersViewModel(
                                viewModelComponentImpl.specialOffersRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 34:
                        // Combines a new splash repository, the shared intent handler and a new
                        // messaging service.
                        return new com.evsario.splash.domain.SplashViewModel(appComponentImpl.splashRepository(),
                                (intent.IntentHandler) appComponentImpl.intentHandlerProvider.get(),
                                messaging.provider.MessagingServiceProvider.provideService(
                                        appComponentImpl.messagingServiceFactory));
                    case 35:
                        return new com.evsario.topup.TopUpViewModel(appComponentImpl.topUpRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
                    case 36:
                        // Its repository is new on each call, while the items DAO is the cached
                        // case 43 object.
                        return new com.evsario.seldenix.SeldeNixViewModel(appComponentImpl.seldeNixRepository(),
                                (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get(),
                                (com.evsario.data.db.dao.ItemsDao) appComponentImpl.itemsDaoProvider.get());
                    default:
                        // Any id outside 0 to 36 throws AssertionError. A new view model needs a
                        // case here, a provider field, and a key in both class-name maps.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * A component per activity. It fills members of specific activity classes from app-wide
     * providers and creates view model, view and fragment component builders that carry this
     * component and its retained parent.
     */
    private static final class ActivityComponentImpl extends BaseActivity {
        private final ActivityComponentImpl activityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        ActivityComponentImpl(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                Activity activity
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Fills the broker and a new Crypto. The method returns the same activity.
         */
        private AmexCardBuilderActivity injectAmexCardBuilderActivity2(AmexCardBuilderActivity activity) {
            com.evsario.ecom.activities.AmexCardBuilderActivity_MembersInjector.injectEventBus(activity,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.ecom.activities.AmexCardBuilderActivity_MembersInjector.injectRequestBuilder(activity,
                    appComponentImpl.requestBuilder());
            return activity;
        }

        /**
         * Preferences and the intent builder, both shared singletons.
         */
        private HappyWebActivity injectHappyWebActivity2(HappyWebActivity activity) {
            com.evsario.happy.presentation.HappyWebActivity_MembersInjector.injectPreferences(activity,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.happy.presentation.HappyWebActivity_MembersInjector.injectDeepLinkHandler(activity,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return activity;
        }

        private ImageActivity injectImageActivity2(ImageActivity activity) {
            com.evsario.card_components.image.ImageActivity_MembersInjector.injectPreferences(activity,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return activity;
        }

        /**
         * Fills sixteen members. All but one come from cached app-wide providers; the letter news
         * factory comes from menuModule.provideMenu() on each injection.
         */
        private MainActivity injectMainActivity2(MainActivity activity) {
            ge.beeline.odp.activities.MainActivityMembersInjector.injectAnalytics(activity,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectFeatureAccess(activity,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectEventBroker(activity,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectClientConfig(activity,
                    (com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectViewedElement(activity,
                    (ViewedElementDao) appComponentImpl.viewedElementDaoProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectPrefs(activity,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectDeeplinksProvider(activity,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectTreenodes(activity,
                    (TreenodeDao) appComponentImpl.treenodeDaoProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectSmartSurvey(activity,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            // The case 31 tracker is handed over as JobsRunner.
            ge.beeline.odp.activities.MainActivityMembersInjector.injectJobsRunner(activity,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectSession(activity,
                    (app.account.Session) appComponentImpl.sessionProvider.get());
            // A null menu throws NullPointerException here, during injection.
            ge.beeline.odp.activities.MainActivityMembersInjector.injectLetterNewsFactory(activity,
                    Preconditions.checkNotNullFromProvides(appComponentImpl.menuModule.provideMenu()));
            ge.beeline.odp.activities.MainActivityMembersInjector.injectIntentBuilder(activity,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectNetworkManager(activity,
                    (com.evsario.network_manager.NetworkStatusProvider) appComponentImpl.networkManagerProvider.get());
            ge.beeline.odp.activities.MainActivityMembersInjector.injectUpdateChecker(activity,
                    (app.update.UpdateChecker) appComponentImpl.updateCheckerProvider.get());
            // Read through the cached drawerManagerProvider, so every MainActivity in this
            // component gets the same DrawerController.
            ge.beeline.odp.activities.MainActivityMembersInjector.injectDrawerManager(activity,
                    (com.evsario.drawer_manager.DrawerCallback) appComponentImpl.drawerManagerProvider.get());
            return activity;
        }

        private OnboardingActivity injectOnboardingActivity2(OnboardingActivity activity) {
            com.evsario.onboarding.OnboardingActivityMembersInjector.injectActivityDependency(activity,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return activity;
        }

        private QrScannerActivity injectQrScannerActivity2(QrScannerActivity activity) {
            // qrRepository() builds a new repository for each injected activity.
            com.evsario.qr_scanner.QrScannerActivity_MembersInjector.injectQrRepository(activity,
                    qrRepository());
            return activity;
        }

        private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity activity) {
            com.evsario.splash.presentation.SplashScreenActivityMembersInjector.injectIntentBuilder(activity,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            com.evsario.splash.presentation.SplashScreenActivityMembersInjector.injectAccountDataProvider(activity,
                    (app.account3.AccountStore) appComponentImpl.accountStoreProvider.get());
            return activity;
        }

        private TBSCardBuilderActivity injectTBSCardBuilderActivity2(TBSCardBuilderActivity activity) {
            com.evsario.ecom.activities.TBSCardBuilderActivity_MembersInjector.injectAnalytics(activity,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.ecom.activities.TBSCardBuilderActivity_MembersInjector.injectRequestBuilder(activity,
                    appComponentImpl.requestBuilder());
            com.evsario.ecom.activities.TBSCardBuilderActivity_MembersInjector.injectEventBus(activity,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.ecom.activities.TBSCardBuilderActivity_MembersInjector.injectPreferences(activity,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new key map and a new ViewModelComponentBuilder on each call. The keys tell
            // Hilt which view model classes this graph can make, and the builder is used to create
            // a ViewModelComponent whose providers make them.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public void inject(AccountsListActivity accountsListActivity) {}

        @Override
        public void inject(LinkAccountActivity linkAccountActivity) {}

        @Override
        public void injectQrScannerActivity(QrScannerActivity qrScannerActivity) {
            injectQrScannerActivity2(qrScannerActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectHappyWebActivity(HappyWebActivity happyWebActivity) {
            injectHappyWebActivity2(happyWebActivity);
        }

        @Override
        public void onSetup(SetupActivity setupActivity) {}

        @Override
        public void injectAmexCardBuilderActivity(AmexCardBuilderActivity amexCardBuilderActivity) {
            injectAmexCardBuilderActivity2(amexCardBuilderActivity);
        }

        @Override
        public void inject(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity2(onboardingActivity);
        }

        @Override
        public void injectImageActivity(ImageActivity imageActivity) {
            injectImageActivity2(imageActivity);
        }

        @Override
        public void injectTBSCardBuilderActivity(TBSCardBuilderActivity tbsCardBuilderActivity) {
            injectTBSCardBuilderActivity2(tbsCardBuilderActivity);
        }

        @Override
        public ge.beeline.odp.ViewComponentBuilder viewComponentBuilder() {
            // The new builder needs view(...) before build().
            return new ViewComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
            injectSplashScreenActivity2(splashScreenActivity);
        }

        @Override
        public ge.beeline.odp.FragmentComponentBuilder fragmentComponentBuilder() {
            // The new builder needs fragment(...) before build().
            return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        public Map getViewModelKeys() {
            // Every value is true. The thirty-seven keys must be the same class names as in
            // getHiltViewModelMap, so that each key Hilt accepts has a provider.
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(37)
                    .put("com.evsario.about.domain.AboutViewModel",
                            true)
                    .put("com.evsario.account.list.AccountListViewModel",
                            true)
                    .put("com.evsario.velviren.domain.VelvirenViewModel",
                            true)
                    .put("com.evsario.balance_transfer.BalanceTransferViewModel",
                            true)
                    .put("com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardViewModel",
                            true)
                    .put("com.evsario.category.domain.CategoryViewModel",
                            true)
                    .put("ge.beeline.odp.card.CardViewModel",
                            true)
                    .put("com.evsario.command_group.domain.CommandGroupViewModel",
                            true)
                    .put("com.evsario.loyalty_program.companies.LoyaltyCompaniesViewModel",
                            true)
                    .put("com.evsario.credit.CreditViewModel",
                            true)
                    .put("com.evsario.esim.domain.EsimViewModel",
                            true)
                    .put("com.evsario.gbs.domain.GbsViewModel",
                            true)
                    .put("com.evsario.happy.domain.HappyViewModel",
                            true)
                    .put("com.evsario.authorization.domain.intro.IntroViewModel",
                            true)
                    .put("com.evsario.invite_friend.domain.InviteFriendViewModel",
                            true)
                    .put("com.evsario.letter_news.details.LetterNewsDetailsViewModel",
                            true)
                    .put("com.evsario.letter_news.domain.LetterNewsViewModel",
                            true)
                    .put("com.evsario.account.build.AuthViewModel", true)
                    .put("com.evsario.authorization.domain.login.LoginViewModel",
                            true)
                    .put("com.evsario.lottery.domain.LotteryViewModel",
                            true)
                    .put("com.evsario.loyalty_program.cards.LoyaltyCardsViewModel",
                            true)
                    .put("ge.beeline.odp.mvvm.main.MainViewModel",
                            true)
                    .put("com.evsario.main_navigation.domain.NavigationViewModel",
                            true)
                    .put("com.evsario.onboarding.domain.OnboardingViewModel",
                            true)
                    .put("com.evsario.pick_card_domain.PickCardViewModel",
                            true)
                    .put("com.evsario.promo.domain.PromoViewModel",
                            true)
                    .put("com.evsario.promo.domain.PromoOfferViewModel",
                            true)
                    .put("com.evsario.promotionsms.viewmodel.PromotionalSmsViewModel",
                            true)
                    .put("com.evsario.public_offer.domain.OfferViewModel",
                            true)
                    .put("com.evsario.authorization.domain.registration.RegistrationViewModel",
                            true)
                    .put("com.evsario.report.ReportViewModel",
                            true)
                    .put("com.evsario.services.ServicesViewModel",
                            true)
                    .put("com.evsario.settings.domain.SettingsViewModel",
                            true)
                    .put("com.evsario.special_offers.domain.SpecialOffersViewModel",
                            true)
                    .put("com.evsario.splash.domain.SplashViewModel",
                            true)
                    .put("com.evsario.topup.TopUpViewModel",
                            true)
                    .put("com.evsario.seldenix.SeldeNixViewModel", true)
                    .build());
        }

        /**
         * New on every call, with a new ODPService; only injectQrScannerActivity2 calls it in the
         * code shown.
         */
        bonus.BonusRepository qrRepository() {
            return new bonus.BonusRepository(appComponentImpl.odpService(),
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
        }
    }

    /**
     * A view-inside-fragment component. It holds only its parent references and provides no
     * injection methods of its own.
     */
    private static final class ViewWithFragmentComponentImpl extends BaseComponent {
        private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;
        private final FragmentComponentImpl fragmentComponentImpl;

        ViewWithFragmentComponentImpl(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl,
                View view
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * A component for views inside an activity. It injects CommandBlockLayout and TeldeViaLayout
     * from app-wide providers.
     */
    private static final class ViewComponentImpl extends BaseCommandScreen {
        private final ViewComponentImpl viewComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        ViewComponentImpl(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl,
                View view
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Shared analytics and broker. The layout object is returned unchanged apart from these
         * two members.
         */
        private CommandBlockLayout injectCommandBlockLayout2(CommandBlockLayout commandBlockLayout) {
            com.evsario.command_group.CommandBlockLayout_MembersInjector.injectAnalytics(commandBlockLayout,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.command_group.CommandBlockLayout_MembersInjector.injectEventBus(commandBlockLayout,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return commandBlockLayout;
        }

        private TeldeViaLayout injectTeldeViaLayout2(TeldeViaLayout teldeViaLayout) {
            // The account store from case 25 is shared with the splash activity, fragments and
            // analytics.
            com.evsario.pick_amount.TeldeViaLayout_MembersInjector.injectAccountStore(teldeViaLayout,
                    (app.account3.AccountStore) appComponentImpl.accountStoreProvider.get());
            return teldeViaLayout;
        }

        @Override
        public void injectTeldeViaLayout(TeldeViaLayout teldeViaLayout) {
            injectTeldeViaLayout2(teldeViaLayout);
        }

        @Override
        public void injectCommandBlockLayout(CommandBlockLayout commandBlockLayout) {
            injectCommandBlockLayout2(commandBlockLayout);
        }
    }

    /**
     * A per-fragment component. Each injectX2 method fills one fragment class from app-wide
     * providers, and the public overrides route each fragment type to its method.
     */
    private static final class FragmentComponentImpl extends BaseScreen {
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        FragmentComponentImpl(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl,
                Fragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * All five members are cached singletons, so GBS result and offer fragments share tracker,
         * broker, data source and config DAO.
         */
        private GbsResultFragment injectGbsResultFragment2(GbsResultFragment fragment) {
            com.evsario.gbs.GbsResultFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.gbs.GbsResultFragment_MembersInjector.injectGbsTracker(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            com.evsario.gbs.GbsResultFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.gbs.GbsResultFragment_MembersInjector.injectGbsDataSource(fragment,
                    (com.evsario.gbs.data.source.HealthSourceProvider) appComponentImpl.gbsDataSourceProvider.get());
            com.evsario.gbs.GbsResultFragment_MembersInjector.injectConfigDao(fragment,
                    (com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
            return fragment;
        }

        /**
         * Nine members, all from cached providers, including the account store and the locale
         * object from case 5.
         */
        private IntroFragment injectIntroFragment2(IntroFragment fragment) {
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectFeaturesAccess(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectAppLogs(fragment,
                    (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectSmartSurvey(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectLocaleManager(fragment,
                    (app.locale.IntroResourceProvider) appComponentImpl.localeManagerProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectAppInfo(fragment,
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
            com.evsario.authorization.presentation.intro.IntroFragment_MembersInjector.injectAccountData(fragment,
                    (app.account3.AccountStore) appComponentImpl.accountStoreProvider.get());
            return fragment;
        }

        private InviteFriendFragment injectInviteFriendFragment2(InviteFriendFragment fragment) {
            com.evsario.invite_friend.presentation.InviteFriendFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            return fragment;
        }

        private LetterNewsDetailsFragment injectLetterNewsDetailsFragment2(LetterNewsDetailsFragment fragment) {
            // The case 37 object is passed as CardListLayoutBuilder.
            com.evsario.letter_news.details.LetterNewsDetailsFragment_MembersInjector.injectMediaLoader(fragment,
                    (cards.CardListLayoutBuilder) appComponentImpl.mediaLoaderProvider.get());
            return fragment;
        }

        private LinkAccountFragment injectLinkAccountFragment2(LinkAccountFragment fragment) {
            com.evsario.account.build.LinkAccountFragmentMembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * Mirrors the intro fragment except for the account store, adding the JobsRunner.
         */
        private LoginFragment injectLoginFragment2(LoginFragment fragment) {
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectFeaturesAccess(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectAppLogs(fragment,
                    (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectSmartSurvey(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            com.evsario.authorization.presentation.login.LoginFragment_MembersInjector.injectAppInfo(fragment,
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
            return fragment;
        }

        private LotteryFragment injectLotteryFragment2(LotteryFragment fragment) {
            com.evsario.lottery.LotteryFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.lottery.LotteryFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return fragment;
        }

        private LoyaltyCardsFragment injectLoyaltyCardsFragment2(LoyaltyCardsFragment fragment) {
            com.evsario.loyalty_program.cards.LoyaltyCardsFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            return fragment;
        }

        /**
         * Eight members. The jobs runner and health source are the same objects the GBS fragments
         * receive.
         */
        private MainFragment injectMainFragment2(MainFragment fragment) {
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectAppLogs(fragment,
                    (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectDeeplinks(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectClientConfig(fragment,
                    (com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
            ge.beeline.odp.mvvm.main.MainFragment_MembersInjector.injectStepsProvider(fragment,
                    (com.evsario.gbs.data.source.HealthSourceProvider) appComponentImpl.gbsDataSourceProvider.get());
            return fragment;
        }

        /**
         * Uses AccountFragmentFieldInjector rather than a class-specific injector; it fills
         * analytics, broker and jobs runner.
         */
        private com.evsario.account.FreeAccountFragment injectFreeAccountFragment2(
                com.evsario.account.FreeAccountFragment fragment) {
            com.evsario.account.AccountFragmentFieldInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.account.AccountFragmentFieldInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.account.AccountFragmentFieldInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            return fragment;
        }

        /**
         * The session from case 32 is injected as the profile manager and the case 30 object as
         * the access manager.
         */
        private NavigationFragment injectNavigationFragment2(NavigationFragment fragment) {
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectResourceManager(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectProfileManager(fragment,
                    (app.account.Session) appComponentImpl.sessionProvider.get());
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectAccessManager(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            com.evsario.main_navigation.presentation.NavigationFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * Shares the SMS code reader with the registration and confirm account fragments.
         */
        private PhoneNumberSetupFragment injectPhoneNumberSetupFragment2(PhoneNumberSetupFragment fragment) {
            com.evsario.authorization.presentation.registration.PhoneNumberSetupFragment_MembersInjector.injectOtpEvents(fragment,
                    (app.esim.otp.OtpEventSource) appComponentImpl.smsCodeReaderProvider.get());
            com.evsario.authorization.presentation.registration.PhoneNumberSetupFragment_MembersInjector.injectDeeplinks(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.authorization.presentation.registration.PhoneNumberSetupFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.authorization.presentation.registration.PhoneNumberSetupFragment_MembersInjector.injectAppInfo(fragment,
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
            return fragment;
        }

        private PricePlanInfoFragment injectPricePlanInfoFragment2(PricePlanInfoFragment fragment) {
            com.evsario.price_plan.PricePlanInfoFragment_MembersInjector.injectTreenodeDao(fragment,
                    (TreenodeDao) appComponentImpl.treenodeDaoProvider.get());
            com.evsario.price_plan.PricePlanInfoFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.price_plan.PricePlanInfoFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return fragment;
        }

        private com.evsario.promotionsms.PromotionalSmsDialogFragment injectPromotionalSmsDialogFragment2(
                com.evsario.promotionsms.PromotionalSmsDialogFragment fragment) {
            com.evsario.promotionsms.PromotionalSmsDialogFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        private com.evsario.promotionsms.PromotionalSmsInfoFragment injectPromotionalSmsInfoFragment2(
                com.evsario.promotionsms.PromotionalSmsInfoFragment fragment) {
            com.evsario.promotionsms.PromotionalSmsInfoFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        /**
         * Preferences and broker only.
         */
        private PromotionalSMSFragment injectPromotionalSMSFragment2(PromotionalSMSFragment fragment) {
            com.evsario.promotionsms.PromotionalSMSFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.promotionsms.PromotionalSMSFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return fragment;
        }

        /**
         * The names injectSettings and injectRepository receive a ContentUriProvider and an
         * IntentFactory; go by the types passed, not the setter names.
         */
        private PublicOfferFragment injectPublicOfferFragment2(PublicOfferFragment fragment) {
            com.evsario.public_offer.PublicOfferFragment_MembersInjector.injectAppLogs(fragment,
                    (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
            com.evsario.public_offer.PublicOfferFragment_MembersInjector.injectSettings(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.public_offer.PublicOfferFragment_MembersInjector.injectRepository(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * The injectSettings setter here receives preferences.
         */
        private RegistrationFragment injectRegistrationFragment2(RegistrationFragment fragment) {
            com.evsario.authorization.presentation.registration.RegistrationFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.authorization.presentation.registration.RegistrationFragment_MembersInjector.injectSettings(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.authorization.presentation.registration.RegistrationFragment_MembersInjector.injectOtpEvents(fragment,
                    (app.esim.otp.OtpEventSource) appComponentImpl.smsCodeReaderProvider.get());
            com.evsario.authorization.presentation.registration.RegistrationFragment_MembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            com.evsario.authorization.presentation.registration.RegistrationFragment_MembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            com.evsario.authorization.presentation.registration.RegistrationFragment_MembersInjector.injectAppInfo(fragment,
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
            return fragment;
        }

        private ReportEmailDialogFragment injectReportEmailDialogFragment2(ReportEmailDialogFragment fragment) {
            com.evsario.report.email.ReportEmailDialogFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        private ReportFragment injectReportFragment2(ReportFragment fragment) {
            com.evsario.report.ReportFragment_MembersInjector.injectConfigDao(fragment,
                    (com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
            return fragment;
        }

        private ReportResultFragment injectReportResultFragment2(ReportResultFragment fragment) {
            com.evsario.report.result.ReportResultFragment_MembersInjector.injectConfigDao(fragment,
                    (com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
            return fragment;
        }

        /**
         * The USS categories DAO comes from the cached database like every other DAO.
         */
        private ServicesFragment injectServicesFragment2(ServicesFragment fragment) {
            com.evsario.services.ServicesFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.services.ServicesFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.services.ServicesFragment_MembersInjector.injectDeviceManager(fragment,
                    (icons.IconLoader) appComponentImpl.deviceManagerProvider.get());
            com.evsario.services.ServicesFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.services.ServicesFragment_MembersInjector.injectUssCategoriesDao(fragment,
                    (UssCategoriesDao) appComponentImpl.ussCategoriesDaoProvider.get());
            return fragment;
        }

        /**
         * Ten members through lettered setter names. Each setter receives the type shown in its
         * cast, for example injectSourceI gets the session and injectSourceJ the account store.
         */
        private SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
            com.evsario.settings.SettingsFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceE(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceD(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectEmailSource(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceI(fragment,
                    (app.account.Session) appComponentImpl.sessionProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceC(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceA(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceG(fragment,
                    (app.locale.IntroResourceProvider) appComponentImpl.localeManagerProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceF(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            com.evsario.settings.SettingsFragment_MembersInjector.injectSourceJ(fragment,
                    (app.account3.AccountStore) appComponentImpl.accountStoreProvider.get());
            return fragment;
        }

        private ShowLogsFragment injectShowLogsFragment2(ShowLogsFragment fragment) {
            ge.beeline.odp.mvvm.main.ShowLogsFragment_MembersInjector.injectAppLogs(fragment,
                    (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
            ge.beeline.odp.mvvm.main.ShowLogsFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        /**
         * Eight members, including a new Crypto from requestBuilder() for each injection.
         */
        private SpecialOfferFragment injectSpecialOfferFragment2(SpecialOfferFragment fragment) {
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectDeviceManager(fragment,
                    (icons.IconLoader) appComponentImpl.deviceManagerProvider.get());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectResourceManager(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectRequestBuilder(fragment,
                    appComponentImpl.requestBuilder());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectAccessManager(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.special_offers.presentation.SpecialOfferFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        private SpecialOffersListFragment injectSpecialOffersListFragment2(SpecialOffersListFragment fragment) {
            com.evsario.special_offers.presentation.SpecialOffersListFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.special_offers.presentation.SpecialOffersListFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.special_offers.presentation.SpecialOffersListFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            // A new presenter from OffersPresenterProvider for each fragment, not shared with
            // CategoryViewModel.
            com.evsario.special_offers.presentation.SpecialOffersListFragment_MembersInjector.injectFormatter(fragment,
                    app.di.offers.OffersPresenterProvider.providePresenter(
                            appComponentImpl.offersModule));
            return fragment;
        }

        /**
         * Five members, all cached app-wide objects.
         */
        private ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment injectSwitchAccountFragment2(
                ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment fragment) {
            ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment_MembersInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment_MembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment_MembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * injectResourceManager receives the case 30 object as SettingsView, while
         * injectAccessManager receives the case 6 object as CodeFilter.
         */
        private TopUpFragment injectTopUpFragment2(TopUpFragment fragment) {
            com.evsario.topup.TopUpFragment_MembersInjector.injectAccessManager(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.topup.TopUpFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.topup.TopUpFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.topup.TopUpFragment_MembersInjector.injectRequestBuilder(fragment,
                    appComponentImpl.requestBuilder());
            com.evsario.topup.TopUpFragment_MembersInjector.injectResourceManager(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            com.evsario.topup.TopUpFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            com.evsario.topup.TopUpFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            return fragment;
        }

        /**
         * The dialog navigator is set to preferences and the dialog callback to the broker, as the
         * casts show.
         */
        private com.evsario.ui_kit.dialog.TransactionDetailDialogFragment injectTransactionDetailDialogFragment2(com.evsario.ui_kit.dialog.TransactionDetailDialogFragment dialog) {
            com.evsario.ui_kit.dialog.DialogMembersInjector.injectDialogNavigator(dialog,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.ui_kit.dialog.DialogMembersInjector.injectDialogCallback(dialog,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return dialog;
        }

        /**
         * Six members, including a new Crypto.
         */
        private SeldeNixFragment injectSeldeNixFragment2(SeldeNixFragment fragment) {
            com.evsario.seldenix.SeldeNixFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.seldenix.SeldeNixFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.seldenix.SeldeNixFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.seldenix.SeldeNixFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.seldenix.SeldeNixFragment_MembersInjector.injectRequestBuilder(fragment,
                    appComponentImpl.requestBuilder());
            com.evsario.seldenix.SeldeNixFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * Fills broker, deeplinks and app info through AboutFragmentFieldInjector.
         */
        private AboutFragment injectAboutFragment2(AboutFragment fragment) {
            com.evsario.about.presentation.AboutFragmentFieldInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.about.presentation.AboutFragmentFieldInjector.injectDeeplinks(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.about.presentation.AboutFragmentFieldInjector.injectAppInfo(fragment,
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
            return fragment;
        }

        private AccountListFragment injectAccountListFragment2(AccountListFragment fragment) {
            com.evsario.account.list.AccountListFragmentMembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        private AutopaymentBuilderFragment injectAutopaymentBuilderFragment2(AutopaymentBuilderFragment fragment) {
            com.evsario.velviren.presentation.AutopaymentBuilderFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.velviren.presentation.AutopaymentBuilderFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        private com.evsario.velviren.presentation.limit.AutopaymentLimitFragment injectAutopaymentLimitFragment2(
                com.evsario.velviren.presentation.limit.AutopaymentLimitFragment fragment) {
            com.evsario.velviren.presentation.limit.AutopaymentLimitFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return fragment;
        }

        private VelvirenFragment injectVelvirenFragment2(VelvirenFragment fragment) {
            com.evsario.velviren.presentation.VelvirenFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.velviren.presentation.VelvirenFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            return fragment;
        }

        private BankCardsFragment injectBankCardsFragment2(BankCardsFragment fragment) {
            com.evsario.cards.BankCardsFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.cards.BankCardsFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.cards.BankCardsFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * The injector names use "first" and "second": the second service is preferences and the
         * first is the case 5 object.
         */
        private com.evsario.onboarding.BaseOnboardingFragment injectBaseOnboardingFragment2(
                com.evsario.onboarding.BaseOnboardingFragment fragment) {
            com.evsario.onboarding.OnboardingFragmentMembersInjector.injectSecondService(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.onboarding.OnboardingFragmentMembersInjector.injectFirstService(fragment,
                    (app.locale.IntroResourceProvider) appComponentImpl.localeManagerProvider.get());
            com.evsario.onboarding.OnboardingFragmentMembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            return fragment;
        }

        private BuildLoyaltyCardFragment injectBuildLoyaltyCardFragment2(BuildLoyaltyCardFragment fragment) {
            com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardFragment_MembersInjector.injectDeepLinkHandler(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * Seven members, including a new Crypto and the case 37 object as CardListLayoutBuilder.
         */
        private CardFragment injectCardFragment2(CardFragment fragment) {
            ge.beeline.odp.card.CardFragment_MembersInjector.injectFeatureAccess(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            ge.beeline.odp.card.CardFragment_MembersInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            ge.beeline.odp.card.CardFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            ge.beeline.odp.card.CardFragment_MembersInjector.injectCrypto(fragment,
                    appComponentImpl.requestBuilder());
            ge.beeline.odp.card.CardFragment_MembersInjector.injectSmartSurvey(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            ge.beeline.odp.card.CardFragment_MembersInjector.injectCardListLayoutBuilder(fragment,
                    (cards.CardListLayoutBuilder) appComponentImpl.mediaLoaderProvider.get());
            ge.beeline.odp.card.CardFragment_MembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        private CardListFragment injectCardListFragment2(CardListFragment fragment) {
            com.evsario.category.presentation.CardListFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.category.presentation.CardListFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.category.presentation.CardListFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.category.presentation.CardListFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            return fragment;
        }

        private ChangeEmailFragment injectChangeEmailFragment2(ChangeEmailFragment fragment) {
            com.evsario.settings.ChangeEmail_MembersInjector.injectEmailSource(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        /**
         * Eleven members through setters. The network service is a new ODPService from
         * odpService(), and the rest are cached singletons, including the database and uid
         * provider.
         */
        private ChangeHostFragment injectChangeHostFragment2(ChangeHostFragment fragment) {
            com.evsario.change_host.ChangeHostFieldInjector.setNetworkService(fragment,
                    appComponentImpl.odpService());
            com.evsario.change_host.ChangeHostFieldInjector.setIconLoader(fragment,
                    (icons.IconLoader) appComponentImpl.deviceManagerProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setFeaturesAccess(fragment,
                    (app.codes.CodeFilter) appComponentImpl.resourceManagerProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setUidService(fragment,
                    (com.evsario.uid.UidProvider) appComponentImpl.uidProviderProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setDatabase(fragment,
                    (com.evsario.data.db.DaoProvider) appComponentImpl.databaseProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setSession(fragment,
                    (app.account.Session) appComponentImpl.sessionProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setAppInfo(fragment,
                    (appinfo.AppInfoProvider) appComponentImpl.appInfoProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setDeeplinks(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.change_host.ChangeHostFieldInjector.setSmartSurvey(fragment,
                    (app.view.SettingsView) appComponentImpl.smartSurveyProvider.get());
            return fragment;
        }

        private com.evsario.settings.ChangePasswordDialog injectChangePasswordDialog2(
                com.evsario.settings.ChangePasswordDialog fragment) {
            com.evsario.settings.ChangePasswordDialog_MembersInjector.injectEmailSource(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        private ConfirmAccountFragment injectConfirmAccountFragment2(ConfirmAccountFragment fragment) {
            com.evsario.account.build.ConfirmAccountFragmentMembersInjector.injectAnalyticsTracker(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.account.build.ConfirmAccountFragmentMembersInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.account.build.ConfirmAccountFragmentMembersInjector.injectOtpEventSource(fragment,
                    (app.esim.otp.OtpEventSource) appComponentImpl.smsCodeReaderProvider.get());
            com.evsario.account.build.ConfirmAccountFragmentMembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            return fragment;
        }

        /**
         * Jobs runner and broker, both shared.
         */
        private ge.beeline.odp.mvvm.main.MainScreen injectMainScreen2(
                ge.beeline.odp.mvvm.main.MainScreen fragment) {
            ge.beeline.odp.mvvm.main.MainScreenMembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            ge.beeline.odp.mvvm.main.MainScreenMembersInjector.injectEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return fragment;
        }

        private CreditFragment injectCreditFragment2(CreditFragment fragment) {
            com.evsario.credit.CreditFragment_MembersInjector.injectAnalytics(fragment,
                    (com.evsario.analytics.AnalyticsTracker2) appComponentImpl.analyticsProvider.get());
            com.evsario.credit.CreditFragment_MembersInjector.injectPreferences(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.credit.CreditFragment_MembersInjector.injectMediaLoader(fragment,
                    (cards.CardListLayoutBuilder) appComponentImpl.mediaLoaderProvider.get());
            return fragment;
        }

        /**
         * Preferences and broker through DesignFragmentFieldInjector.
         */
        private DesignFragment injectDesignFragment2(DesignFragment fragment) {
            com.evsario.change_design.DesignFragmentFieldInjector.setPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.change_design.DesignFragmentFieldInjector.setEventBroker(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            return fragment;
        }

        private DownloadFragment injectDownloadFragment2(DownloadFragment fragment) {
            com.evsario.authorization.presentation.login.DownloadFragment_MembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            com.evsario.authorization.presentation.login.DownloadFragment_MembersInjector.injectDeeplinks(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.authorization.presentation.login.DownloadFragment_MembersInjector.injectAppLogs(fragment,
                    (com.evsario.app_logs.AppLogger) appComponentImpl.appLogsProvider.get());
            com.evsario.authorization.presentation.login.DownloadFragment_MembersInjector.injectJobsRunner(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            com.evsario.authorization.presentation.login.DownloadFragment_MembersInjector.injectIntentBuilder(fragment,
                    (app.navigation2.IntentFactory) appComponentImpl.intentBuilderProvider.get());
            return fragment;
        }

        /**
         * Preferences only.
         */
        private EsimFragment injectEsimFragment2(EsimFragment fragment) {
            com.evsario.esim.EsimFragmentMembersInjector.injectPrefs(fragment,
                    (app.prefs.Preferences) appComponentImpl.preferencesProvider.get());
            return fragment;
        }

        /**
         * Five members; the config DAO, tracker and data source match those of GbsResultFragment.
         */
        private GbsOfferFragment injectGbsOfferFragment2(GbsOfferFragment fragment) {
            com.evsario.gbs.GbsOfferFragment_MembersInjector.injectConfigDao(fragment,
                    (com.evsario.data.db.dao.ClientConfigStore) appComponentImpl.configDaoProvider.get());
            com.evsario.gbs.GbsOfferFragment_MembersInjector.injectEventBus(fragment,
                    (app.eventbus.EventBroker) appComponentImpl.eventBusProvider.get());
            com.evsario.gbs.GbsOfferFragment_MembersInjector.injectGbsTracker(fragment,
                    (jobs.JobsRunner) appComponentImpl.gbsTrackerProvider.get());
            com.evsario.gbs.GbsOfferFragment_MembersInjector.injectScreenNavigator(fragment,
                    (app.navigation2.ContentUriProvider) appComponentImpl.screenNavigatorProvider.get());
            com.evsario.gbs.GbsOfferFragment_MembersInjector.injectGbsDataSource(fragment,
                    (com.evsario.gbs.data.source.HealthSourceProvider) appComponentImpl.gbsDataSourceProvider.get());
            return fragment;
        }

        /**
         * The new builder needs view(...) before build().
         */
        @Override
        public ge.beeline.odp.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragmentComponentImpl);
        }

        @Override
        public void injectGbsResultFragment(GbsResultFragment gbsResultFragment) {
            injectGbsResultFragment2(gbsResultFragment);
        }

        @Override
        public void injectWhoAddedMeFragment(com.evsario.account.WhoAddedMeFragment whoAddedMeFragment) {}

        @Override
        public void injectLetterNewsListFragment(LetterNewsListFragment letterNewsListFragment) {}

        @Override
        public void injectShowLogsFragment(ShowLogsFragment showLogsFragment) {
            injectShowLogsFragment2(showLogsFragment);
        }

        @Override
        public void injectIntroFragment(IntroFragment introFragment) {
            injectIntroFragment2(introFragment);
        }

        @Override
        public void injectFragment(EsimFragment esimFragment) {
            injectEsimFragment2(esimFragment);
        }

        @Override
        public void inject(ConfirmAccountFragment confirmAccountFragment) {
            injectConfirmAccountFragment2(confirmAccountFragment);
        }

        @Override
        public void inject(EditNickNameFragment editNickNameFragment) {}

        @Override
        public void injectPromotionalSMSFragment(PromotionalSMSFragment promotionalSMSFragment) {
            injectPromotionalSMSFragment2(promotionalSMSFragment);
        }

        @Override
        public void inject(AccountListFragment accountListFragment) {
            injectAccountListFragment2(accountListFragment);
        }

        @Override
        public void injectAutopaymentLimitFragment(
                com.evsario.velviren.presentation.limit.AutopaymentLimitFragment autopaymentLimitFragment) {
            injectAutopaymentLimitFragment2(autopaymentLimitFragment);
        }

        @Override
        public void injectGbsOfferFragment(GbsOfferFragment gbsOfferFragment) {
            injectGbsOfferFragment2(gbsOfferFragment);
        }

        @Override
        public void injectVelvirenFragment(VelvirenFragment velvirenFragment) {
            injectVelvirenFragment2(velvirenFragment);
        }

        @Override
        public void injectBuildLoyaltyCardFragment(BuildLoyaltyCardFragment buildLoyaltyCardFragment) {
            injectBuildLoyaltyCardFragment2(buildLoyaltyCardFragment);
        }

        @Override
        public void injectChangeEmailFragment(ChangeEmailFragment changeEmailFragment) {
            injectChangeEmailFragment2(changeEmailFragment);
        }

        @Override
        public void injectTopUpFragment(TopUpFragment topUpFragment) {
            injectTopUpFragment2(topUpFragment);
        }

        @Override
        public void injectSeldeNixFragment(SeldeNixFragment seldeNixFragment) {
            injectSeldeNixFragment2(seldeNixFragment);
        }

        @Override
        public void injectAutopaymentBuilderFragment(AutopaymentBuilderFragment autopaymentBuilderFragment) {
            injectAutopaymentBuilderFragment2(autopaymentBuilderFragment);
        }

        @Override
        public void injectLoyaltyCardsFragment(LoyaltyCardsFragment loyaltyCardsFragment) {
            injectLoyaltyCardsFragment2(loyaltyCardsFragment);
        }

        @Override
        public void injectReportFragment(ReportFragment reportFragment) {
            injectReportFragment2(reportFragment);
        }

        @Override
        public void injectPromotionalSmsInfoFragment(com.evsario.promotionsms.PromotionalSmsInfoFragment infoFragment) {
            injectPromotionalSmsInfoFragment2(infoFragment);
        }

        @Override
        public void injectCardFragment(CardFragment cardFragment) {
            injectCardFragment2(cardFragment);
        }

        @Override
        public void injectSpecialOfferFragment(SpecialOfferFragment specialOfferFragment) {
            injectSpecialOfferFragment2(specialOfferFragment);
        }

        @Override
        public void inject(LoginFragment loginFragment) {
            injectLoginFragment2(loginFragment);
        }

        @Override
        public void inject(DesignFragment designFragment) {
            injectDesignFragment2(designFragment);
        }

        /**
         * Delegates to the enclosing activity component, so a fragment's view models use the same
         * key set and the same retained component as the activity's view models.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(PhoneNumberSetupFragment phoneNumberSetupFragment) {
            injectPhoneNumberSetupFragment2(phoneNumberSetupFragment);
        }

        @Override
        public void injectCreditFragment(CreditFragment creditFragment) {
            injectCreditFragment2(creditFragment);
        }

        @Override
        public void injectSpecialOffersListFragment(SpecialOffersListFragment specialOffersListFragment) {
            injectSpecialOffersListFragment2(specialOffersListFragment);
        }

        @Override
        public void injectSwitchAccountFragment(ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment switchAccountFragment) {
            injectSwitchAccountFragment2(switchAccountFragment);
        }

        @Override
        public void injectFragment(PublicOfferFragment publicOfferFragment) {
            injectPublicOfferFragment2(publicOfferFragment);
        }

        @Override
        public void injectCardListFragment(CardListFragment cardListFragment) {
            injectCardListFragment2(cardListFragment);
        }

        @Override
        public void inject(DownloadFragment downloadFragment) {
            injectDownloadFragment2(downloadFragment);
        }

        @Override
        public void inject(com.evsario.onboarding.BaseOnboardingFragment baseOnboardingFragment) {
            injectBaseOnboardingFragment2(baseOnboardingFragment);
        }

        @Override
        public void injectReportResultFragment(ReportResultFragment reportResultFragment) {
            injectReportResultFragment2(reportResultFragment);
        }

        @Override
        public void injectBankCardsFragment(BankCardsFragment bankCardsFragment) {
            injectBankCardsFragment2(bankCardsFragment);
        }

        @Override
        public void injectInviteFriendFragment(InviteFriendFragment inviteFriendFragment) {
            injectInviteFriendFragment2(inviteFriendFragment);
        }

        @Override
        public void injectBalanceTransferHistoryFragment(BalanceTransferHistoryFragment balanceTransferHistoryFragment) {}

        @Override
        public void injectNavigationFragment(NavigationFragment navigationFragment) {
            injectNavigationFragment2(navigationFragment);
        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {
            injectMainFragment2(mainFragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
            injectSettingsFragment2(settingsFragment);
        }

        @Override
        public void injectAboutFragment(AboutFragment aboutFragment) {
            injectAboutFragment2(aboutFragment);
        }

        @Override
        public void injectFreeAccountFragment(com.evsario.account.FreeAccountFragment freeAccountFragment) {
            injectFreeAccountFragment2(freeAccountFragment);
        }

        @Override
        public void injectPromotionalSmsDialogFragment(
                com.evsario.promotionsms.PromotionalSmsDialogFragment dialogFragment) {
            injectPromotionalSmsDialogFragment2(dialogFragment);
        }

        @Override
        public void inject(LinkAccountFragment linkAccountFragment) {
            injectLinkAccountFragment2(linkAccountFragment);
        }

        @Override
        public void injectLotteryFragment(LotteryFragment lotteryFragment) {
            injectLotteryFragment2(lotteryFragment);
        }

        @Override
        public void injectPricePlanInfoFragment(PricePlanInfoFragment pricePlanInfoFragment) {
            injectPricePlanInfoFragment2(pricePlanInfoFragment);
        }

        @Override
        public void inject(ChangeHostFragment changeHostFragment) {
            injectChangeHostFragment2(changeHostFragment);
        }

        @Override
        public void injectBalanceTransferFragment(BalanceTransferFragment balanceTransferFragment) {}

        @Override
        public void inject(ge.beeline.odp.mvvm.main.MainScreen mainScreen) {
            injectMainScreen2(mainScreen);
        }

        @Override
        public void injectChangePasswordDialog(com.evsario.settings.ChangePasswordDialog changePasswordDialog) {
            injectChangePasswordDialog2(changePasswordDialog);
        }

        @Override
        public void injectReportEmailDialogFragment(ReportEmailDialogFragment reportEmailDialogFragment) {
            injectReportEmailDialogFragment2(reportEmailDialogFragment);
        }

        @Override
        public void injectDialog(com.evsario.ui_kit.dialog.TransactionDetailDialogFragment transactionDetailDialogFragment) {
            injectTransactionDetailDialogFragment2(transactionDetailDialogFragment);
        }

        @Override
        public void injectLoyaltyCompaniesFragment(
                com.evsario.loyalty_program.companies.LoyaltyCompaniesFragment loyaltyCompaniesFragment) {}

        @Override
        public void injectLetterNewsDetailsFragment(LetterNewsDetailsFragment letterNewsDetailsFragment) {
            injectLetterNewsDetailsFragment2(letterNewsDetailsFragment);
        }

        @Override
        public void injectServicesFragment(ServicesFragment servicesFragment) {
            injectServicesFragment2(servicesFragment);
        }

        @Override
        public void inject(RegistrationFragment registrationFragment) {
            injectRegistrationFragment2(registrationFragment);
        }
    }

    /**
     * Collects the two arguments a ViewModelComponentImpl needs. Each build() gives a new
     * component with new view model providers.
     */
    private static final class ViewModelComponentBuilder
            implements ge.beeline.odp.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ViewModelComponentBuilder(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            // A null handle throws NullPointerException here rather than at build().
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public BaseViewModel build() {
            // Both values must be set. A missing one throws IllegalStateException naming its
            // class.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // New onboarding, promo and settings modules are created for each view model
            // component.
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl,
                    new app.onboarding.OnboardingDataBridge(), new promomodule.PromoModule(),
                    new app.settings.SettingsProvider(), savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Builds a ViewComponentImpl under a given activity component. The view must be set first.
     */
    private static final class ViewComponentBuilder implements ge.beeline.odp.ViewComponentBuilder {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        private ViewComponentBuilder(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public BaseCommandScreen build() {
            // Throws IllegalStateException if view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
        }
    }

    /**
     * Builds a ViewWithFragmentComponentImpl under a given fragment component. The view must be
     * set first.
     */
    private static final class ViewWithFragmentComponentBuilder
            implements ge.beeline.odp.ViewWithFragmentComponentBuilder {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;
        private final FragmentComponentImpl fragmentComponentImpl;

        private ViewWithFragmentComponentBuilder(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public BaseComponent build() {
            // Throws IllegalStateException if view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragmentComponentImpl, view);
        }
    }

    /**
     * Builds a FragmentComponentImpl under a given activity component. The fragment must be set
     * first.
     */
    private static final class FragmentComponentBuilder
            implements ge.beeline.odp.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentBuilder(
                AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl
        ) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public BaseScreen build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
                    fragment);
        }
    }

    /**
     * Builds a ServiceComponentImpl tied to one AppComponentImpl. The service must be set first.
     */
    private static final class ServiceComponentBuilder
            implements ge.beeline.odp.ServiceComponentBuilder {
        private Service service;
        private final AppComponentImpl appComponentImpl;

        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public BaseMessaging build() {
            // Throws IllegalStateException if service(...) was never called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }
    }

    /**
     * Builds an ActivityComponentImpl tied to a retained component. The activity must be set
     * first.
     */
    private static final class ActivityComponentBuilder
            implements ge.beeline.odp.ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseActivity build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Builds an ActivityRetainedComponentImpl. The saved-state holder must be set first.
     */
    private static final class ActivityRetainedComponentBuilder
            implements ge.beeline.odp.ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public BaseFragment build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
        }
    }
}
