package ge.beeline.odp.activities;

import app.account.Session;
import app.codes.CodeFilter;
import app.di.DependencyProvider;
import app.eventbus.EventBroker;
import jobs.JobsRunner;
import letternews.LetterNewsIconFactory;
import app.navigation2.ContentUriProvider;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;
import app.update.UpdateChecker;
import app.view.SettingsView;

import com.evsario.analytics.AnalyticsTracker2;
import com.evsario.data.db.dao.ClientConfigStore;
import com.evsario.data.db.dao.TreenodeDao;
import com.evsario.data.db.dao.ViewedElementDao;
import com.evsario.drawer_manager.DrawerCallback;
import com.evsario.network_manager.NetworkStatusProvider;

/**
 * Holds one provider per injected MainActivity field, in constructor order. Each static method
 * writes one field directly, with no null check, so a null argument leaves that field null.
 */
public final class MainActivityMembersInjector {
  private final DependencyProvider analyticsProvider;

  private final DependencyProvider cardDaoProvider;

  private final DependencyProvider settingsProvider;

  private final DependencyProvider drawerManagerProvider;

  private final DependencyProvider networkClientProvider;

  private final DependencyProvider serviceProvider;

  private final DependencyProvider preferencesProvider;

  private final DependencyProvider featureProvider;

  private final DependencyProvider trackerProvider;

  private final DependencyProvider networkManagerProvider;

  private final DependencyProvider accountProvider;

  private final DependencyProvider cacheProvider;

  private final DependencyProvider repositoryProvider;

  private final DependencyProvider userDaoProvider;

  private final DependencyProvider profileProvider;

  private final DependencyProvider historyDaoProvider;

  private MainActivityMembersInjector(DependencyProvider analyticsProvider,
      DependencyProvider cardDaoProvider, DependencyProvider settingsProvider,
      DependencyProvider drawerManagerProvider, DependencyProvider networkClientProvider,
      DependencyProvider serviceProvider, DependencyProvider preferencesProvider,
      DependencyProvider featureProvider, DependencyProvider trackerProvider,
      DependencyProvider networkManagerProvider, DependencyProvider accountProvider,
      DependencyProvider cacheProvider, DependencyProvider repositoryProvider,
      DependencyProvider userDaoProvider, DependencyProvider profileProvider,
      DependencyProvider historyDaoProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cardDaoProvider = cardDaoProvider;
    this.settingsProvider = settingsProvider;
    this.drawerManagerProvider = drawerManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureProvider = featureProvider;
    this.trackerProvider = trackerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.accountProvider = accountProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.userDaoProvider = userDaoProvider;
    this.profileProvider = profileProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  /**
   * These assignments need MainActivity's fields to stay visible to this package. Making any of
   * them private breaks compilation here.
   */
  public static void injectAnalytics(MainActivity instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  /**
   * Method names follow the provider slot, not the field. injectCardDao sets clientConfig, and
   * injectSettings sets deeplinksProvider.
   */
  public static void injectCardDao(MainActivity instance, ClientConfigStore clientConfig) {
    instance.clientConfig = clientConfig;
  }

  public static void injectSettings(MainActivity instance, ContentUriProvider deeplinksProvider) {
    instance.deeplinksProvider = deeplinksProvider;
  }

  public static void injectDrawerManager(MainActivity instance, DrawerCallback drawerManager) {
    instance.drawerManager = drawerManager;
  }

  public static void injectNetworkClient(MainActivity instance, EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * The parameter type decides what is stored, whatever the method name says. Here a CodeFilter
   * goes into featureAccess.
   */
  public static void injectService(MainActivity instance, CodeFilter featureAccess) {
    instance.featureAccess = featureAccess;
  }

  public static void injectPreferences(MainActivity instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectFeatureFlags(MainActivity instance, JobsRunner jobsRunner) {
    instance.jobsRunner = jobsRunner;
  }

  public static void injectTracker(MainActivity instance, LetterNewsIconFactory letterNewsFactory) {
    instance.letterNewsFactory = letterNewsFactory;
  }

  public static void injectNetworkManager(MainActivity instance,
      NetworkStatusProvider networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectAccount(MainActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectCache(MainActivity instance, Session session) {
    instance.session = session;
  }

  /**
   * smartSurvey is typed SettingsView, and injectRepository is the only method here that sets it.
   */
  public static void injectRepository(MainActivity instance, SettingsView smartSurvey) {
    instance.smartSurvey = smartSurvey;
  }

  public static void injectUserDao(MainActivity instance, TreenodeDao treenodes) {
    instance.treenodes = treenodes;
  }

  /**
   * injectProfile stores an UpdateChecker. Pick the method by the field it writes, not by its
   * name.
   */
  public static void injectProfile(MainActivity instance, UpdateChecker updateChecker) {
    instance.updateChecker = updateChecker;
  }

  public static void injectHistoryDao(MainActivity instance, ViewedElementDao viewedElement) {
    instance.viewedElement = viewedElement;
  }
}
