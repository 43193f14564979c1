/*
 * Writes dependencies straight into MainActivity's fields, with one public static method per
 * field. Each method stores its argument unchanged, with no null check, and replaces any earlier
 * value. The class also holds sixteen DependencyProvider references, set only by the private
 * constructor, and none of its methods reads them. The static setters are therefore the whole
 * injection path here, and callers must pass objects that are already built. Because the setters
 * assign MainActivity's fields directly, those fields must stay visible to this package.
 */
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

public final class MainActivityMembersInjector {
  /**
   * Each provider field is final and set only in the constructor. The sixteen fields are listed in
   * the same alphabetical order as the setters below.
   */
  private final DependencyProvider analyticsProvider;

  private final DependencyProvider clientConfigProvider;

  private final DependencyProvider deeplinksProviderProvider;

  private final DependencyProvider drawerManagerProvider;

  private final DependencyProvider eventBrokerProvider;

  private final DependencyProvider featureAccessProvider;

  private final DependencyProvider intentBuilderProvider;

  private final DependencyProvider jobsRunnerProvider;

  private final DependencyProvider letterNewsFactoryProvider;

  private final DependencyProvider networkManagerProvider;

  private final DependencyProvider prefsProvider;

  private final DependencyProvider sessionProvider;

  private final DependencyProvider smartSurveyProvider;

  private final DependencyProvider treenodesProvider;

  private final DependencyProvider updateCheckerProvider;

  private final DependencyProvider viewedElementProvider;

  /**
   * Only assigns fields, and being private it can be called only from inside this class. Argument
   * order must match the field list: swapping two arguments compiles, since all share the
   * DependencyProvider type, but binds the wrong provider.
   */
  private MainActivityMembersInjector(DependencyProvider analyticsProvider,
      DependencyProvider clientConfigProvider, DependencyProvider deeplinksProviderProvider,
      DependencyProvider drawerManagerProvider, DependencyProvider eventBrokerProvider,
      DependencyProvider featureAccessProvider, DependencyProvider intentBuilderProvider,
      DependencyProvider jobsRunnerProvider, DependencyProvider letterNewsFactoryProvider,
      DependencyProvider networkManagerProvider, DependencyProvider prefsProvider,
      DependencyProvider sessionProvider, DependencyProvider smartSurveyProvider,
      DependencyProvider treenodesProvider, DependencyProvider updateCheckerProvider,
      DependencyProvider viewedElementProvider) {
    this.analyticsProvider = analyticsProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.deeplinksProviderProvider = deeplinksProviderProvider;
    this.drawerManagerProvider = drawerManagerProvider;
    this.eventBrokerProvider = eventBrokerProvider;
    this.featureAccessProvider = featureAccessProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.jobsRunnerProvider = jobsRunnerProvider;
    this.letterNewsFactoryProvider = letterNewsFactoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.smartSurveyProvider = smartSurveyProvider;
    this.treenodesProvider = treenodesProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.viewedElementProvider = viewedElementProvider;
  }

  /**
   * Plain field assignment: calling it twice keeps only the second tracker, and passing null
   * leaves the field null.
   */
  public static void injectAnalytics(MainActivity instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectClientConfig(MainActivity instance, ClientConfigStore clientConfig) {
    instance.clientConfig = clientConfig;
  }

  /**
   * The setter only forwards the value, so renaming here means renaming MainActivity's
   * deeplinksProvider field too.
   */
  public static void injectDeeplinksProvider(MainActivity instance, ContentUriProvider deeplinksProvider) {
    instance.deeplinksProvider = deeplinksProvider;
  }

  /**
   * Accepts any DrawerCallback implementation for the drawerManager field.
   */
  public static void injectDrawerManager(MainActivity instance, DrawerCallback drawerManager) {
    instance.drawerManager = drawerManager;
  }

  public static void injectEventBroker(MainActivity instance, EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * A CodeFilter goes into featureAccess.
   */
  public static void injectFeatureAccess(MainActivity instance, CodeFilter featureAccess) {
    instance.featureAccess = featureAccess;
  }

  /**
   * Static like every setter here, so it needs no instance of this class and no provider to run.
   */
  public static void injectIntentBuilder(MainActivity instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectJobsRunner(MainActivity instance, JobsRunner jobsRunner) {
    instance.jobsRunner = jobsRunner;
  }

  public static void injectLetterNewsFactory(MainActivity instance, LetterNewsIconFactory letterNewsFactory) {
    instance.letterNewsFactory = letterNewsFactory;
  }

  public static void injectNetworkManager(MainActivity instance,
      NetworkStatusProvider networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectPrefs(MainActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectSession(MainActivity instance, Session session) {
    instance.session = session;
  }

  /**
   * smartSurvey is typed SettingsView, and injectSmartSurvey is the only method here that sets it.
   */
  public static void injectSmartSurvey(MainActivity instance, SettingsView smartSurvey) {
    instance.smartSurvey = smartSurvey;
  }

  public static void injectTreenodes(MainActivity instance, TreenodeDao treenodes) {
    instance.treenodes = treenodes;
  }

  /**
   * injectUpdateChecker stores an UpdateChecker.
   */
  public static void injectUpdateChecker(MainActivity instance, UpdateChecker updateChecker) {
    instance.updateChecker = updateChecker;
  }

  public static void injectViewedElement(MainActivity instance, ViewedElementDao viewedElement) {
    // Last of the sixteen setters. A new MainActivity dependency would follow the same shape: a
    // provider field, a constructor parameter and a setter.
    instance.viewedElement = viewedElement;
  }
}
