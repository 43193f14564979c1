/*
 * Holds the text of a user interface as a flat set of private String fields, each read through its
 * own getter and written through its own setter, with no other logic. No initializer or
 * constructor assigns anything, so every field starts as Java's default null. Whatever fills the
 * object must call each setter it needs, and a getter called first returns null. No setter touches
 * a second field, so fields with similar names never share storage. Accessor names drop the
 * field's leading underscore and capitalize the next letter, so a field named _yes is reached
 * through getYes and setYes.
 */
package com.evsario.parus.models;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. Combined with
 * public get/set pairs, an instance can be created empty and filled one value at a time in any
 * order. No field is final and no method checks state, so any holder of a reference can replace
 * any text at any moment; the last setter call wins. No method synchronizes or copies anything.
 * Because String is immutable, a caller holding a value it passed in cannot change what this
 * object later returns.
 */
public class UILocalization {

	/**
	 * Seven weekday short-name fields, one per day from Monday to Sunday, each independent of the
	 * others. Nothing here maps a day number or a java.time value to one of them, so code that
	 * needs a lookup by day must choose the getter itself. Their accessors are not declared in
	 * weekday order: the Wednesday and Thursday pairs sit far below the Friday to Sunday pairs, so
	 * searching by name finds them faster than scrolling.
	 */
	private String _mondayShortName;
	private String _tuesdayShortName;
	private String _wednesdayShortName;
	private String _thursdayShortName;
	private String _fridayShortName;
	private String _saturdayShortName;
	private String _sundayShortName;
	/**
	 * Short single-word texts. An unset value reads back as null, not as an empty string, so code
	 * that concatenates or measures one of these without a null check fails for any text the
	 * loader did not supply. For example, getYes().length() throws NullPointerException when
	 * setYes was never called.
	 */
	private String _create;
	private String _yes;
	private String _no;
	/**
	 * Fields whose names end in Message hold whole sentences, but the class treats them exactly
	 * like short labels. Nothing here substitutes placeholders, trims whitespace or limits length,
	 * so a value is returned exactly as it was set, including any line breaks or format markers it
	 * contains.
	 */
	private String _nameRequiredMessage;
	/**
	 * _amountMustBeLessMessage and _amountMustBeGreaterMessage are separate from
	 * _amountMustBeLessError and _amountMustBeGreaterError further down. Each name has its own
	 * storage. Filling setAmountMustBeLessMessage("x") leaves getAmountMustBeLessError() null
	 * until its own setter runs, so code reading one of the pair must be fed by a loader that sets
	 * that same name.
	 */
	private String _amountMustBeLessMessage;
	private String _amountMustBeGreaterMessage;
	private String _chooseAutoPaymentToDelete;
	private String _chooseAutoPaymentToPause;
	/**
	 * _backToHomePage and _homePage are two unrelated fields. Setting one never fills the other,
	 * even though a screen might show both near each other.
	 */
	private String _backToHomePage;
	private String _deleteTemplate;
	private String _homePage;
	private String _youRequiredNotExistingPage;
	private String _payments;
	private String _velviren;
	private String _templates;
	private String _exit;
	/**
	 * _deleteAutopayment, _deletingAutopayment, _deletingAutoPayment and
	 * _autopaymentDeleteConfirmationMessage are four distinct fields. A loader must set each by
	 * its exact accessor name; the class never falls back from one to another.
	 */
	private String _deleteAutopayment;
	private String _unregisterCard;
	private String _templateList;
	private String  _pauseService;
    private String _changeMainCode;
    private String _performPayment;
    private String _bankCardShortName;
    /**
     * The field name begins with a lowercase letter followed by an uppercase one, and its
     * accessors are getOK and setOK. JavaBeans introspection keeps a property name unchanged when
     * its first two letters are uppercase, so a property derived from getOK is named OK, not oK.
     * Anything that binds by field name instead sees _oK, a third spelling.
     */
    private String _oK;
    private String _signInUser;
    private String _signIn;
    private String _chooseBankCard;
    private String _chooseBCToViewBalance;
    private String _operationCannotBeProceededMessage;
    private String _cannotCheckBalance;
    private String _waitTemporaryPassword;
    private String _checkingBalance;
    private String _bankCard;
    private String _subscriberDetails;
    private String _subscriberRegisteredDate;
    /**
     * _cancel, _back, _backToList and _exit are independent texts. None defaults to another when
     * left null.
     */
    private String _cancel;
    private String _manageTemplates;
    private String _createTemplate;
    private String _manageBankCards;
    private String _templateDetails;
    private String _manageServices;
    private String _subscribeToService;
    private String _changingPassword;
    private String _specifyNewPassword;
    private String _confirmNewPassword;
    private String _autopayment;
    private String _bankCardList;
    /**
     * _paymentNumber, _paymentNumberRequiredMessage and _paymentID are separate fields. Reading
     * one never reflects a value set through another.
     */
    private String _paymentNumber;
    private String _amount;
    private String _displayBalanceHere;
    private String _confirmMainCodeViaSMS;
    private String _specifyMainCodeMessage;
    private String _name;
    /**
     * Payment status texts (_paymentStatusConfirmed, _paymentStatusDeleted and, further down,
     * _paymentStatusAdded) form one family. They are stored apart from the autopayment status and
     * bank card status families, so a deleted text set here is not what
     * getAutopaymentStatusDeleted or getBCStatusDeleted return.
     */
    private String _paymentStatusConfirmed;
    private String _paymentStatusDeleted;
    private String _nextPayment;
    /**
     * The identifier contains a Cyrillic letter that looks like the Latin C. Java accepts it, and
     * the getter and setter use the same character. Any call site must copy the name exactly;
     * retyping it with a Latin C names a different, undeclared member, and compilation stops with
     * an unknown symbol.
     */
    private String _invalidСardNumber;
    /**
     * This field differs from _deletingAutoPayment only in the case of one letter. Java treats
     * them as two fields with two accessor pairs, so text set through setDeletingAutopayment is
     * not visible through getDeletingAutoPayment, and the reverse also holds.
     */
    private String _deletingAutopayment;
    /**
     * The name must be matched letter for letter, including its three consecutive s characters.
     * Its accessors begin getCTN and setCTN, so under JavaBeans rules the property name is
     * CTNNotExistsInBillingMesssage, with the leading capitals kept.
     */
    private String _cTNNotExistsInBillingMesssage;
    /**
     * Fields prefixed eOPC follow the same lowercase-then-uppercase pattern as _oK. Their
     * accessors therefore start with getEOPC or setEOPC, and a JavaBeans property derived from
     * them keeps the uppercase prefix, for example EOPCWrongCardNumber for this one.
     */
    private String _eOPCWrongCardNumber;
    private String _acceptLicense;
    private String _incorrectCurrentPasswordMessage;
    private String _tryAgainSecurityCodeMessage;
    /**
     * _internalErrorMessage and _internalError are two separate fields with separate accessors. A
     * loader that fills only one leaves the other null.
     */
    private String _internalErrorMessage;
    private String _cardBelongsToAnotherUserMessage;
    private String _invalidLoginAttemptMessage;
    private String _specifyWeekDaysMessage;
    private String _paymentHistory;
    private String _oneTimePayment;
    private String _back;
    private String _autopaymentList;
    private String _autopaymentHistory;
    private String _pauseAutopayment;
    private String _addNewBankCard;
    private String _cardList;
    private String _addNewTemplate;
    private String _deregisterFromService;
    private String _subscriberNeedConfirmSKMessage;
    private String _specifyAmount;
    private String _password;
    private String _register;
    /**
     * _subscriberOnPauseMessage here and _subscriberOnPause further down are distinct. Each has
     * its own getter, and neither reads the other.
     */
    private String _subscriberOnPauseMessage;
    private String _subscriberBlockedMessage;
    /**
     * Accessors are getCTN and setCTN. Because the first two letters after get are uppercase,
     * JavaBeans introspection reports the property as CTN. Binding by field name sees _cTN
     * instead.
     */
    private String _cTN;
    private String _subscriberInBlackListMessage;
    private String _noBankCard;
    private String _bankCardExpirationDate;
    private String _createNewAutopayment;
    private String _creatingNewAutopayment;
    private String _creatingTemplate;
    private String _editingTemplate;
    /**
     * _amountFrom, _amountTo, _dateFrom and _dateTo are Strings like everything else. The class
     * stores no amounts or dates and does no parsing or comparison, so range checks must happen in
     * the caller.
     */
    private String _amountFrom;
    private String _amountTo;
    private String _dateFrom;
    private String _dateTo;
    private String _searchParameters;
    /**
     * _sevenDays, _thirtyDays, _sixtyDays and _customDays hold text only. The day counts their
     * names mention are not stored here as numbers, so any period arithmetic must take its numbers
     * from elsewhere.
     */
    private String _sevenDays;
    private String _thirtyDays;
    private String _sixtyDays;
    private String _customDays;
    private String _choosePeriod;
    /**
     * _autopaymentType, _paymentType and _type are three independent texts. None is an enum or
     * code value, so comparing them against anything other than the text that was set is outside
     * this class.
     */
    private String _autopaymentType;
    private String _chooseBankCardToUnregister;
    private String _monthlyAutopayment;
    private String _weeklyAutopayment;
    private String _periodalAutopayment;
    /**
     * The accessors repeat this exact spelling, getByThreeshold and setByThreeshold. Call sites
     * must use the same letters.
     */
    private String _byThreeshold;
    private String _paymentType;
    private String _confirmPaymentMessage;
    /**
     * Bank card status texts are _bCStatusValid, _bCStatusVerified and, further down,
     * _bCStatusDeleted. Their accessors begin getBC or setBC, so JavaBeans property names start
     * with BC in capitals, for example BCStatusValid.
     */
    private String _bCStatusValid;
    private String _bCStatusVerified;
    private String _confirmedSCDonotMatchMessage;
    private String _specifyCurrentSecurityCode;
    private String _eOPCNoSMSNotificationMessage;
    private String _eOPCOldCardMessage;
    private String _eOPCTempBlockedCardMessage;
    private String _eOPCFullBlockedMessage;
    private String _eOPCCardStolenMessage;
    /**
     * This field is separate from _deletingAutopayment, which differs only in letter case. Filling
     * one does not fill the other, so code that reads getDeletingAutoPayment needs this exact
     * setter to have been called.
     */
    private String _deletingAutoPayment;
    private String _autopaymentDeleteConfirmationMessage;
    private String _autopaymentDetails;
    private String _backToList;
    private String _editAutopayment;
    private String _submit;
    private String _pauseAutopaymentConfirmMessage;
    private String _specifyNewSecurityCode;
    private String _putAutopaymentIntoPause;
    private String _passwordChangeSuccededMessage;
    private String _operationSucceded;
    private String _paymentNumberRequiredMessage;
    private String _cannotDeleteBankCardMessage;
    private String _amountRequiredMessage;
    private String _mainCodeSentViaSMSMessage;
    private String _youArePausedMessage;
    private String _youAreUnsubscribedMessage;
    /**
     * _type, like _name and _status, is a plain text field. Despite the generic name it carries no
     * type code and is never consulted by any other method here.
     */
    private String _type;
    private String _pleaseWaitMessage;
    private String _error;
    private String _paymentTarget;
    private String _paymentSuccededMessage;
    private String _pauseServiceConfirmMessage;
    /**
     * Because the field name itself starts with get, the accessors are getGetMainCode and
     * setGetMainCode. JavaBeans introspection derives the property name getMainCode from them.
     * Binding by field name sees _getMainCode.
     */
    private String _getMainCode;
    private String _paymentStatusAdded;
    private String _restartService;
    private String _restartServiceConfirmMessage;
    private String _confirmPerfomPaymentMessage;
    private String _englishCharactersRequiredMessage;
    private String _wrongSecurityCodeMessage;
    private String _specifyYourSecutiryMessage;
    private String _cardAlreadyExistsMessage;
    private String _invalidExpirationDateMesage;
    private String _subscriberNotExistsMessage;
    /**
     * _licenseText is a single String with no length limit or formatting. Whatever text is set,
     * however long or however many lines, comes back unchanged from the getter.
     */
    private String _licenseText;
    /**
     * Accessors are getIFullyAcceptLicense and setIFullyAcceptLicense. Since the first two letters
     * after get are uppercase, JavaBeans introspection names the property IFullyAcceptLicense,
     * keeping the leading I.
     */
    private String _iFullyAcceptLicense;
    private String _passwordRequired;
    private String _declinetLicense;
    private String _languages;
    private String _status;
    private String _delayedAutopayment;
    private String _tryCreateDoubleAutoPaymentByPeriod;
    private String _eOPCWrongCardExpire;
    private String _glassFishResponseError;
    private String _editTemplate;
    private String _paymentTemplate;
    private String _save;
    private String _unsubscribeConfirmMessage;
    private String _bankCardNumber;
    private String _registerBankCard;
    private String _serviceList;
    private String _specifyCurrentPassword;
    private String _unregisterCardConfirmMessage;
    private String _paymentDate;
    private String _sendBalanceViaSMS;
    private String _tryCreateDoubleAutoPaymentByBalance;
    private String _changeLanguage;
    private String _chooseDefaultBankCard;
    private String _chooseBCToMakeDefaultMessage;
    /**
     * Kept as raw text. Nothing here applies it as a format pattern, so any placeholder syntax it
     * contains has meaning only to the code that reads it and passes it to a formatter.
     */
    private String _possibleDaysStringFormat;
    private String _registeringSubscriber;
    private String _autopaymentTarget;
    /**
     * Autopayment status texts, for deleted, added, active and paused, are a separate family from
     * the payment and bank card status fields. Each of the four is set and read on its own, and
     * none falls back to another when null.
     */
    private String _autopaymentStatusDeleted;
    private String _autopaymentStatusAdded;
    private String _autopaymentStatusActive;
    private String _autopaymentStatusPaused;
    /**
     * _loadingSettings, _loadingDictionary and _loadingLanguages are independent of the _updating
     * fields that follow and of _updatingDictionary and _updatingLanguages further down. Five
     * fields in all, each with its own setter.
     */
    private String _loadingSettings;
    private String _loadingDictionary;
    private String _loadingLanguages;
    private String _updatingSettings;
    private String _forgotYourPassword;
    /**
     * Like _getMainCode, the accessors carry a doubled prefix, getGetTempPassword and
     * setGetTempPassword, and JavaBeans introspection reports the property as getTempPassword.
     */
    private String _getTempPassword;
    private String _paymentReceiver;
    private String _pleaseAccept;
    private String _personalAccount;
    private String _updatingDictionary;
    private String _updatingLanguages;
    private String _youCannotPerformThisOperationMessage;
    private String _delayedAutopaymentTo;
    private String _activate;
    private String _paymentID;
    private String _updatesAvailableMessage;
    private String _passwordSentViaSMSMessage;
    private String _bankCardInBlackListMessage;
    private String _youCannotPerformPaymentMessage;
    private String _numberAlreadyExistsInDatabaseMessage;
    private String _phoneNumberRequiredMessage;
    private String _cardNumberRequiredMessage;
    /**
     * _year and _month hold text, not numbers. Nothing here validates or converts them.
     */
    private String _year;
    private String _month;
    private String _monthlyAutopaymentEach;
    private String _monthlyAutopaymentDate;
    private String _periodicalAutopaymentEach;
    private String _periodicalAutopaymentDays;
    private String _subscriberTerminatedMessage;
    private String _checkoutBalance;
    private String _mobile;
    private String _byPeriod;
    private String _editBankCard;
    private String _homeInternet;
    private String _noData;
    private String _oneTimePaymentMessage;
    private String _toProceedConfirmSCMessage;
    private String _searchResults;
    private String _bCStatusDeleted;
    private String _confirmToMakeCardDefaultMessage;
    private String _pay;
    private String _incorrectSecurityCodeMessage;
    private String _eOPCCardLoseMessage;
    private String _eOPCAnyErrorMessage;
    private String _cardNumberWrondCTNMessage;
    private String _bankCardExpDateNotValidMessage;
    private String _bankCardNotExistInEOPCMessage;
    private String _confirmNewSecurityCode;
    /**
     * The field name starts with set, so its accessors are getSetMain and setSetMain, and the
     * JavaBeans property derived from them is setMain.
     */
    private String _setMain;
    private String _deleteBankCard;
    private String _all;
    private String _activateAutoPayment;
    private String _activateAutoPaymentConfirmMessage;
    /**
     * _paymentSuccededTitle, _paymentSuccessDescription and _paymentErrorTitle are separate from
     * _paymentSuccededMessage declared earlier. A loader must fill each name it intends to show.
     */
    private String _paymentSuccededTitle;
    private String _paymentSuccessDescription;
    private String _paymentErrorTitle;
    /**
     * These two Error fields parallel the earlier Message fields with the same stem but share no
     * storage with them. For example, setAmountMustBeGreaterError("x") leaves
     * getAmountMustBeGreaterMessage() unchanged.
     */
    private String _amountMustBeGreaterError;
    private String _amountMustBeLessError;
    private String _bankCardOwnerWrong;
    private String _subscriberNotActive;
    private String _bankCardNotFound;
    private String _bankCardInsufficientFunds;
    /**
     * Distinct from _internalErrorMessage. Both exist side by side, and each getter returns only
     * what its own setter stored.
     */
    private String _internalError;
    private String _paymentDetails;
    private String _payInternet;
    private String _accountBlocked;
    /**
     * The leading underscore lets this field carry the word default, which Java reserves. The
     * setter names its parameter aDefault for the same reason, since a parameter called default
     * would not compile. The accessors getDefault and setDefault are legal because keywords only
     * forbid exact identifiers.
     */
    private String _default;
    private String _additional;
    private String _specifyDates;
    /**
     * Separate from _subscriberOnPauseMessage. Setting one leaves the other at whatever it held
     * before, null if never set.
     */
    private String _subscriberOnPause;
    /**
     * Unlike the eOPC fields, only the first letter after get is uppercase in
     * getEsppWrongPhoneNumber, so JavaBeans introspection lowercases it and names the property
     * esppWrongPhoneNumber.
     */
    private String _esppWrongPhoneNumber;
    /**
     * _login, _signIn and _signInUser are three independent fields. None defaults to another.
     */
    private String _login;

