/*
 * Builds one greenDAO session over a database. For each of the 22 tables it copies the DAO
 * configuration from the supplied map, gives the copy an identity scope of the requested type,
 * creates the DAO on that copy and registers it under its entity class. The configs and DAOs are
 * made once in the constructor and never replaced, so every getter hands out the same DAO for the
 * life of the session. clear() empties the identity scope of every config, which drops the
 * entities this session has cached while leaving the database rows as they are.
 */
package com.evsario.data.db.tables;

import com.evsario.data.model.BankCard;
import com.evsario.data.model.BankCardDao;
import com.evsario.data.model.Request;
import com.evsario.data.model.RequestDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-table configs owned by this session. Each is a clone of the map's entry, so the identity
     * scope it holds belongs only to this session and is what clear() empties.
     */
    private final DaoConfig clientConfigurationDaoConfig;
    private final DaoConfig countryDaoConfig;
    private final DaoConfig emailDaoConfig;
    private final DaoConfig geoMarkerDaoConfig;
    private final DaoConfig geoTypeDaoConfig;
    private final DaoConfig homeScreenItemsDaoConfig;
    private final DaoConfig itemsDaoConfig;
    private final DaoConfig languagesDaoConfig;
    private final DaoConfig locStringsDaoConfig;
    private final DaoConfig offerDaoConfig;
    private final DaoConfig offerStateDaoConfig;
    private final DaoConfig regionsDaoConfig;
    private final DaoConfig roamingPackageDaoConfig;
    private final DaoConfig roamingPackagePostpaidDaoConfig;
    private final DaoConfig roamingServiceDaoConfig;
    private final DaoConfig targetingTemplatesDaoConfig;
    private final DaoConfig tempIdsDaoConfig;
    private final DaoConfig treenodesDaoConfig;
    private final DaoConfig ussCategoriesDaoConfig;
    private final DaoConfig viewedElementDaoConfig;
    private final DaoConfig bankCardDaoConfig;
    private final DaoConfig requestDaoConfig;

    /**
     * One DAO per table, each built on the matching config above and given this session as its
     * owner, so all entity access for that table goes through it.
     */
    private final ClientConfigurationDao clientConfigurationDao;
    private final CountryDao countryDao;
    private final EmailDao emailDao;
    private final GeoMarkerDao geoMarkerDao;
    private final GeoTypeDao geoTypeDao;
    private final HomeScreenItemsDao homeScreenItemsDao;
    private final ItemsDao itemsDao;
    private final LanguagesDao languagesDao;
    private final LocStringsDao locStringsDao;
    private final OfferDao offerDao;
    private final OfferStateDao offerStateDao;
    private final RegionsDao regionsDao;
    private final RoamingPackageDao roamingPackageDao;
    private final RoamingPackagePostpaidDao roamingPackagePostpaidDao;
    private final RoamingServiceDao roamingServiceDao;
    private final TargetingTemplatesDao targetingTemplatesDao;
    private final TempIdsDao tempIdsDao;
    private final TreenodesDao treenodesDao;
    private final UssCategoriesDao ussCategoriesDao;
    private final ViewedElementDao viewedElementDao;
    private final BankCardDao bankCardDao;
    private final RequestDao requestDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below; a missing key makes get
     * return null, the clone() call then throws NullPointerException, and no session is built.
     * type decides what cache each config gets: IdentityScopeType.Session keeps loaded entities by
     * key, so two loads of the same row give the same object, while None keeps nothing.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // The superclass keeps db so the session's DAOs can run their SQL on it.
        super(db);

        // Clone before initIdentityScope so the scope is set up on this session's copy and not on
        // the map entry, which other sessions built from the same map would share.
        clientConfigurationDaoConfig = daoConfigMap.get(ClientConfigurationDao.class).clone();
        clientConfigurationDaoConfig.initIdentityScope(type);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(type);

        emailDaoConfig = daoConfigMap.get(EmailDao.class).clone();
        emailDaoConfig.initIdentityScope(type);

        geoMarkerDaoConfig = daoConfigMap.get(GeoMarkerDao.class).clone();
        geoMarkerDaoConfig.initIdentityScope(type);

        geoTypeDaoConfig = daoConfigMap.get(GeoTypeDao.class).clone();
        geoTypeDaoConfig.initIdentityScope(type);

        homeScreenItemsDaoConfig = daoConfigMap.get(HomeScreenItemsDao.class).clone();
        homeScreenItemsDaoConfig.initIdentityScope(type);

        itemsDaoConfig = daoConfigMap.get(ItemsDao.class).clone();
        itemsDaoConfig.initIdentityScope(type);

        languagesDaoConfig = daoConfigMap.get(LanguagesDao.class).clone();
        languagesDaoConfig.initIdentityScope(type);

        locStringsDaoConfig = daoConfigMap.get(LocStringsDao.class).clone();
        locStringsDaoConfig.initIdentityScope(type);

        offerDaoConfig = daoConfigMap.get(OfferDao.class).clone();
        offerDaoConfig.initIdentityScope(type);

        offerStateDaoConfig = daoConfigMap.get(OfferStateDao.class).clone();
        offerStateDaoConfig.initIdentityScope(type);

        regionsDaoConfig = daoConfigMap.get(RegionsDao.class).clone();
        regionsDaoConfig.initIdentityScope(type);

        roamingPackageDaoConfig = daoConfigMap.get(RoamingPackageDao.class).clone();
        roamingPackageDaoConfig.initIdentityScope(type);

        roamingPackagePostpaidDaoConfig = daoConfigMap.get(RoamingPackagePostpaidDao.class).clone();
        roamingPackagePostpaidDaoConfig.initIdentityScope(type);

        roamingServiceDaoConfig = daoConfigMap.get(RoamingServiceDao.class).clone();
        roamingServiceDaoConfig.initIdentityScope(type);

        targetingTemplatesDaoConfig = daoConfigMap.get(TargetingTemplatesDao.class).clone();
        targetingTemplatesDaoConfig.initIdentityScope(type);

        tempIdsDaoConfig = daoConfigMap.get(TempIdsDao.class).clone();
        tempIdsDaoConfig.initIdentityScope(type);

        treenodesDaoConfig = daoConfigMap.get(TreenodesDao.class).clone();
        treenodesDaoConfig.initIdentityScope(type);

        ussCategoriesDaoConfig = daoConfigMap.get(UssCategoriesDao.class).clone();
        ussCategoriesDaoConfig.initIdentityScope(type);

        viewedElementDaoConfig = daoConfigMap.get(ViewedElementDao.class).clone();
        viewedElementDaoConfig.initIdentityScope(type);

        // BankCard and Request DAOs come from com.evsario.data.model and the rest from this
        // package, but all are set up in the same two steps.
        bankCardDaoConfig = daoConfigMap.get(BankCardDao.class).clone();
        bankCardDaoConfig.initIdentityScope(type);

        requestDaoConfig = daoConfigMap.get(RequestDao.class).clone();
        requestDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, because each constructor takes its
        // finished config and this session.
        clientConfigurationDao = new ClientConfigurationDao(clientConfigurationDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        emailDao = new EmailDao(emailDaoConfig, this);
        geoMarkerDao = new GeoMarkerDao(geoMarkerDaoConfig, this);
        geoTypeDao = new GeoTypeDao(geoTypeDaoConfig, this);
        homeScreenItemsDao = new HomeScreenItemsDao(homeScreenItemsDaoConfig, this);
        itemsDao = new ItemsDao(itemsDaoConfig, this);
        languagesDao = new LanguagesDao(languagesDaoConfig, this);
        locStringsDao = new LocStringsDao(locStringsDaoConfig, this);
        offerDao = new OfferDao(offerDaoConfig, this);
        offerStateDao = new OfferStateDao(offerStateDaoConfig, this);
        regionsDao = new RegionsDao(regionsDaoConfig, this);
        roamingPackageDao = new RoamingPackageDao(roamingPackageDaoConfig, this);
        roamingPackagePostpaidDao = new RoamingPackagePostpaidDao(roamingPackagePostpaidDaoConfig, this);
        roamingServiceDao = new RoamingServiceDao(roamingServiceDaoConfig, this);
        targetingTemplatesDao = new TargetingTemplatesDao(targetingTemplatesDaoConfig, this);
        tempIdsDao = new TempIdsDao(tempIdsDaoConfig, this);
        treenodesDao = new TreenodesDao(treenodesDaoConfig, this);
        ussCategoriesDao = new UssCategoriesDao(ussCategoriesDaoConfig, this);
        viewedElementDao = new ViewedElementDao(viewedElementDaoConfig, this);
        bankCardDao = new BankCardDao(bankCardDaoConfig, this);
        requestDao = new RequestDao(requestDaoConfig, this);

        // registerDao maps each entity class to its DAO inside AbstractDaoSession, so generic
        // session calls such as insert(entity) or load(Email.class, key) can find the right DAO
        // from the entity's class; an entity class left out here can't be used that way.
        registerDao(ClientConfiguration.class, clientConfigurationDao);
        registerDao(Country.class, countryDao);
        registerDao(Email.class, emailDao);
        registerDao(GeoMarker.class, geoMarkerDao);
        registerDao(GeoType.class, geoTypeDao);
        registerDao(HomeScreenItems.class, homeScreenItemsDao);
        registerDao(Items.class, itemsDao);
        registerDao(Languages.class, languagesDao);
        registerDao(LocStrings.class, locStringsDao);
        registerDao(Offer.class, offerDao);
        registerDao(OfferState.class, offerStateDao);
        registerDao(Regions.class, regionsDao);
        registerDao(RoamingPackage.class, roamingPackageDao);
        registerDao(RoamingPackagePostpaid.class, roamingPackagePostpaidDao);
        registerDao(RoamingService.class, roamingServiceDao);
        registerDao(TargetingTemplates.class, targetingTemplatesDao);
        registerDao(TempIds.class, tempIdsDao);
        registerDao(Treenodes.class, treenodesDao);
        registerDao(UssCategories.class, ussCategoriesDao);
        registerDao(ViewedElement.class, viewedElementDao);
        registerDao(BankCard.class, bankCardDao);
        registerDao(Request.class, requestDao);
    }
    
    /**
     * Empties the identity scope of all 22 configs, so later loads build fresh objects from the
     * database instead of returning cached ones; objects already handed out keep their values and
     * database rows are untouched.
     */
    public void clear() {
        clientConfigurationDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        emailDaoConfig.clearIdentityScope();
        geoMarkerDaoConfig.clearIdentityScope();
        geoTypeDaoConfig.clearIdentityScope();
        homeScreenItemsDaoConfig.clearIdentityScope();
        itemsDaoConfig.clearIdentityScope();
        languagesDaoConfig.clearIdentityScope();
        locStringsDaoConfig.clearIdentityScope();
        offerDaoConfig.clearIdentityScope();
        offerStateDaoConfig.clearIdentityScope();
        regionsDaoConfig.clearIdentityScope();
        roamingPackageDaoConfig.clearIdentityScope();
        roamingPackagePostpaidDaoConfig.clearIdentityScope();
        roamingServiceDaoConfig.clearIdentityScope();
        targetingTemplatesDaoConfig.clearIdentityScope();
        tempIdsDaoConfig.clearIdentityScope();
        treenodesDaoConfig.clearIdentityScope();
        ussCategoriesDaoConfig.clearIdentityScope();
        viewedElementDaoConfig.clearIdentityScope();
        bankCardDaoConfig.clearIdentityScope();
        requestDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO made in the constructor, the same instance on every call for
     * this session.
     */
    public BankCardDao getBankCardDao() {
        return bankCardDao;
    }

    public ClientConfigurationDao getClientConfigurationDao() {
        return clientConfigurationDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public EmailDao getEmailDao() {
        return emailDao;
    }

    public GeoMarkerDao getGeoMarkerDao() {
        return geoMarkerDao;
    }

    public GeoTypeDao getGeoTypeDao() {
        return geoTypeDao;
    }

    public HomeScreenItemsDao getHomeScreenItemsDao() {
        return homeScreenItemsDao;
    }

    public ItemsDao getItemsDao() {
        return itemsDao;
    }

    public LanguagesDao getLanguagesDao() {
        return languagesDao;
    }

    public LocStringsDao getLocStringsDao() {
        return locStringsDao;
    }

    public OfferDao getOfferDao() {
        return offerDao;
    }

    public OfferStateDao getOfferStateDao() {
        return offerStateDao;
    }

    public RegionsDao getRegionsDao() {
        return regionsDao;
    }

    public RequestDao getRequestDao() {
        return requestDao;
    }

    public RoamingPackageDao getRoamingPackageDao() {
        return roamingPackageDao;
    }

    public RoamingPackagePostpaidDao getRoamingPackagePostpaidDao() {
        return roamingPackagePostpaidDao;
    }

    public RoamingServiceDao getRoamingServiceDao() {
        return roamingServiceDao;
    }

    public TargetingTemplatesDao getTargetingTemplatesDao() {
        return targetingTemplatesDao;
    }

    public TempIdsDao getTempIdsDao() {
        return tempIdsDao;
    }

    public TreenodesDao getTreenodesDao() {
        return treenodesDao;
    }

    public UssCategoriesDao getUssCategoriesDao() {
        return ussCategoriesDao;
    }

    /**
     * The field is final and set in the constructor, so none of these getters needs a null check.
     */
    public ViewedElementDao getViewedElementDao() {
        return viewedElementDao;
    }

}
