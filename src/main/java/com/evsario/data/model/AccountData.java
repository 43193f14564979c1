/*
 * Holds one subscriber's account reply, parsed from an XML element and kept as a single cached,
 * serialized instance. The XML constructor first checks the reply's direct error children, then
 * runs one loader per section; each loader fills only its own fields, and each loader except
 * loadAccount and loadEmail takes the first matching descendant found anywhere in the tree.
 * writeExternal and readExternal define the stored format and must stay in step entry by entry. A
 * static cache is filled lazily from preferences by getStored, replaced by save and dropped by
 * clearStored. Lookup methods match service and price plan socs against tree codes through the
 * Room items DAO.
 */
package com.evsario.data.model;

import android.text.TextUtils;

import app.prefs.AppPrefs;
import app.prefs.Preferences;
import app.component.DataComponent;
import app.log.AppLog;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;
import billing.plan.PricePlan2;
import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.StringUtils;

import com.evsario.data.db.RoomDB;
import com.evsario.data.db.tables.TargetingTemplates;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AccountData implements Externalizable {

    /**
     * Stored instances are read back through Java serialization, so changing this value makes data
     * saved under the old value unreadable.
     */
    private static final long serialVersionUID = 6352676752377454292L;
    /**
     * 30 minutes expressed as seconds, i.e. 1800; used when the reply lacks the session limit tag
     * or its text does not parse.
     */
    private static final long SESSION_LIMIT_DEFAULT_VALUE = TimeUnit.MINUTES.toSeconds(30);

    /**
     * Process-wide cache shared by getStored, save and clearStored.
     */
    private static AccountData accountData = null;

	public String msisdn;
	public String IIN = "undefined";

	public String type;
	public String accountType;
	public String heMSISDN;
    public String segment;
    public Integer testGroupAB;
    /**
     * Taken from the region preference when the object is constructed and replaced only when the
     * reply has a marketCode tag; it is not written by writeExternal, so a restored instance
     * carries the region current at restore time.
     */
    public String marketCode = AppPrefs.getRegion();
    public boolean offerState = false;
    /**
     * Keeps the 1800 default until loadSessionLimit finds a parsable value; not serialized, so
     * restored instances always start at 1800.
     */
    public double sessionLimitedSeconds = SESSION_LIMIT_DEFAULT_VALUE;
    public Email email;
    public boolean isLTEAvailable;
    public boolean isMain = true;
    public boolean isEsim = false;
    public Arpu arpu;
    public NotifLinkRequest notifLinkRequest = null;
    public SummaryBalanceData summaryBalanceData = null;
    /**
     * Filled from the nested cryptedNumber tag of the medalia element and copied into preferences
     * by save.
     */
    public String medalliaCryptedNumber = "";
    /**
     * Both popup values are parsed with 0 as the fallback and are written and read as plain ints
     * at the end of the stored format.
     */
    public int showPromoSmsPopup = 0;
    public int showPromoSmsPopupAt = 0;

    public List<Account> accounts = new ArrayList<>();
    public List<Accumulator> accumulators = new ArrayList<>();
    public List<PricePlan> pricePlans = new ArrayList<>();
    public List<Service> currentServices = new ArrayList<>();
    public List<Service> availableServices = new ArrayList<>();
    public List<com.evsario.data.ussdmenu.Error> errors = new ArrayList<>();
    public List<Account> laInvites = new ArrayList<>();

    public Balances balances = null;
    public PromisedPayment promisedPayment = null;
    public com.evsario.data.ussdmenu.Error error;
    public FreemiumMessage freemiumMessage = null;
    public long analyticId = 0;
    public Gbs gbs = null;
    public Subscriber subscriber;
    public State state;

    /**
     * Not written by writeExternal, so a restored instance always has an empty list here even when
     * the saved one had templates.
     */
    public transient List<TargetingTemplates> targetingTemplates = new ArrayList<>();
    /**
     * Required by Externalizable: deserialization creates the object through this constructor,
     * runs the field initializers, then readExternal overwrites the stored fields.
     */
    public AccountData() {
    }

    /**
     * Parses a full reply element; when parsing stops early every field keeps its initializer
     * value, e.g. empty lists and a session limit of 1800.
     */
    public AccountData(Element xml) {
        // a top-level error with a non-zero code stops parsing
        final NodeList errorList = xml.getChildNodes();
        // Only direct children are scanned, and only the first error child decides: the break
        // skips any later error children.
        for (int i = 0; i < errorList.getLength(); i++) {
            Node node = errorList.item(i);
            if (!node.getNodeName().equals("error")) {
                continue;
            }
            error = com.evsario.data.ussdmenu.Error.newBuilder().parseElement((Element) node);
            if (error.getCode() != 0) {
                return;
            }
            // A code-0 error stays in the error field, and hasNoBlockingError treats it as not
            // blocking.
            break;
            }

        // Each loader writes separate fields and none reads what another produced, so their order
        // only affects which log lines appear first.
        loadBalances(xml);
        loadPromisedPayment(xml);
        loadAccount(xml);
        loadAccounts(xml);
        loadAccumulators(xml);
        loadPricePlans(xml);
        loadCurrentServices(xml);
        loadAvailableServices(xml);
        loadErrors(xml);
        loadSessionLimit(xml);

        loadTargetingTemplates(xml);
        loadEmail(xml);
        loadLte(xml);
        loadFreemiumMessage(xml);
        loadAnalyticId(xml);
        loadArpu(xml);
        loadNotifLinkRequest(xml);
        loadSummaryBalanceData(xml);
        loadGbs(xml);
        loadLaInvites(xml);
    }

	private void loadBalances(Element parent) {
		final NodeList balancesList = parent.getElementsByTagName("balances");
		if (balancesList.getLength() == 0) {
			return;
		}
        // Only the first balances element in document order is used; any others are ignored.
        balances = Balances.builder((Element) balancesList.item(0)).build();
	}

	private void loadAccount(Element parent) {
		final NodeList accountList = parent.getElementsByTagName("account");
		if (accountList.getLength() == 0) {
			return;
        }

        // Only direct children of the first account element are read; unknown tag names are
        // skipped silently.
        final NodeList accountItems = ((Element) accountList.item(0)).getChildNodes();
        for (int j = 0; j < accountItems.getLength(); j++) {
            final Node item = accountItems.item(j);
            // Tags from msisdn through heMSISDN match the name exactly, while the later ones
            // compare ignoring case.
            if (item.getNodeName().equals("msisdn")) {
                msisdn = item.getTextContent();
                if (msisdn != null) {
                    //remove all non-digits
                    msisdn = msisdn.replaceAll("[^0-9]+", "");
                }
            } else if (item.getNodeName().equals("subscriber")) {
                subscriber = new Subscriber().fromXml((Element) item);
            } else if (item.getNodeName().equals("state")) {
                state = new State().fromXml((Element) item);
            } else if (item.getNodeName().equals("type")) {
                type = item.getTextContent();
                // DOM getAttribute returns an empty string rather than null when the attribute is
                // missing.
                accountType = ((Element) item).getAttribute("accountType");
            } else if (item.getNodeName().equals("heMSISDN")) {
                heMSISDN = item.getTextContent();
            } else if (item.getNodeName().equalsIgnoreCase("segment")) {
                segment = item.getTextContent();
            } else if (item.getNodeName().equalsIgnoreCase("marketCode")) {
                marketCode = item.getTextContent();
            } else if(item.getNodeName().equalsIgnoreCase("offerState")){
                offerState = ParseUtils.parseBoolean(item.getTextContent(),false);
            } else if (item.getNodeName().equalsIgnoreCase("isMain")) {
                isMain = ParseUtils.parseBoolean(item.getTextContent(),false);
            } else if ( item.getNodeName().equalsIgnoreCase("testGroupAB") ) {
                // Unlike the neighbouring fields this uses Integer.parseInt directly, so
                // non-numeric text throws NumberFormatException out of the constructor instead of
                // falling back to a default.
                testGroupAB = Integer.parseInt( item.getTextContent().trim() );
            } else if (item.getNodeName().equalsIgnoreCase("show_promo_sms_popup")) {
                showPromoSmsPopup = ParseUtils.parseInt(item.getTextContent(), 0);
            } else if (item.getNodeName().equalsIgnoreCase("show_promo_sms_popup_at")) {
                showPromoSmsPopupAt = ParseUtils.parseInt(item.getTextContent(), 0);
            } else if (item.getNodeName().equalsIgnoreCase("isEsim")) {
                isEsim = ParseUtils.parseBoolean(item.getTextContent(),false);
            } else if (item.getNodeName().equalsIgnoreCase("iin")) {
                IIN = item.getTextContent();
            } else if (item.getNodeName().equalsIgnoreCase("medalia")) {
                medalliaCryptedNumber = XmlMapper.getTagText("cryptedNumber", (Element) item);
            }
		}
	}

	private void loadAccounts(Element parent) {
		final NodeList accountsList = parent.getElementsByTagName("accounts");
		if (accountsList.getLength() == 0) {
			return;
		}
		// Collects account elements at any depth under the first accounts element, in document
		// order.
		final NodeList account = ((Element) accountsList.item(0)).getElementsByTagName("account");
		if (account.getLength() == 0) {
			return;
		}
		for (int i = 0; i < account.getLength(); i++) {
			final Account account_ = new Account().fromXml((Element) account.item(i));
			accounts.add(account_);
		}
	}

	/**
	 * Accumulators are parsed in document order and then reordered by their type's position in
	 * Balances.BALANCE_TYPES.
	 */
	private void loadAccumulators(Element parent) {
		final NodeList accumulators_ = parent.getElementsByTagName("accumulators");
		if (accumulators_.getLength() == 0) {
			return;
		}
		final NodeList accumulator = ((Element) accumulators_.item(0)).getElementsByTagName("accumulator");
		for (int i = 0; i < accumulator.getLength(); i++) {
			accumulators.add(new Accumulator().fromXml((Element) accumulator.item(i)));
		}

		//sort by accumulator type according to Balances.BALANCE_TYPES
		Collections.sort(accumulators, new Comparator<Accumulator>() {
			private final List<String> types = new ArrayList<>(Arrays.asList(Balances.BALANCE_TYPES));

			@Override
			public int compare(Accumulator lhs, Accumulator rhs) {
				if (lhs == null) {
					return -1;
				}

				return Integer.compare(types.indexOf(lhs.type), types.indexOf(rhs.type));
			}
		});
	}

	private void loadPricePlans(Element parent) {
		final NodeList priceplans = parent.getElementsByTagName("pricePlans");
		if (priceplans.getLength() == 0) {
			return;
		}
		// Each list element under the first pricePlans element becomes one PricePlan, in document
		// order.
		final NodeList list = ((Element) priceplans.item(0)).getElementsByTagName("list");
		for (int i = 0; i < list.getLength(); i++) {
			pricePlans.add(new PricePlan().fromXml((Element) list.item(i)));
		}
	}

	private void loadCurrentServices(Element parent) {
		final NodeList services = parent.getElementsByTagName("currentServices");
		if (services.getLength() == 0) {
			return;
		}
		// Current and available services use the same list-element layout, read from their own
		// parent tag.
		final NodeList service = ((Element) services.item(0)).getElementsByTagName("list");
		for (int i = 0; i < service.getLength(); i++) {
			currentServices.add(new Service().fromXml((Element) service.item(i)));
		}
	}



	private void loadAvailableServices(Element parent) {
		final NodeList services = parent.getElementsByTagName("availableServices");
		if (services.getLength() == 0) {
			return;
		}
		final NodeList service = ((Element) services.item(0)).getElementsByTagName("list");
		for (int i = 0; i < service.getLength(); i++) {
			availableServices.add(new Service().fromXml((Element) service.item(i)));
		}
	}

	private void loadErrors(Element parent) {
		final NodeList errors_ = parent.getElementsByTagName("errors");
		if (errors_.getLength() == 0) {
			return;
		}
		// These errors are kept only for inspection; hasNoBlockingError looks at the single
		// top-level error field, not at this list.
		final NodeList error = ((Element) errors_.item(0)).getElementsByTagName("error");
		for (int i = 0; i < error.getLength(); i++) {
			errors.add(com.evsario.data.ussdmenu.Error.newBuilder().parseElement((Element) error.item(i)));
		}

	}

	private void loadPromisedPayment(Element parent) {
		final NodeList promisedPayments = parent.getElementsByTagName("promisedPayment");
		if (promisedPayments.getLength() == 0) {
			return;
		}

		final Element promised = (Element) promisedPayments.item(0);
		promisedPayment = new PromisedPayment().fromXml(promised);
	}

	private void loadEmail(Element xml) {
		// Unlike the other loaders, this hands the whole reply element to Email and runs whether
		// or not an email tag exists.
		email = new Email().fromXml(xml);
	}

	private void loadLte(Element xml) {
        final NodeList lte = xml.getElementsByTagName("lte");
        if (lte.getLength() == 0) {
            return;
        }
        final Element lte0 = (Element) lte.item(0);
        // A missing isAvailable attribute yields an empty string, which is parsed with false as
        // the fallback.
        isLTEAvailable = ParseUtils.parseBoolean(lte0.getAttribute("isAvailable"), false);
    }

	private void loadTargetingTemplates(Element parent) {
		final NodeList tts = parent.getElementsByTagName("TARGETING_TEMPLATES");
		if (tts.getLength() == 0) {
			return;
		}

		final Element tts0 = (Element) tts.item(0);
		// Items carry the same tag name as their container; getElementsByTagName on tts0 returns
		// descendants only, so the container itself is not added.
		final NodeList tt = tts0.getElementsByTagName("TARGETING_TEMPLATES");
		for (int i = 0; i < tt.getLength(); i++) {
			targetingTemplates.add(TargetingTemplates.Companion.fromXml((Element) tt.item(i)));
		}
	}

    private void loadFreemiumMessage(Element xml) {

        final NodeList freemium = xml.getElementsByTagName("freemium");
        if (freemium.getLength() == 0) {
            return;
        }

        final Element freemiumTag = (Element) freemium.item(0);
        freemiumMessage = new FreemiumMessage().fromXml(freemiumTag);
    }

    private void loadAnalyticId(Element xml) {
        final NodeList analyticIds = xml.getElementsByTagName("analyticId");
        if (analyticIds.getLength() == 0) {
            return;
        }
        final Element analyticIdElement = (Element) analyticIds.item(0);
        // Text that does not parse leaves analyticId at 0.
        analyticId = ParseUtils.parseLong(analyticIdElement.getTextContent(), 0L);
    }

    private void loadArpu(Element xml) {
        final NodeList arpuList = xml.getElementsByTagName("arpu");
        if (arpuList.getLength() == 0) {
            return;
        }

        final Element arpuElement = (Element) arpuList.item(0);
        arpu = new Arpu().fromXml(arpuElement);
    }

    private void loadNotifLinkRequest(Element xml){
        final NodeList notifLinkRequestList = xml.getElementsByTagName("notifLinkRequest");
        if( notifLinkRequestList.getLength() == 0) {
           return;
        }

        Element notifLinkRequestElement = (Element) notifLinkRequestList.item(0);

        // An empty element leaves the field null; the same rule applies to summaryBalanceData and
        // gbs below.
        if(notifLinkRequestElement.hasChildNodes()){
            this.notifLinkRequest =
                    new NotifLinkRequest().fromXml(notifLinkRequestElement);
        }
    }

    private void loadSummaryBalanceData(Element xml){
        final NodeList summaryBalanceDataList = xml.getElementsByTagName("summaryBalanceData");
        if( summaryBalanceDataList.getLength() == 0) {
            return;
        }

        Element summaryBalanceDataElement = (Element) summaryBalanceDataList.item(0);

        if(summaryBalanceDataElement.hasChildNodes()){
            this.summaryBalanceData =
                    new SummaryBalanceData().fromXml(summaryBalanceDataElement);
        }
    }

    private void loadGbs(final Element xml) {
        final NodeList gbs = xml.getElementsByTagName("gbs");
        if (gbs.getLength() == 0) {
            return;
        }
        final Element gbs0 = (Element) gbs.item(0);
        if (gbs0.hasChildNodes()) {
            this.gbs = new Gbs().fromXml(gbs0);
        }
    }

    private void loadLaInvites(final Element parent) {
        final NodeList laInvites = parent.getElementsByTagName("LAInvites");
        if (laInvites.getLength() == 0) {
            return;
        }

        final NodeList accountList = ((Element) laInvites.item(0)).getElementsByTagName("account");
        if (accountList.getLength() == 0) {
            return;
        }

        for (int i = 0; i < accountList.getLength(); i++) {
            Account account = new Account().fromXml((Element) accountList.item(i));
            this.laInvites.add(account);
        }
    }

    private void loadSessionLimit(Element xml) {
        final NodeList sessionLimits = xml.getElementsByTagName("sessionLimitedSeconds");
        if (sessionLimits.getLength() == 0) {
            // Logged at error level; sessionLimitedSeconds keeps the 1800 default.
            AppLog.error("server has not returned session limit");
            return;
        }
        final Element sectionLimitEl = (Element) sessionLimits.item(0);
        // Example: "900" gives 900.0; with text that fails to parse, SESSION_LIMIT_DEFAULT_VALUE
        // is passed as the fallback.
        sessionLimitedSeconds = ParseUtils.parseDouble(sectionLimitEl.getTextContent(), SESSION_LIMIT_DEFAULT_VALUE);
        AppLog.error(sectionLimitEl.getTextContent() + ": " + sessionLimitedSeconds);
    }

	@Override
	public String toString() {
		// Prints only the identity, state and list fields; describe prints a different selection
		// of the scalar fields.
		return "AccountData{" +
				"msisdn='" + msisdn + '\''
				+ ", subscriber='" + subscriber + '\''
				+ ", state='" + state + '\''
				+ ", type='" + type + '\''
				+ ", heMSISDN='" + heMSISDN + '\''
                + ", segment='" + segment + '\''
				+ ", accounts=" + accounts
				+ ", accumulators=" + accumulators
				+ ", pricePlans=" + pricePlans
				+ ", currentServices=" + currentServices
				+ ", availableServices=" + availableServices
				+ ", errors=" + errors
				+ ", balances=" + balances
				+ ", promisedPayment=" + promisedPayment
				+ ", error=" + error
				+ '}';
	}

    @Override
    public void writeExternal(ObjectOutput out_) throws IOException {
        // Each write is paired with a read at the same position in readExternal, so reordering,
        // inserting or changing the type of any entry here needs the same change there.
        // marketCode, offerState, sessionLimitedSeconds, freemiumMessage and targetingTemplates
        // are not written.
        final DelegatingObjectOutput out = new DelegatingObjectOutput(out_);
        out.writeUTF(msisdn);
        out.writeObject(subscriber);
        out.writeObject(state);
        out.writeUTF(type);
        out.writeUTF(accountType);
        out.writeUTF(heMSISDN);
        out.writeUTF(segment);
        out.writeObject(balances);
        out.writeObject(promisedPayment);
        out.writeObject(error);
        ParseUtils.writeList(accounts, out);
        ParseUtils.writeList(accumulators, out);
        ParseUtils.writeList(pricePlans, out);
        ParseUtils.writeList(currentServices, out);
        ParseUtils.writeList(availableServices, out);
        ParseUtils.writeList(errors, out);
        out.writeObject(email);
        out.writeBoolean(isLTEAvailable);
        out.writeLong(analyticId);
        out.writeObject(arpu);
        // readExternal reads this slot through readNotifLinkRequest, which also accepts a
        // PricePlan2 object placed before it.
        out.writeObject(notifLinkRequest);
        out.writeBoolean(isMain);
        out.writeBoolean(isEsim);
        out.writeObject(testGroupAB);
        out.writeUTF(IIN);
        out.writeObject(summaryBalanceData);
        out.writeObject(gbs);
        ParseUtils.writeList(laInvites, out);
        out.writeUTF(medalliaCryptedNumber);
        out.writeInt(showPromoSmsPopup);
        out.writeInt(showPromoSmsPopupAt);
    }

    @Override
    public void readExternal(ObjectInput in_) throws IOException, ClassNotFoundException {
		// Reads straight from the given stream, without the DelegatingObjectOutput wrapper used
		// when writing.
		msisdn = in_.readUTF();
		subscriber = (Subscriber) in_.readObject();
		state = (State) in_.readObject();
		type = in_.readUTF();
		accountType = in_.readUTF();
		heMSISDN = in_.readUTF();
        segment = in_.readUTF();
        balances = (Balances) in_.readObject();
		promisedPayment = (PromisedPayment) in_.readObject();
        error = (com.evsario.data.ussdmenu.Error) in_.readObject();
        accounts = ParseUtils.readList(in_);
        accumulators = ParseUtils.readList(in_);
        pricePlans = ParseUtils.readList(in_);
        currentServices = ParseUtils.readList(in_);
        availableServices = ParseUtils.readList(in_);
        errors = ParseUtils.readList(in_);
        email = (Email) in_.readObject();
        isLTEAvailable = in_.readBoolean();
        analyticId = in_.readLong();
        arpu = (Arpu) in_.readObject();
        notifLinkRequest = readNotifLinkRequest( in_ );
        isMain = in_.readBoolean();
        isEsim = in_.readBoolean();
        testGroupAB = (Integer) in_.readObject();
        IIN = in_.readUTF();
        summaryBalanceData = (SummaryBalanceData) in_.readObject();
        gbs = (Gbs) in_.readObject();
        laInvites = ParseUtils.readList(in_);
        medalliaCryptedNumber = in_.readUTF();
		showPromoSmsPopup = in_.readInt();
		showPromoSmsPopupAt = in_.readInt();
    }

    /**
     * Reads one object at the notifLinkRequest slot; anything that is not a PricePlan2 is cast
     * directly, so null stays null and an object of another type throws ClassCastException.
     */
    private NotifLinkRequest readNotifLinkRequest( final ObjectInput in ) throws IOException, ClassNotFoundException {
        final Object possibleSubscriptionData = in.readObject();
        if ( possibleSubscriptionData instanceof PricePlan2 ) {
            // older data: skip this object, the next one is notifLinkRequest
            return (NotifLinkRequest) in.readObject();
        } else {
            return (NotifLinkRequest) possibleSubscriptionData;
        }
    }

	/**
	 * clear stored object
	 */
	public static void clearStored() {
		// Only the in-memory copy is dropped; the preferences entry remains, so the next getStored
		// call reads it back while credentials are present.
		accountData = null;
	}

    /**
     * Has the side effect of calling getStored, which may deserialize and cache the stored object.
     */
    public static boolean isStored() {
        return getStored() != null;
    }

	/**
	 * Credentials are checked before the cache, so with an empty login or password this returns
	 * null even when an instance is cached. If preferences return null, the cache stays null and
	 * the next call tries again.
	 */
	public static AccountData getStored() {
        final Preferences prefs = DataComponent.getComponent().getPrefs();
        if (!hasCredentials(prefs)) {
            return null;
        }
        if (accountData == null) {
            accountData = (AccountData) prefs.getSerializable("KEY_ACCOUNT_DATA");
        }
        return accountData;
    }

    public static boolean hasCredentials(final Preferences prefs) {
        // TextUtils.isEmpty is true for both null and "", so either missing value counts as no
        // credentials.
        return !TextUtils.isEmpty(prefs.getLogin()) && !TextUtils.isEmpty(prefs.getPassword());
    }

    /**
     * Persists this object, copies msisdn into the current ctn, and replaces the cache. getStored
     * then returns this same instance without deserializing it.
     */
    public void save() {
        final Preferences prefs = DataComponent.getComponent().getPrefs();
        // Written to preferences before the cache is replaced, so getStored and the stored copy
        // refer to the same data once this returns.
        prefs.putSerializable("KEY_ACCOUNT_DATA", this);
        prefs.setCurrentCtn(msisdn);
        prefs.setMedalliaCryptedNumber(this.medalliaCryptedNumber);
        AccountData.accountData = this;
    }
    
    public String describe() {
        // Locale.US keeps the decimal point fixed, e.g. 1800 seconds prints as "1800.00"; %n uses
        // the platform line separator.
        return String.format(Locale.US, "msisdn: %s%n" +
                "subscriber: %s%n" +
                "state: %s%n" +
                "type: %s%n" +
                "accountType: %s%n" +
                "heMSISDN: %s%n" +
                "segment: %s%n" +
                "marketCode: %s%n" +
                "offerState: %b%n" +
                "sessionLimitedSeconds: %.2f%n" +
                "email: %s%n" +
                "isLTEAvailable: %b%n" +
                "isMain: %b%n" +
                "isEsim: %b%n" +
                "IIN: %s%n",
                msisdn,
                subscriber,
                state,
                type,
                accountType,
                heMSISDN,
                segment,
                marketCode,
                offerState,
                sessionLimitedSeconds, 
                email,
                isLTEAvailable,
                isMain,
                isEsim,
                IIN
                );
    }

    /**
     * Returns the first current service, in list order, whose soc the DAO reports for this tree
     * code; each service costs one database query, and null means no match.
     */
    public Service findCurrentService(final String treeCode) {
        for(Service cs: currentServices) {
            if(RoomDB.Companion.getInstance().itemsDao().containsCardSoc(treeCode,cs.soc)) {
                return cs;
            }
        }
        return null;
    }

    /**
     * Same lookup as findCurrentService but over availableServices.
     */
    public Service findAvailableService(String treeCode) {
        for (Service available : availableServices) {
            if (RoomDB.Companion.getInstance().itemsDao().containsCardSoc(treeCode, available.soc)) {
                return available;
            }
        }
        return null;
    }

    public boolean hasAvailableService(final String treeCode) {
        return findAvailableService(treeCode) != null;
    }

    /**
     * A null or empty tree code counts as matching. Both lists are walked by index up to the
     * longer length, checking the available service before the price plan at each index; e.g. 3
     * services and 1 plan give 3 rounds, and only the first also checks a plan. Empty socs are
     * skipped without a database query.
     */
    public boolean hasServiceMatching(final String treeCode) {
        if (TextUtils.isEmpty(treeCode)) {
            return true;
        }

        final int count = Math.max(availableServices.size(), pricePlans.size());
        for (int i = 0; i < count; i++) {
            final Service available = availableServices != null && i < availableServices.size()
                    ?  availableServices.get(i) : null;
            final PricePlan pricePlan = pricePlans != null && i < pricePlans.size()
                    ?  pricePlans.get(i) : null;

            //check available services and price plans 'soc's.
            final String availableSoc = available != null ? StringUtils.emptyIfNull(available.soc) : "";
            if (!availableSoc.isEmpty() && RoomDB.Companion.getInstance().itemsDao().containsCardSoc(treeCode, availableSoc)) {
                return true;
            }
            final String pricePlanSoc =  pricePlan != null ? StringUtils.emptyIfNull(pricePlan.soc) : "";
            if (!pricePlanSoc.isEmpty() && RoomDB.Companion.getInstance().itemsDao().containsCardSoc(treeCode, pricePlanSoc)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty tree code returns null without touching the database; a null tree code throws
     * NullPointerException at isEmpty.
     */
    public PricePlan findPricePlan(String treeCode) {
        if (treeCode.isEmpty()) {
            return null;
        }

        for (PricePlan pricePlan : pricePlans) {
            if (RoomDB.Companion.getInstance().itemsDao().containsCardSoc(treeCode, pricePlan.soc)) {
                return pricePlan;
            }
        }
        return null;
    }

    /**
     * Compares socs directly, ignoring case, with no DAO lookup; price plans are searched before
     * available services, and -1.0 is returned when neither has the soc.
     */
    public Double getPrice(String soc) {
        for (BaseService pricePlan : pricePlans) {
            if (pricePlan.soc.equalsIgnoreCase(soc)) {
                return pricePlan.price;
            }
        }
        for (BaseService availableService : availableServices) {
            if (availableService.soc.equalsIgnoreCase(soc)) {
                return availableService.price;
            }
        }
        return -1.0;
    }
    
    /**
     * A matching price plan wins over an available service. A current plan shows duePriceText, any
     * other plan priceText, and a non-empty periodicity is appended after a slash, e.g. "1990" and
     * "month" give "1990/month". Services always use duePriceText, and "" means neither matched.
     */
    public String getPriceText(final String itemCode) {
    	final PricePlan pricePlan = findPricePlan(itemCode);
    	if (pricePlan != null) {
    		return pricePlan.current ? (TextUtils.isEmpty(pricePlan.periodicity)
                        ? pricePlan.duePriceText
                        : String.format(Locale.US, "%s/%s", pricePlan.duePriceText, pricePlan.periodicity))
                    : (TextUtils.isEmpty(pricePlan.periodicity)
                        ? pricePlan.priceText : String.format(Locale.US, "%s/%s", pricePlan.priceText, pricePlan.periodicity));
    	}
    	
    	final Service service = findAvailableService(itemCode);
    	if (service != null) {
    		return TextUtils.isEmpty(service.periodicity)
                    ? service.duePriceText
                    : String.format(Locale.US, "%s/%s", service.duePriceText, service.periodicity);
    	}
    	return "";
    }

    /**
     * Checks if user is a target of segment marked with segment flag
     */
    public boolean isSegmentFlagSet(){
        // Parses segment as an int with 0 as the fallback and tests the bit with value 2: "3"
        // gives true, "4" gives false, and null or non-numeric text gives false.
        return (ParseUtils.parseInt(segment, 0) & 2) != 0;
    }

    public boolean isCurrentPricePlan(String itemCode) {
    	// Compares the current plan's soc with itemCode directly, ignoring case, whereas
    	// findPricePlan matches through the DAO.
    	final PricePlan pricePlan = getCurrentPricePlan();
    	return pricePlan != null ? pricePlan.soc.equalsIgnoreCase(itemCode) : false;
    }

    /**
     * When several plans are flagged current, the first in list order wins; null means none is
     * flagged.
     */
    public PricePlan getCurrentPricePlan() {
        for (PricePlan pp : pricePlans) {
            if (pp.current) {
                return pp;
            }
        }
        return null;
    }

    /**
     * Same search as findCurrentService, reduced to whether a match exists.
     */
    public boolean hasCurrentService(String treeCode) {
        for(Service cs: currentServices) {
            if( RoomDB.Companion.getInstance().itemsDao().containsCardSoc(treeCode,cs.soc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares fields that writeExternal does not store, including the transient
     * targetingTemplates, so a restored copy can differ from the instance that was saved.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountData that = (AccountData) o;
        return offerState == that.offerState
                && Double.compare(sessionLimitedSeconds, that.sessionLimitedSeconds) == 0
                && isLTEAvailable == that.isLTEAvailable
                && isMain == that.isMain
                && isEsim == that.isEsim
                && analyticId == that.analyticId
                && Objects.equals(msisdn, that.msisdn)
                && Objects.equals(subscriber, that.subscriber)
                && Objects.equals(state, that.state)
                && Objects.equals(type, that.type)
                && Objects.equals(accountType, that.accountType)
                && Objects.equals(heMSISDN, that.heMSISDN)
                && Objects.equals(segment, that.segment)
                && Objects.equals(testGroupAB, that.testGroupAB)
                && Objects.equals(marketCode, that.marketCode)
                && Objects.equals(email, that.email)
                && Objects.equals(IIN, that.IIN)
                && Objects.equals(arpu, that.arpu)
                && Objects.equals(notifLinkRequest, that.notifLinkRequest)
                && Objects.equals(medalliaCryptedNumber, that.medalliaCryptedNumber)
                && Objects.equals(summaryBalanceData,that.summaryBalanceData)
                && Objects.equals(accounts, that.accounts)
                && Objects.equals(accumulators, that.accumulators)
                && Objects.equals(pricePlans, that.pricePlans)
                && Objects.equals(currentServices, that.currentServices)
                && Objects.equals(availableServices, that.availableServices)
                && Objects.equals(errors, that.errors)
                && Objects.equals(laInvites, that.laInvites)
                && Objects.equals(targetingTemplates, that.targetingTemplates)
                && Objects.equals(balances, that.balances)
                && Objects.equals(promisedPayment, that.promisedPayment)
                && Objects.equals(error, that.error)
                && Objects.equals(freemiumMessage, that.freemiumMessage)
                && Objects.equals(gbs, that.gbs)
				&& Integer.valueOf(showPromoSmsPopup).equals((that.showPromoSmsPopup))
				&& Integer.valueOf(showPromoSmsPopupAt).equals(that.showPromoSmsPopupAt);
    }

    @Override
    public int hashCode() {
        // Hashes every field equals compares except showPromoSmsPopup and showPromoSmsPopupAt;
        // because the hashed fields are a subset, equal objects still produce equal hashes.
        return Objects.hash(msisdn, subscriber, state, type, accountType, heMSISDN, segment, testGroupAB, marketCode,
                offerState, sessionLimitedSeconds, email, isLTEAvailable,isMain,isEsim,IIN, arpu, notifLinkRequest,
                medalliaCryptedNumber, summaryBalanceData, accounts, accumulators, pricePlans, currentServices,
                availableServices, errors, laInvites, targetingTemplates, balances, promisedPayment, error, freemiumMessage, analyticId, gbs);
    }

    public String getMsisdnOrDefault() {
        // Falls back to the login preference when msisdn is null or empty, including when digit
        // stripping left nothing.
        return TextUtils.isEmpty(msisdn) ? AppPrefs.getLogin() : msisdn;
    }

    /**
     * True when any balance has id "900"; comparing from the literal side keeps a null id from
     * throwing.
     */
    public boolean hasBalance900() {
        if (this.balances != null) {
            if (this.balances.balancesList != null) {
                for (Balance balance : this.balances.balancesList) {
                    if ("900".equals(balance.id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

	public boolean isMainAccount() {
    	return isMain;
	}

	/**
	 * True when the line's state is {@link State#ACTIVE}; a reply without a state is not active.
	 */
	public boolean isActive() {
		return state != null && State.ACTIVE.equals(state.state);
	}

	public boolean hasNoBlockingError() {
		// Only the single top-level error is consulted: no error, code 0 or code 22 count as not
		// blocking, and the errors list is ignored.
		return this.error == null || this.error.getCode() == 0 || this.error.getCode() == 22;
	}
}