    /**
     * Returns the stored reference unchanged, with no fallback or copy. Every getter in the class
     * has this same one-statement shape, so the only way to change what a getter returns is to
     * call its matching setter.
     */
    public String getMondayShortName() {
        return _mondayShortName;
    }

    /**
     * Stores the argument as given, with no null, empty or length check. A second call overwrites
     * the first: setMondayShortName("x") then setMondayShortName("y") leaves getMondayShortName()
     * returning "y". Every setter in the class works this way, and none returns a value, so calls
     * cannot be chained.
     */
    public void setMondayShortName(String mondayShortName) {
        this._mondayShortName = mondayShortName;
    }

    public String getTuesdayShortName() {
        return _tuesdayShortName;
    }

    public void setTuesdayShortName(String tuesdayShortName) {
        this._tuesdayShortName = tuesdayShortName;
    }

    /**
     * Accessors are not declared in field order. The Friday pair follows Tuesday here, while
     * Wednesday and Thursday come much later. Order has no effect on behavior, since each pair
     * touches only its own field.
     */
    public String getFridayShortName() {
        return _fridayShortName;
    }

    public void setFridayShortName(String fridayShortName) {
        this._fridayShortName = fridayShortName;
    }

    public String getSaturdayShortName() {
        return _saturdayShortName;
    }

    public void setSaturdayShortName(String saturdayShortName) {
        this._saturdayShortName = saturdayShortName;
    }

    public String getSundayShortName() {
        return _sundayShortName;
    }

    public void setSundayShortName(String sundayShortName) {
        this._sundayShortName = sundayShortName;
    }
    public String getCreate() {
        return _create;
    }

    public void setCreate(String create) {
        this._create = create;
    }

    /**
     * Worked case: a fresh instance returns null here; after setYes("x") it returns "x"; after
     * setYes(null) it returns null again, because the setter accepts null like any other value.
     */
    public String getYes() {
        return _yes;
    }

    public void setYes(String yes) {
        this._yes = yes;
    }

    public String getNo() {
        return _no;
    }

    public void setNo(String no) {
        this._no = no;
    }

    public String getNameRequiredMessage() {
        return _nameRequiredMessage;
    }

    public void setNameRequiredMessage(String nameRequiredMessage) {
        this._nameRequiredMessage = nameRequiredMessage;
    }

    public String getAmountMustBeLessMessage() {
        return _amountMustBeLessMessage;
    }

    public void setAmountMustBeLessMessage(String amountMustBeLessMessage) {
        this._amountMustBeLessMessage = amountMustBeLessMessage;
    }

    public String getAmountMustBeGreaterMessage() {
        return _amountMustBeGreaterMessage;
    }

    public void setAmountMustBeGreaterMessage(String amountMustBeGreaterMessage) {
        this._amountMustBeGreaterMessage = amountMustBeGreaterMessage;
    }

    public String getChooseAutoPaymentToDelete() {
        return _chooseAutoPaymentToDelete;
    }

    public void setChooseAutoPaymentToDelete(String chooseAutoPaymentToDelete) {
        this._chooseAutoPaymentToDelete = chooseAutoPaymentToDelete;
    }

    public String getChooseAutoPaymentToPause() {
        return _chooseAutoPaymentToPause;
    }

    public void setChooseAutoPaymentToPause(String chooseAutoPaymentToPause) {
        this._chooseAutoPaymentToPause = chooseAutoPaymentToPause;
    }

    public String getBackToHomePage() {
        return _backToHomePage;
    }

    public void setBackToHomePage(String backToHomePage) {
        this._backToHomePage = backToHomePage;
    }

    public String getDeleteTemplate() {
        return _deleteTemplate;
    }

    public void setDeleteTemplate(String deleteTemplate) {
        this._deleteTemplate = deleteTemplate;
    }

    public String getHomePage() {
        return _homePage;
    }

    public void setHomePage(String homePage) {
        this._homePage = homePage;
    }

    public String getYouRequiredNotExistingPage() {
        return _youRequiredNotExistingPage;
    }

    public void setYouRequiredNotExistingPage(String youRequiredNotExistingPage) {
        this._youRequiredNotExistingPage = youRequiredNotExistingPage;
    }

    /**
     * Returns only _payments. _paymentHistory, _paymentDetails and the other payment-prefixed
     * texts are reached through their own getters.
     */
    public String getPayments() {
        return _payments;
    }

    public void setPayments(String payments) {
        this._payments = payments;
    }

    public String getVelviren() {
        return _velviren;
    }

    public void setVelviren(String velviren) {
        this._velviren = velviren;
    }

    public String getTemplates() {
        return _templates;
    }

    public void setTemplates(String templates) {
        this._templates = templates;
    }

    public String getExit() {
        return _exit;
    }

    public void setExit(String exit) {
        this._exit = exit;
    }

    public String getDeleteAutopayment() {
        return _deleteAutopayment;
    }

    public void setDeleteAutopayment(String deleteAutopayment) {
        this._deleteAutopayment = deleteAutopayment;
    }

    public String getUnregisterCard() {
        return _unregisterCard;
    }

    public void setUnregisterCard(String unregisterCard) {
        this._unregisterCard = unregisterCard;
    }

    public String getTemplateList() {
        return _templateList;
    }

    public void setTemplateList(String templateList) {
        this._templateList = templateList;
    }

    public String getPauseService() {
        return _pauseService;
    }

    public void setPauseService(String pauseService) {
        this._pauseService = pauseService;
    }

    public String getChangeMainCode() {
        return _changeMainCode;
    }

    public void setChangeMainCode(String changeMainCode) {
        this._changeMainCode = changeMainCode;
    }

    public String getPerformPayment() {
        return _performPayment;
    }

    public void setPerformPayment(String performPayment) {
        this._performPayment = performPayment;
    }

    public String getBankCardShortName() {
        return _bankCardShortName;
    }

    public void setBankCardShortName(String bankCardShortName) {
        this._bankCardShortName = bankCardShortName;
    }

    /**
     * Returns _oK. JavaBeans introspection maps this getter to a property named OK, because both
     * letters after get are uppercase and are kept as they are.
     */
    public String getOK() {
        return _oK;
    }

    /**
     * Stores into _oK. Under JavaBeans rules this setter pairs with getOK as the writable side of
     * property OK, so a binder working by property name must use OK.
     */
    public void setOK(String oK) {
        this._oK = oK;
    }

    public String getSignInUser() {
        return _signInUser;
    }

    public void setSignInUser(String signInUser) {
        this._signInUser = signInUser;
    }

    public String getSignIn() {
        return _signIn;
    }

    public void setSignIn(String signIn) {
        this._signIn = signIn;
    }

    public String getChooseBankCard() {
        return _chooseBankCard;
    }

    public void setChooseBankCard(String chooseBankCard) {
        this._chooseBankCard = chooseBankCard;
    }

    public String getChooseBCToViewBalance() {
        return _chooseBCToViewBalance;
    }

    public void setChooseBCToViewBalance(String chooseBCToViewBalance) {
        this._chooseBCToViewBalance = chooseBCToViewBalance;
    }

    public String getOperationCannotBeProceededMessage() {
        return _operationCannotBeProceededMessage;
    }

    public void setOperationCannotBeProceededMessage(String operationCannotBeProceededMessage) {
        this._operationCannotBeProceededMessage = operationCannotBeProceededMessage;
    }

    public String getCannotCheckBalance() {
        return _cannotCheckBalance;
    }

    public void setCannotCheckBalance(String cannotCheckBalance) {
        this._cannotCheckBalance = cannotCheckBalance;
    }

    public String getWaitTemporaryPassword() {
        return _waitTemporaryPassword;
    }

    public void setWaitTemporaryPassword(String waitTemporaryPassword) {
        this._waitTemporaryPassword = waitTemporaryPassword;
    }

    public String getCheckingBalance() {
        return _checkingBalance;
    }

    public void setCheckingBalance(String checkingBalance) {
        this._checkingBalance = checkingBalance;
    }

    public String getBankCard() {
        return _bankCard;
    }

    public void setBankCard(String bankCard) {
        this._bankCard = bankCard;
    }

    public String getSubscriberDetails() {
        return _subscriberDetails;
    }

    public void setSubscriberDetails(String subscriberDetails) {
        this._subscriberDetails = subscriberDetails;
    }

    public String getSubscriberRegisteredDate() {
        return _subscriberRegisteredDate;
    }

    public void setSubscriberRegisteredDate(String subscriberRegisteredDate) {
        this._subscriberRegisteredDate = subscriberRegisteredDate;
    }

    public String getCancel() {
        return _cancel;
    }

    public void setCancel(String cancel) {
        this._cancel = cancel;
    }

    public String getManageTemplates() {
        return _manageTemplates;
    }

    public void setManageTemplates(String manageTemplates) {
        this._manageTemplates = manageTemplates;
    }

    public String getCreateTemplate() {
        return _createTemplate;
    }

    public void setCreateTemplate(String createTemplate) {
        this._createTemplate = createTemplate;
    }

    public String getManageBankCards() {
        return _manageBankCards;
    }

    public void setManageBankCards(String manageBankCards) {
        this._manageBankCards = manageBankCards;
    }

    public String getTemplateDetails() {
        return _templateDetails;
    }

    public void setTemplateDetails(String templateDetails) {
        this._templateDetails = templateDetails;
    }

    public String getManageServices() {
        return _manageServices;
    }

    public void setManageServices(String manageServices) {
        this._manageServices = manageServices;
    }

    public String getSubscribeToService() {
        return _subscribeToService;
    }

    public void setSubscribeToService(String subscribeToService) {
        this._subscribeToService = subscribeToService;
    }

    public String getChangingPassword() {
        return _changingPassword;
    }

    public void setChangingPassword(String changingPassword) {
        this._changingPassword = changingPassword;
    }

    public String getSpecifyNewPassword() {
        return _specifyNewPassword;
    }

    public void setSpecifyNewPassword(String specifyNewPassword) {
        this._specifyNewPassword = specifyNewPassword;
    }

    public String getConfirmNewPassword() {
        return _confirmNewPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this._confirmNewPassword = confirmNewPassword;
    }

    public String getAutopayment() {
        return _autopayment;
    }

    public void setAutopayment(String autopayment) {
        this._autopayment = autopayment;
    }

    public String getBankCardList() {
        return _bankCardList;
    }

    public void setBankCardList(String bankCardList) {
        this._bankCardList = bankCardList;
    }

    public String getPaymentNumber() {
        return _paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this._paymentNumber = paymentNumber;
    }

    public String getAmount() {
        return _amount;
    }

    public void setAmount(String amount) {
        this._amount = amount;
    }

    public String getDisplayBalanceHere() {
        return _displayBalanceHere;
    }

    public void setDisplayBalanceHere(String displayBalanceHere) {
        this._displayBalanceHere = displayBalanceHere;
    }

    public String getConfirmMainCodeViaSMS() {
        return _confirmMainCodeViaSMS;
    }

    public void setConfirmMainCodeViaSMS(String confirmMainCodeViaSMS) {
        this._confirmMainCodeViaSMS = confirmMainCodeViaSMS;
    }

    public String getSpecifyMainCodeMessage() {
        return _specifyMainCodeMessage;
    }

    public void setSpecifyMainCodeMessage(String specifyMainCodeMessage) {
        this._specifyMainCodeMessage = specifyMainCodeMessage;
    }

    /**
     * getName returns the _name text field only. It is an ordinary accessor, not an identifier for
     * the instance, and two instances with equal names are still distinct objects, since no equals
     * or hashCode is declared here.
     */
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getPaymentStatusConfirmed() {
        return _paymentStatusConfirmed;
    }

    public void setPaymentStatusConfirmed(String paymentStatusConfirmed) {
        this._paymentStatusConfirmed = paymentStatusConfirmed;
    }

    public String getPaymentStatusDeleted() {
        return _paymentStatusDeleted;
    }

    public void setPaymentStatusDeleted(String paymentStatusDeleted) {
        this._paymentStatusDeleted = paymentStatusDeleted;
    }

    public String getNextPayment() {
        return _nextPayment;
    }

    public void setNextPayment(String nextPayment) {
        this._nextPayment = nextPayment;
    }

    /**
     * Returns the field whose name contains the Cyrillic letter. Callers must use this exact
     * identifier; an otherwise identical name typed with the Latin C does not resolve to this
     * method.
     */
    public String getInvalidСardNumber() {
        return _invalidСardNumber;
    }

    /**
     * The setter carries the same non-Latin letter in its name. Code that generates or looks up
     * method names as strings must include that exact character, or the lookup finds nothing.
     */
    public void setInvalidСardNumber(String invalidСardNumber) {
        this._invalidСardNumber = invalidСardNumber;
    }

    /**
     * Reads _deletingAutopayment with a lowercase p. The look-alike getDeletingAutoPayment reads a
     * different field, so the two can return different values at the same moment.
     */
    public String getDeletingAutopayment() {
        return _deletingAutopayment;
    }

    public void setDeletingAutopayment(String deletingAutopayment) {
        this._deletingAutopayment = deletingAutopayment;
    }

    /**
     * Returns the field with the triple-s spelling. The JavaBeans property name derived here is
     * CTNNotExistsInBillingMesssage, with the initial capitals kept, which a binder must match
     * exactly.
     */
    public String getCTNNotExistsInBillingMesssage() {
        return _cTNNotExistsInBillingMesssage;
    }

    public void setCTNNotExistsInBillingMesssage(String cTNNotExistsInBillingMesssage) {
        this._cTNNotExistsInBillingMesssage = cTNNotExistsInBillingMesssage;
    }

    /**
     * The first of several getEOPC accessors. Each returns its own field, and under JavaBeans
     * rules each property name keeps the EOPC prefix in capitals.
     */
    public String getEOPCWrongCardNumber() {
        return _eOPCWrongCardNumber;
    }

    public void setEOPCWrongCardNumber(String eOPCWrongCardNumber) {
        this._eOPCWrongCardNumber = eOPCWrongCardNumber;
    }

    public String getAcceptLicense() {
        return _acceptLicense;
    }

    public void setAcceptLicense(String acceptLicense) {
        this._acceptLicense = acceptLicense;
    }

    public String getIncorrectCurrentPasswordMessage() {
        return _incorrectCurrentPasswordMessage;
    }

    public void setIncorrectCurrentPasswordMessage(String incorrectCurrentPasswordMessage) {
        this._incorrectCurrentPasswordMessage = incorrectCurrentPasswordMessage;
    }

    public String getTryAgainSecurityCodeMessage() {
        return _tryAgainSecurityCodeMessage;
    }

    public void setTryAgainSecurityCodeMessage(String tryAgainSecurityCodeMessage) {
        this._tryAgainSecurityCodeMessage = tryAgainSecurityCodeMessage;
    }

    /**
     * Returns _internalErrorMessage only. getInternalError further down returns a different field,
     * so callers must pick the one that their loader actually fills.
     */
    public String getInternalErrorMessage() {
        return _internalErrorMessage;
    }

    public void setInternalErrorMessage(String internalErrorMessage) {
        this._internalErrorMessage = internalErrorMessage;
    }

    public String getCardBelongsToAnotherUserMessage() {
        return _cardBelongsToAnotherUserMessage;
    }

    public void setCardBelongsToAnotherUserMessage(String cardBelongsToAnotherUserMessage) {
        this._cardBelongsToAnotherUserMessage = cardBelongsToAnotherUserMessage;
    }

    public String getInvalidLoginAttemptMessage() {
        return _invalidLoginAttemptMessage;
    }

    public void setInvalidLoginAttemptMessage(String invalidLoginAttemptMessage) {
        this._invalidLoginAttemptMessage = invalidLoginAttemptMessage;
    }

    public String getSpecifyWeekDaysMessage() {
        return _specifyWeekDaysMessage;
    }

    public void setSpecifyWeekDaysMessage(String specifyWeekDaysMessage) {
        this._specifyWeekDaysMessage = specifyWeekDaysMessage;
    }

    public String getPaymentHistory() {
        return _paymentHistory;
    }

    public void setPaymentHistory(String paymentHistory) {
        this._paymentHistory = paymentHistory;
    }

    public String getOneTimePayment() {
        return _oneTimePayment;
    }

    public void setOneTimePayment(String oneTimePayment) {
        this._oneTimePayment = oneTimePayment;
    }

    public String getBack() {
        return _back;
    }

    public void setBack(String back) {
        this._back = back;
    }

    public String getAutopaymentList() {
        return _autopaymentList;
    }

    public void setAutopaymentList(String autopaymentList) {
        this._autopaymentList = autopaymentList;
    }

    public String getAutopaymentHistory() {
        return _autopaymentHistory;
    }

    public void setAutopaymentHistory(String autopaymentHistory) {
        this._autopaymentHistory = autopaymentHistory;
    }

    public String getPauseAutopayment() {
        return _pauseAutopayment;
    }

    public void setPauseAutopayment(String pauseAutopayment) {
        this._pauseAutopayment = pauseAutopayment;
    }

    public String getAddNewBankCard() {
        return _addNewBankCard;
    }

    public void setAddNewBankCard(String addNewBankCard) {
        this._addNewBankCard = addNewBankCard;
    }

    public String getCardList() {
        return _cardList;
    }

    public void setCardList(String cardList) {
        this._cardList = cardList;
    }

    public String getAddNewTemplate() {
        return _addNewTemplate;
    }

    public void setAddNewTemplate(String addNewTemplate) {
        this._addNewTemplate = addNewTemplate;
    }

    public String getDeregisterFromService() {
        return _deregisterFromService;
    }

    public void setDeregisterFromService(String deregisterFromService) {
        this._deregisterFromService = deregisterFromService;
    }

    public String getSubscriberNeedConfirmSKMessage() {
        return _subscriberNeedConfirmSKMessage;
    }

    public void setSubscriberNeedConfirmSKMessage(String subscriberNeedConfirmSKMessage) {
        this._subscriberNeedConfirmSKMessage = subscriberNeedConfirmSKMessage;
    }

    public String getSpecifyAmount() {
        return _specifyAmount;
    }

    public void setSpecifyAmount(String specifyAmount) {
        this._specifyAmount = specifyAmount;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        this._password = password;
    }

    public String getRegister() {
        return _register;
    }

    public void setRegister(String register) {
        this._register = register;
    }

    public String getSubscriberOnPauseMessage() {
        return _subscriberOnPauseMessage;
    }

    public void setSubscriberOnPauseMessage(String subscriberOnPauseMessage) {
        this._subscriberOnPauseMessage = subscriberOnPauseMessage;
    }

    public String getSubscriberBlockedMessage() {
        return _subscriberBlockedMessage;
    }

    public void setSubscriberBlockedMessage(String subscriberBlockedMessage) {
        this._subscriberBlockedMessage = subscriberBlockedMessage;
    }

    /**
     * Returns _cTN. JavaBeans introspection names this property CTN because the two letters after
     * get are uppercase.
     */
    public String getCTN() {
        return _cTN;
    }

    public void setCTN(String cTN) {
        this._cTN = cTN;
    }

    public String getSubscriberInBlackListMessage() {
        return _subscriberInBlackListMessage;
    }

    public void setSubscriberInBlackListMessage(String subscriberInBlackListMessage) {
        this._subscriberInBlackListMessage = subscriberInBlackListMessage;
    }

    public String getNoBankCard() {
        return _noBankCard;
    }

    public void setNoBankCard(String noBankCard) {
        this._noBankCard = noBankCard;
    }

    public String getBankCardExpirationDate() {
        return _bankCardExpirationDate;
    }

    public void setBankCardExpirationDate(String bankCardExpirationDate) {
        this._bankCardExpirationDate = bankCardExpirationDate;
    }

    public String getCreateNewAutopayment() {
        return _createNewAutopayment;
    }

    public void setCreateNewAutopayment(String createNewAutopayment) {
        this._createNewAutopayment = createNewAutopayment;
    }

    public String getCreatingNewAutopayment() {
        return _creatingNewAutopayment;
    }

    public void setCreatingNewAutopayment(String creatingNewAutopayment) {
        this._creatingNewAutopayment = creatingNewAutopayment;
    }

    public String getCreatingTemplate() {
        return _creatingTemplate;
    }

    public void setCreatingTemplate(String creatingTemplate) {
        this._creatingTemplate = creatingTemplate;
    }
    public String getEditingTemplate() {
        return _editingTemplate;
    }

    public void setEditingTemplate(String editingTemplate) {
        this._editingTemplate = editingTemplate;
    }

    public String getAmountFrom() {
        return _amountFrom;
    }

    public void setAmountFrom(String amountFrom) {
        this._amountFrom = amountFrom;
    }

    public String getAmountTo() {
        return _amountTo;
    }

    public void setAmountTo(String amountTo) {
        this._amountTo = amountTo;
    }

    public String getDateFrom() {
        return _dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this._dateFrom = dateFrom;
    }

    public String getDateTo() {
        return _dateTo;
    }

    public void setDateTo(String dateTo) {
        this._dateTo = dateTo;
    }

    public String getSearchParameters() {
        return _searchParameters;
    }

    public void setSearchParameters(String searchParameters) {
        this._searchParameters = searchParameters;
    }

    public String getSevenDays() {
        return _sevenDays;
    }

    public void setSevenDays(String sevenDays) {
        this._sevenDays = sevenDays;
    }

    public String getThirtyDays() {
        return _thirtyDays;
    }

    public void setThirtyDays(String thirtyDays) {
        this._thirtyDays = thirtyDays;
    }

    public String getSixtyDays() {
        return _sixtyDays;
    }

    public void setSixtyDays(String sixtyDays) {
        this._sixtyDays = sixtyDays;
    }

    public String getCustomDays() {
        return _customDays;
    }

    public void setCustomDays(String customDays) {
        this._customDays = customDays;
    }

    public String getChoosePeriod() {
        return _choosePeriod;
    }

    public void setChoosePeriod(String choosePeriod) {
        this._choosePeriod = choosePeriod;
    }

    public String getAutopaymentType() {
        return _autopaymentType;
    }

    public void setAutopaymentType(String autopaymentType) {
        this._autopaymentType = autopaymentType;
    }

    /**
     * The Wednesday accessor pair sits here, away from the other weekday pairs. It still reads and
     * writes only _wednesdayShortName.
     */
    public String getWednesdayShortName() {
        return _wednesdayShortName;
    }

    public void setWednesdayShortName(String wednesdayShortName) {
        this._wednesdayShortName = wednesdayShortName;
    }

    public String getChooseBankCardToUnregister() {
        return _chooseBankCardToUnregister;
    }

    public void setChooseBankCardToUnregister(String chooseBankCardToUnregister) {
        this._chooseBankCardToUnregister = chooseBankCardToUnregister;
    }

    public String getMonthlyAutopayment() {
        return _monthlyAutopayment;
    }

    public void setMonthlyAutopayment(String monthlyAutopayment) {
        this._monthlyAutopayment = monthlyAutopayment;
    }

    public String getWeeklyAutopayment() {
        return _weeklyAutopayment;
    }

    public void setWeeklyAutopayment(String weeklyAutopayment) {
        this._weeklyAutopayment = weeklyAutopayment;
    }

    public String getPeriodalAutopayment() {
        return _periodalAutopayment;
    }

    public void setPeriodalAutopayment(String periodalAutopayment) {
        this._periodalAutopayment = periodalAutopayment;
    }

    public String getByThreeshold() {
        return _byThreeshold;
    }

    public void setByThreeshold(String byThreeshold) {
        this._byThreeshold = byThreeshold;
    }

    public String getPaymentType() {
        return _paymentType;
    }

    public void setPaymentType(String paymentType) {
        this._paymentType = paymentType;
    }

    public String getConfirmPaymentMessage() {
        return _confirmPaymentMessage;
    }

    public void setConfirmPaymentMessage(String confirmPaymentMessage) {
        this._confirmPaymentMessage = confirmPaymentMessage;
    }

    /**
     * Returns _bCStatusValid. The JavaBeans property derived from this getter is BCStatusValid,
     * with both leading letters uppercase.
     */
    public String getBCStatusValid() {
        return _bCStatusValid;
    }

    public void setBCStatusValid(String bCStatusValid) {
        this._bCStatusValid = bCStatusValid;
    }

    public String getBCStatusVerified() {
        return _bCStatusVerified;
    }

    public void setBCStatusVerified(String bCStatusVerified) {
        this._bCStatusVerified = bCStatusVerified;
    }

    public String getConfirmedSCDonotMatchMessage() {
        return _confirmedSCDonotMatchMessage;
    }

    public void setConfirmedSCDonotMatchMessage(String confirmedSCDonotMatchMessage) {
        this._confirmedSCDonotMatchMessage = confirmedSCDonotMatchMessage;
    }

    public String getSpecifyCurrentSecurityCode() {
        return _specifyCurrentSecurityCode;
    }

    public void setSpecifyCurrentSecurityCode(String specifyCurrentSecurityCode) {
        this._specifyCurrentSecurityCode = specifyCurrentSecurityCode;
    }

    public String getEOPCNoSMSNotificationMessage() {
        return _eOPCNoSMSNotificationMessage;
    }

    public void setEOPCNoSMSNotificationMessage(String eOPCNoSMSNotificationMessage) {
        this._eOPCNoSMSNotificationMessage = eOPCNoSMSNotificationMessage;
    }

    public String getEOPCOldCardMessage() {
        return _eOPCOldCardMessage;
    }

    public void setEOPCOldCardMessage(String eOPCOldCardMessage) {
        this._eOPCOldCardMessage = eOPCOldCardMessage;
    }

    public String getEOPCTempBlockedCardMessage() {
        return _eOPCTempBlockedCardMessage;
    }

    public void setEOPCTempBlockedCardMessage(String eOPCTempBlockedCardMessage) {
        this._eOPCTempBlockedCardMessage = eOPCTempBlockedCardMessage;
    }

    public String getEOPCFullBlockedMessage() {
        return _eOPCFullBlockedMessage;
    }

    public void setEOPCFullBlockedMessage(String eOPCFullBlockedMessage) {
        this._eOPCFullBlockedMessage = eOPCFullBlockedMessage;
    }

    public String getEOPCCardStolenMessage() {
        return _eOPCCardStolenMessage;
    }

    public void setEOPCCardStolenMessage(String eOPCCardStolenMessage) {
        this._eOPCCardStolenMessage = eOPCCardStolenMessage;
    }

    /**
     * The Thursday pair is also placed apart from the other weekdays. Like Wednesday's, it touches
     * only its own field.
     */
    public String getThursdayShortName() {
        return _thursdayShortName;
    }

    public void setThursdayShortName(String thursdayShortName) {
        this._thursdayShortName = thursdayShortName;
    }

    /**
     * Reads _deletingAutoPayment with an uppercase P, a field separate from the one
     * getDeletingAutopayment reads. Setting either leaves the other unchanged.
     */
    public String getDeletingAutoPayment() {
        return _deletingAutoPayment;
    }

    public void setDeletingAutoPayment(String deletingAutoPayment) {
        this._deletingAutoPayment = deletingAutoPayment;
    }

    public String getAutopaymentDeleteConfirmationMessage() {
        return _autopaymentDeleteConfirmationMessage;
    }

    public void setAutopaymentDeleteConfirmationMessage(String autopaymentDeleteConfirmationMessage) {
        this._autopaymentDeleteConfirmationMessage = autopaymentDeleteConfirmationMessage;
    }

    public String getAutopaymentDetails() {
        return _autopaymentDetails;
    }

    public void setAutopaymentDetails(String autopaymentDetails) {
        this._autopaymentDetails = autopaymentDetails;
    }

    public String getBackToList() {
        return _backToList;
    }

    public void setBackToList(String backToList) {
        this._backToList = backToList;
    }

    public String getEditAutopayment() {
        return _editAutopayment;
    }

    public void setEditAutopayment(String editAutopayment) {
        this._editAutopayment = editAutopayment;
    }

    public String getSubmit() {
        return _submit;
    }

    public void setSubmit(String submit) {
        this._submit = submit;
    }

    public String getPauseAutopaymentConfirmMessage() {
        return _pauseAutopaymentConfirmMessage;
    }

    public void setPauseAutopaymentConfirmMessage(String pauseAutopaymentConfirmMessage) {
        this._pauseAutopaymentConfirmMessage = pauseAutopaymentConfirmMessage;
    }

    public String getSpecifyNewSecurityCode() {
        return _specifyNewSecurityCode;
    }

    public void setSpecifyNewSecurityCode(String specifyNewSecurityCode) {
        this._specifyNewSecurityCode = specifyNewSecurityCode;
    }

    public String getPutAutopaymentIntoPause() {
        return _putAutopaymentIntoPause;
    }

    public void setPutAutopaymentIntoPause(String putAutopaymentIntoPause) {
        this._putAutopaymentIntoPause = putAutopaymentIntoPause;
    }

    public String getPasswordChangeSuccededMessage() {
        return _passwordChangeSuccededMessage;
    }

    public void setPasswordChangeSuccededMessage(String passwordChangeSuccededMessage) {
        this._passwordChangeSuccededMessage = passwordChangeSuccededMessage;
    }

    public String getOperationSucceded() {
        return _operationSucceded;
    }

    public void setOperationSucceded(String operationSucceded) {
        this._operationSucceded = operationSucceded;
    }

    public String getPaymentNumberRequiredMessage() {
        return _paymentNumberRequiredMessage;
    }

    public void setPaymentNumberRequiredMessage(String paymentNumberRequiredMessage) {
        this._paymentNumberRequiredMessage = paymentNumberRequiredMessage;
    }

    public String getCannotDeleteBankCardMessage() {
        return _cannotDeleteBankCardMessage;
    }

    public void setCannotDeleteBankCardMessage(String cannotDeleteBankCardMessage) {
        this._cannotDeleteBankCardMessage = cannotDeleteBankCardMessage;
    }

    public String getAmountRequiredMessage() {
        return _amountRequiredMessage;
    }

    public void setAmountRequiredMessage(String amountRequiredMessage) {
        this._amountRequiredMessage = amountRequiredMessage;
    }

    public String getMainCodeSentViaSMSMessage() {
        return _mainCodeSentViaSMSMessage;
    }

    public void setMainCodeSentViaSMSMessage(String mainCodeSentViaSMSMessage) {
        this._mainCodeSentViaSMSMessage = mainCodeSentViaSMSMessage;
    }

    public String getYouArePausedMessage() {
        return _youArePausedMessage;
    }

    public void setYouArePausedMessage(String youArePausedMessage) {
        this._youArePausedMessage = youArePausedMessage;
    }

    public String getYouAreUnsubscribedMessage() {
        return _youAreUnsubscribedMessage;
    }

    public void setYouAreUnsubscribedMessage(String youAreUnsubscribedMessage) {
        this._youAreUnsubscribedMessage = youAreUnsubscribedMessage;
    }

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        this._type = type;
    }

    public String getPleaseWaitMessage() {
        return _pleaseWaitMessage;
    }

    public void setPleaseWaitMessage(String pleaseWaitMessage) {
        this._pleaseWaitMessage = pleaseWaitMessage;
    }

    public String getError() {
        return _error;
    }

    public void setError(String error) {
        this._error = error;
    }

    public String getPaymentTarget() {
        return _paymentTarget;
    }

    public void setPaymentTarget(String paymentTarget) {
        this._paymentTarget = paymentTarget;
    }

    public String getPaymentSuccededMessage() {
        return _paymentSuccededMessage;
    }

    public void setPaymentSuccededMessage(String paymentSuccededMessage) {
        this._paymentSuccededMessage = paymentSuccededMessage;
    }

    public String getPauseServiceConfirmMessage() {
        return _pauseServiceConfirmMessage;
    }

    public void setPauseServiceConfirmMessage(String pauseServiceConfirmMessage) {
        this._pauseServiceConfirmMessage = pauseServiceConfirmMessage;
    }
    /**
     * Despite the doubled prefix this is an ordinary getter for _getMainCode. JavaBeans
     * introspection strips one get and reports the property getMainCode.
     */
    public String getGetMainCode() {
        return _getMainCode;
    }

    /**
     * Writes _getMainCode. Paired with getGetMainCode, it forms the writable side of the JavaBeans
     * property getMainCode.
     */
    public void setGetMainCode(String getMainCode) {
        this._getMainCode = getMainCode;
    }

    public String getPaymentStatusAdded() {
        return _paymentStatusAdded;
    }

    public void setPaymentStatusAdded(String paymentStatusAdded) {
        this._paymentStatusAdded = paymentStatusAdded;
    }

    public String getRestartService() {
        return _restartService;
    }

    public void setRestartService(String restartService) {
        this._restartService = restartService;
    }

    public String getRestartServiceConfirmMessage() {
        return _restartServiceConfirmMessage;
    }

    public void setRestartServiceConfirmMessage(String restartServiceConfirmMessage) {
        this._restartServiceConfirmMessage = restartServiceConfirmMessage;
    }

    public String getConfirmPerfomPaymentMessage() {
        return _confirmPerfomPaymentMessage;
    }

    public void setConfirmPerfomPaymentMessage(String confirmPerfomPaymentMessage) {
        this._confirmPerfomPaymentMessage = confirmPerfomPaymentMessage;
    }

    public String getEnglishCharactersRequiredMessage() {
        return _englishCharactersRequiredMessage;
    }

    public void setEnglishCharactersRequiredMessage(String englishCharactersRequiredMessage) {
        this._englishCharactersRequiredMessage = englishCharactersRequiredMessage;
    }

    public String getWrongSecurityCodeMessage() {
        return _wrongSecurityCodeMessage;
    }

    public void setWrongSecurityCodeMessage(String wrongSecurityCodeMessage) {
        this._wrongSecurityCodeMessage = wrongSecurityCodeMessage;
    }

    public String getSpecifyYourSecutiryMessage() {
        return _specifyYourSecutiryMessage;
    }

    public void setSpecifyYourSecutiryMessage(String specifyYourSecutiryMessage) {
        this._specifyYourSecutiryMessage = specifyYourSecutiryMessage;
    }

    public String getCardAlreadyExistsMessage() {
        return _cardAlreadyExistsMessage;
    }

    public void setCardAlreadyExistsMessage(String cardAlreadyExistsMessage) {
        this._cardAlreadyExistsMessage = cardAlreadyExistsMessage;
    }

    public String getInvalidExpirationDateMesage() {
        return _invalidExpirationDateMesage;
    }

    public void setInvalidExpirationDateMesage(String invalidExpirationDateMesage) {
        this._invalidExpirationDateMesage = invalidExpirationDateMesage;
    }

    public String getSubscriberNotExistsMessage() {
        return _subscriberNotExistsMessage;
    }

    public void setSubscriberNotExistsMessage(String subscriberNotExistsMessage) {
        this._subscriberNotExistsMessage = subscriberNotExistsMessage;
    }

    public String getLicenseText() {
        return _licenseText;
    }

    public void setLicenseText(String licenseText) {
        this._licenseText = licenseText;
    }

    public String getIFullyAcceptLicense() {
        return _iFullyAcceptLicense;
    }

    public void setIFullyAcceptLicense(String iFullyAcceptLicense) {
        this._iFullyAcceptLicense = iFullyAcceptLicense;
    }

    public String getPasswordRequired() {
        return _passwordRequired;
    }

    public void setPasswordRequired(String passwordRequired) {
        this._passwordRequired = passwordRequired;
    }

    /**
     * Returns _declinetLicense, spelled as written. Call sites must use the same letters, since a
     * differently spelled name resolves to nothing here.
     */
    public String getDeclinetLicense() {
        return _declinetLicense;
    }

    public void setDeclinetLicense(String declinetLicense) {
        this._declinetLicense = declinetLicense;
    }

    public String getLanguages() {
        return _languages;
    }

    public void setLanguages(String languages) {
        this._languages = languages;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    public String getDelayedAutopayment() {
        return _delayedAutopayment;
    }

    public void setDelayedAutopayment(String delayedAutopayment) {
        this._delayedAutopayment = delayedAutopayment;
    }

    public String getTryCreateDoubleAutoPaymentByPeriod() {
        return _tryCreateDoubleAutoPaymentByPeriod;
    }

    public void setTryCreateDoubleAutoPaymentByPeriod(String tryCreateDoubleAutoPaymentByPeriod) {
        this._tryCreateDoubleAutoPaymentByPeriod = tryCreateDoubleAutoPaymentByPeriod;
    }

    public String getEOPCWrongCardExpire() {
        return _eOPCWrongCardExpire;
    }

    public void setEOPCWrongCardExpire(String eOPCWrongCardExpire) {
        this._eOPCWrongCardExpire = eOPCWrongCardExpire;
    }

    public String getGlassFishResponseError() {
        return _glassFishResponseError;
    }

    public void setGlassFishResponseError(String glassFishResponseError) {
        this._glassFishResponseError = glassFishResponseError;
    }

    public String getEditTemplate() {
        return _editTemplate;
    }

    public void setEditTemplate(String editTemplate) {
        this._editTemplate = editTemplate;
    }

    public String getPaymentTemplate() {
        return _paymentTemplate;
    }

    public void setPaymentTemplate(String paymentTemplate) {
        this._paymentTemplate = paymentTemplate;
    }

    public String getSave() {
        return _save;
    }

    public void setSave(String save) {
        this._save = save;
    }

    public String getUnsubscribeConfirmMessage() {
        return _unsubscribeConfirmMessage;
    }

    public void setUnsubscribeConfirmMessage(String unsubscribeConfirmMessage) {
        this._unsubscribeConfirmMessage = unsubscribeConfirmMessage;
    }

    public String getBankCardNumber() {
        return _bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this._bankCardNumber = bankCardNumber;
    }

    public String getRegisterBankCard() {
        return _registerBankCard;
    }

    public void setRegisterBankCard(String registerBankCard) {
        this._registerBankCard = registerBankCard;
    }

    public String getServiceList() {
        return _serviceList;
    }

    public void setServiceList(String serviceList) {
        this._serviceList = serviceList;
    }

    public String getSpecifyCurrentPassword() {
        return _specifyCurrentPassword;
    }

    public void setSpecifyCurrentPassword(String specifyCurrentPassword) {
        this._specifyCurrentPassword = specifyCurrentPassword;
    }

    public String getUnregisterCardConfirmMessage() {
        return _unregisterCardConfirmMessage;
    }

    public void setUnregisterCardConfirmMessage(String unregisterCardConfirmMessage) {
        this._unregisterCardConfirmMessage = unregisterCardConfirmMessage;
    }

    public String getPaymentDate() {
        return _paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this._paymentDate = paymentDate;
    }

    public String getSendBalanceViaSMS() {
        return _sendBalanceViaSMS;
    }

    public void setSendBalanceViaSMS(String sendBalanceViaSMS) {
        this._sendBalanceViaSMS = sendBalanceViaSMS;
    }

    public String getTryCreateDoubleAutoPaymentByBalance() {
        return _tryCreateDoubleAutoPaymentByBalance;
    }

    public void setTryCreateDoubleAutoPaymentByBalance(String tryCreateDoubleAutoPaymentByBalance) {
        this._tryCreateDoubleAutoPaymentByBalance = tryCreateDoubleAutoPaymentByBalance;
    }

    public String getChangeLanguage() {
        return _changeLanguage;
    }

    public void setChangeLanguage(String changeLanguage) {
        this._changeLanguage = changeLanguage;
    }

    public String getChooseDefaultBankCard() {
        return _chooseDefaultBankCard;
    }

    public void setChooseDefaultBankCard(String chooseDefaultBankCard) {
        this._chooseDefaultBankCard = chooseDefaultBankCard;
    }

    public String getChooseBCToMakeDefaultMessage() {
        return _chooseBCToMakeDefaultMessage;
    }

    public void setChooseBCToMakeDefaultMessage(String chooseBCToMakeDefaultMessage) {
        this._chooseBCToMakeDefaultMessage = chooseBCToMakeDefaultMessage;
    }

    /**
     * Returns the text as stored. No formatting happens here, so a caller passing it to a
     * formatter is responsible for supplying arguments that match whatever placeholders the text
     * contains.
     */
    public String getPossibleDaysStringFormat() {
        return _possibleDaysStringFormat;
    }

    public void setPossibleDaysStringFormat(String possibleDaysStringFormat) {
        this._possibleDaysStringFormat = possibleDaysStringFormat;
    }

    public String getRegisteringSubscriber() {
        return _registeringSubscriber;
    }

    public void setRegisteringSubscriber(String registeringSubscriber) {
        this._registeringSubscriber = registeringSubscriber;
    }
    public String getAutopaymentTarget() {
        return _autopaymentTarget;
    }

    public void setAutopaymentTarget(String autopaymentTarget) {
        this._autopaymentTarget = autopaymentTarget;
    }

    public String getAutopaymentStatusDeleted() {
        return _autopaymentStatusDeleted;
    }

    public void setAutopaymentStatusDeleted(String autopaymentStatusDeleted) {
        this._autopaymentStatusDeleted = autopaymentStatusDeleted;
    }

    public String getAutopaymentStatusAdded() {
        return _autopaymentStatusAdded;
    }

    public void setAutopaymentStatusAdded(String autopaymentStatusAdded) {
        this._autopaymentStatusAdded = autopaymentStatusAdded;
    }

    public String getAutopaymentStatusActive() {
        return _autopaymentStatusActive;
    }

    public void setAutopaymentStatusActive(String autopaymentStatusActive) {
        this._autopaymentStatusActive = autopaymentStatusActive;
    }

    public String getAutopaymentStatusPaused() {
        return _autopaymentStatusPaused;
    }

    public void setAutopaymentStatusPaused(String autopaymentStatusPaused) {
        this._autopaymentStatusPaused = autopaymentStatusPaused;
    }

    public String getLoadingSettings() {
        return _loadingSettings;
    }

    public void setLoadingSettings(String loadingSettings) {
        this._loadingSettings = loadingSettings;
    }

    public String getLoadingDictionary() {
        return _loadingDictionary;
    }

    public void setLoadingDictionary(String loadingDictionary) {
        this._loadingDictionary = loadingDictionary;
    }

    public String getLoadingLanguages() {
        return _loadingLanguages;
    }

    public void setLoadingLanguages(String loadingLanguages) {
        this._loadingLanguages = loadingLanguages;
    }

    public String getUpdatingSettings() {
        return _updatingSettings;
    }

    public void setUpdatingSettings(String updatingSettings) {
        this._updatingSettings = updatingSettings;
    }

    public String getForgotYourPassword() {
        return _forgotYourPassword;
    }

    public void setForgotYourPassword(String forgotYourPassword) {
        this._forgotYourPassword = forgotYourPassword;
    }

    /**
     * An ordinary getter for _getTempPassword. Under JavaBeans rules the property it exposes is
     * named getTempPassword.
     */
    public String getGetTempPassword() {
        return _getTempPassword;
    }

    /**
     * Writes _getTempPassword. Paired with getGetTempPassword, it makes getTempPassword a
     * read-write JavaBeans property.
     */
    public void setGetTempPassword(String getTempPassword) {
        this._getTempPassword = getTempPassword;
    }

    public String getPaymentReceiver() {
        return _paymentReceiver;
    }

    public void setPaymentReceiver(String paymentReceiver) {
        this._paymentReceiver = paymentReceiver;
    }

    public String getPleaseAccept() {
        return _pleaseAccept;
    }

    public void setPleaseAccept(String pleaseAccept) {
        this._pleaseAccept = pleaseAccept;
    }

    public String getPersonalAccount() {
        return _personalAccount;
    }

    public void setPersonalAccount(String personalAccount) {
        this._personalAccount = personalAccount;
    }

    public String getUpdatingDictionary() {
        return _updatingDictionary;
    }

    public void setUpdatingDictionary(String updatingDictionary) {
        this._updatingDictionary = updatingDictionary;
    }

    public String getUpdatingLanguages() {
        return _updatingLanguages;
    }

    public void setUpdatingLanguages(String updatingLanguages) {
        this._updatingLanguages = updatingLanguages;
    }

    public String getYouCannotPerformThisOperationMessage() {
        return _youCannotPerformThisOperationMessage;
    }

    public void setYouCannotPerformThisOperationMessage(String youCannotPerformThisOperationMessage) {
        this._youCannotPerformThisOperationMessage = youCannotPerformThisOperationMessage;
    }

    public String getDelayedAutopaymentTo() {
        return _delayedAutopaymentTo;
    }

    public void setDelayedAutopaymentTo(String delayedAutopaymentTo) {
        this._delayedAutopaymentTo = delayedAutopaymentTo;
    }

    public String getActivate() {
        return _activate;
    }

    public void setActivate(String activate) {
        this._activate = activate;
    }

    public String getPaymentID() {
        return _paymentID;
    }

    public void setPaymentID(String paymentID) {
        this._paymentID = paymentID;
    }

    public String getUpdatesAvailableMessage() {
        return _updatesAvailableMessage;
    }

    public void setUpdatesAvailableMessage(String updatesAvailableMessage) {
        this._updatesAvailableMessage = updatesAvailableMessage;
    }

    public String getPasswordSentViaSMSMessage() {
        return _passwordSentViaSMSMessage;
    }

    public void setPasswordSentViaSMSMessage(String passwordSentViaSMSMessage) {
        this._passwordSentViaSMSMessage = passwordSentViaSMSMessage;
    }

    public String getBankCardInBlackListMessage() {
        return _bankCardInBlackListMessage;
    }

    public void setBankCardInBlackListMessage(String bankCardInBlackListMessage) {
        this._bankCardInBlackListMessage = bankCardInBlackListMessage;
    }

    public String getYouCannotPerformPaymentMessage() {
        return _youCannotPerformPaymentMessage;
    }

    public void setYouCannotPerformPaymentMessage(String youCannotPerformPaymentMessage) {
        this._youCannotPerformPaymentMessage = youCannotPerformPaymentMessage;
    }

    public String getNumberAlreadyExistsInDatabaseMessage() {
        return _numberAlreadyExistsInDatabaseMessage;
    }

    public void setNumberAlreadyExistsInDatabaseMessage(String numberAlreadyExistsInDatabaseMessage) {
        this._numberAlreadyExistsInDatabaseMessage = numberAlreadyExistsInDatabaseMessage;
    }

    public String getPhoneNumberRequiredMessage() {
        return _phoneNumberRequiredMessage;
    }

    public void setPhoneNumberRequiredMessage(String phoneNumberRequiredMessage) {
        this._phoneNumberRequiredMessage = phoneNumberRequiredMessage;
    }

    public String getCardNumberRequiredMessage() {
        return _cardNumberRequiredMessage;
    }

    public void setCardNumberRequiredMessage(String cardNumberRequiredMessage) {
        this._cardNumberRequiredMessage = cardNumberRequiredMessage;
    }

    public String getYear() {
        return _year;
    }

    public void setYear(String year) {
        this._year = year;
    }

    public String getMonth() {
        return _month;
    }

    public void setMonth(String month) {
        this._month = month;
    }

    public String getMonthlyAutopaymentEach() {
        return _monthlyAutopaymentEach;
    }

    public void setMonthlyAutopaymentEach(String monthlyAutopaymentEach) {
        this._monthlyAutopaymentEach = monthlyAutopaymentEach;
    }

    public String getMonthlyAutopaymentDate() {
        return _monthlyAutopaymentDate;
    }

    public void setMonthlyAutopaymentDate(String monthlyAutopaymentDate) {
        this._monthlyAutopaymentDate = monthlyAutopaymentDate;
    }

    public String getPeriodicalAutopaymentEach() {
        return _periodicalAutopaymentEach;
    }

    public void setPeriodicalAutopaymentEach(String periodicalAutopaymentEach) {
        this._periodicalAutopaymentEach = periodicalAutopaymentEach;
    }

    public String getPeriodicalAutopaymentDays() {
        return _periodicalAutopaymentDays;
    }

    public void setPeriodicalAutopaymentDays(String periodicalAutopaymentDays) {
        this._periodicalAutopaymentDays = periodicalAutopaymentDays;
    }

    public String getSubscriberTerminatedMessage() {
        return _subscriberTerminatedMessage;
    }

    public void setSubscriberTerminatedMessage(String subscriberTerminatedMessage) {
        this._subscriberTerminatedMessage = subscriberTerminatedMessage;
    }

    public String getCheckoutBalance() {
        return _checkoutBalance;
    }

    public void setCheckoutBalance(String checkoutBalance) {
        this._checkoutBalance = checkoutBalance;
    }

    public String getMobile() {
        return _mobile;
    }

    public void setMobile(String mobile) {
        this._mobile = mobile;
    }

    public String getByPeriod() {
        return _byPeriod;
    }

    public void setByPeriod(String byPeriod) {
        this._byPeriod = byPeriod;
    }

    public String getEditBankCard() {
        return _editBankCard;
    }

    public void setEditBankCard(String editBankCard) {
        this._editBankCard = editBankCard;
    }

    public String getHomeInternet() {
        return _homeInternet;
    }

    public void setHomeInternet(String homeInternet) {
        this._homeInternet = homeInternet;
    }

    public String getNoData() {
        return _noData;
    }

    public void setNoData(String noData) {
        this._noData = noData;
    }

    public String getOneTimePaymentMessage() {
        return _oneTimePaymentMessage;
    }

    public void setOneTimePaymentMessage(String oneTimePaymentMessage) {
        this._oneTimePaymentMessage = oneTimePaymentMessage;
    }

    public String getToProceedConfirmSCMessage() {
        return _toProceedConfirmSCMessage;
    }

    public void setToProceedConfirmSCMessage(String toProceedConfirmSCMessage) {
        this._toProceedConfirmSCMessage = toProceedConfirmSCMessage;
    }

    public String getSearchResults() {
        return _searchResults;
    }

    public void setSearchResults(String searchResults) {
        this._searchResults = searchResults;
    }

    /**
     * Returns the bank card deleted-status text. It is independent of getPaymentStatusDeleted and
     * getAutopaymentStatusDeleted, so the three can differ or be null separately.
     */
    public String getBCStatusDeleted() {
        return _bCStatusDeleted;
    }

    public void setBCStatusDeleted(String bCStatusDeleted) {
        this._bCStatusDeleted = bCStatusDeleted;
    }

    public String getConfirmToMakeCardDefaultMessage() {
        return _confirmToMakeCardDefaultMessage;
    }

    public void setConfirmToMakeCardDefaultMessage(String confirmToMakeCardDefaultMessage) {
        this._confirmToMakeCardDefaultMessage = confirmToMakeCardDefaultMessage;
    }

    public String getPay() {
        return _pay;
    }

    public void setPay(String pay) {
        this._pay = pay;
    }

    public String getIncorrectSecurityCodeMessage() {
        return _incorrectSecurityCodeMessage;
    }

    public void setIncorrectSecurityCodeMessage(String incorrectSecurityCodeMessage) {
        this._incorrectSecurityCodeMessage = incorrectSecurityCodeMessage;
    }

    public String getEOPCCardLoseMessage() {
        return _eOPCCardLoseMessage;
    }

    public void setEOPCCardLoseMessage(String eOPCCardLoseMessage) {
        this._eOPCCardLoseMessage = eOPCCardLoseMessage;
    }

    public String getEOPCAnyErrorMessage() {
        return _eOPCAnyErrorMessage;
    }

    public void setEOPCAnyErrorMessage(String eOPCAnyErrorMessage) {
        this._eOPCAnyErrorMessage = eOPCAnyErrorMessage;
    }

    public String getCardNumberWrondCTNMessage() {
        return _cardNumberWrondCTNMessage;
    }

    public void setCardNumberWrondCTNMessage(String cardNumberWrondCTNMessage) {
        this._cardNumberWrondCTNMessage = cardNumberWrondCTNMessage;
    }

    public String getBankCardExpDateNotValidMessage() {
        return _bankCardExpDateNotValidMessage;
    }

    public void setBankCardExpDateNotValidMessage(String bankCardExpDateNotValidMessage) {
        this._bankCardExpDateNotValidMessage = bankCardExpDateNotValidMessage;
    }

    public String getBankCardNotExistInEOPCMessage() {
        return _bankCardNotExistInEOPCMessage;
    }

    /**
     * Stores the value and returns. The blank line inside the body has no effect, and the method
     * behaves like every other setter.
     */
    public void setBankCardNotExistInEOPCMessage(String bankCardNotExistInEOPCMessage) {
        this._bankCardNotExistInEOPCMessage = bankCardNotExistInEOPCMessage;

    }

    public String getConfirmNewSecurityCode() {
        return _confirmNewSecurityCode;
    }

    public void setConfirmNewSecurityCode(String confirmNewSecurityCode) {
        this._confirmNewSecurityCode = confirmNewSecurityCode;
    }

    /**
     * Returns _setMain. JavaBeans introspection derives the property name setMain from this
     * getter.
     */
    public String getSetMain() {
        return _setMain;
    }

    /**
     * Writes _setMain. The method name begins setSet because the field name itself begins with
     * set. Together with getSetMain it forms the read-write property setMain.
     */
    public void setSetMain(String setMain) {
        this._setMain = setMain;
    }

    public String getDeleteBankCard() {
        return _deleteBankCard;
    }

    public void setDeleteBankCard(String deleteBankCard) {
        this._deleteBankCard = deleteBankCard;
    }

    public String getAll() {
        return _all;
    }

    public void setAll(String all) {
        this._all = all;
    }

    public String getActivateAutoPayment() {
        return _activateAutoPayment;
    }

    public void setActivateAutoPayment(String activateAutoPayment) {
        this._activateAutoPayment = activateAutoPayment;
    }

    public String getActivateAutoPaymentConfirmMessage() {
        return _activateAutoPaymentConfirmMessage;
    }

    public void setActivateAutoPaymentConfirmMessage(String activateAutoPaymentConfirmMessage) {
        this._activateAutoPaymentConfirmMessage = activateAutoPaymentConfirmMessage;
    }

    public String getPaymentSuccededTitle() {
        return _paymentSuccededTitle;
    }

    public void setPaymentSuccededTitle(String paymentSuccededTitle) {
        this._paymentSuccededTitle = paymentSuccededTitle;
    }

    public String getPaymentSuccessDescription() {
        return _paymentSuccessDescription;
    }

    public void setPaymentSuccessDescription(String paymentSuccessDescription) {
        this._paymentSuccessDescription = paymentSuccessDescription;
    }

    public String getPaymentErrorTitle() {
        return _paymentErrorTitle;
    }

    public void setPaymentErrorTitle(String paymentErrorTitle) {
        this._paymentErrorTitle = paymentErrorTitle;
    }

    public String getAmountMustBeGreaterError() {
        return _amountMustBeGreaterError;
    }

    public void setAmountMustBeGreaterError(String amountMustBeGreaterError) {
        this._amountMustBeGreaterError = amountMustBeGreaterError;
    }

    public String getAmountMustBeLessError() {
        return _amountMustBeLessError;
    }

    public void setAmountMustBeLessError(String amountMustBeLessError) {
        this._amountMustBeLessError = amountMustBeLessError;
    }

    public String getBankCardOwnerWrong() {
        return _bankCardOwnerWrong;
    }

    public void setBankCardOwnerWrong(String bankCardOwnerWrong) {
        this._bankCardOwnerWrong = bankCardOwnerWrong;
    }

    public String getSubscriberNotActive() {
        return _subscriberNotActive;
    }

    public void setSubscriberNotActive(String subscriberNotActive) {
        this._subscriberNotActive = subscriberNotActive;
    }

    public String getBankCardNotFound() {
        return _bankCardNotFound;
    }

    public void setBankCardNotFound(String bankCardNotFound) {
        this._bankCardNotFound = bankCardNotFound;
    }

    public String getBankCardInsufficientFunds() {
        return _bankCardInsufficientFunds;
    }

    public void setBankCardInsufficientFunds(String bankCardInsufficientFunds) {
        this._bankCardInsufficientFunds = bankCardInsufficientFunds;
    }

    /**
     * Returns _internalError, not _internalErrorMessage. The two share a stem but no storage.
     */
    public String getInternalError() {
        return _internalError;
    }

    public void setInternalError(String internalError) {
        this._internalError = internalError;
    }

    public String getPaymentDetails() {
        return _paymentDetails;
    }

    public void setPaymentDetails(String paymentDetails) {
        this._paymentDetails = paymentDetails;
    }

    public String getPayInternet() {
        return _payInternet;
    }

    public void setPayInternet(String payInternet) {
        this._payInternet = payInternet;
    }

    public String getAccountBlocked() {
        return _accountBlocked;
    }

    public void setAccountBlocked(String accountBlocked) {
        this._accountBlocked = accountBlocked;
    }

    /**
     * Returns _default. The JavaBeans property derived from this getter is named default, a word
     * Java forbids as a variable name but that is allowed as a property string.
     */
    public String getDefault() {
        return _default;
    }

    /**
     * The parameter is aDefault because default is a reserved word and cannot name a parameter.
     * The assignment still targets _default.
     */
    public void setDefault(String aDefault) {
        this._default = aDefault;
    }

    public String getAdditional() {
        return _additional;
    }

    public void setAdditional(String additional) {
        this._additional = additional;
    }

    public String getSpecifyDates() {
        return _specifyDates;
    }

    public void setSpecifyDates(String specifyDates) {
        this._specifyDates = specifyDates;
    }

    /**
     * Returns _subscriberOnPause, which is separate from the field read by
     * getSubscriberOnPauseMessage.
     */
    public String getSubscriberOnPause() {
        return _subscriberOnPause;
    }

    public void setSubscriberOnPause(String subscriberOnPause) {
        this._subscriberOnPause = subscriberOnPause;
    }

    /**
     * Returns _esppWrongPhoneNumber. Only one capital follows get, so JavaBeans introspection
     * lowercases it and the property is esppWrongPhoneNumber, unlike the uppercase EOPC and BC
     * properties.
     */
    public String getEsppWrongPhoneNumber() {
        return _esppWrongPhoneNumber;
    }

    public void setEsppWrongPhoneNumber(String esppWrongPhoneNumber) {
        this._esppWrongPhoneNumber = esppWrongPhoneNumber;
    }

    /**
     * The last accessor pair. Like the others it reads one field and never falls back to _signIn
     * or _signInUser when _login is null.
     */
    public String getLogin() {
        return _login;
    }

    public void setLogin(String login) {
        this._login = login;
    }
}
