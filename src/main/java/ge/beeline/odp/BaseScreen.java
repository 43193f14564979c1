package ge.beeline.odp;

import com.evsario.account.WhoAddedMeFragment_GeneratedInjector;
import com.evsario.account.FreeAccountFragment_GeneratedInjector;
import com.evsario.about.presentation.AboutFragmentInjector;
import com.evsario.authorization.presentation.intro.IntroFragmentInjector;
import com.evsario.authorization.presentation.login.DownloadFragmentInjector;
import com.evsario.authorization.presentation.login.LoginFragmentInjector;
import com.evsario.authorization.presentation.registration.PhoneNumberSetupFragmentInjector;
import com.evsario.authorization.presentation.registration.RegistrationFragmentInjector;
import com.evsario.account.build.ConfirmAccountEntryPoint;
import com.evsario.account.build.LinkAccountFragmentEntryPoint;
import com.evsario.account.list.AccountListFragmentEntryPoint;
import com.evsario.account.list.EditNickNameFragmentEntryPoint;
import com.evsario.velviren.presentation.AutopaymentBuilderFragmentInjector;
import com.evsario.velviren.presentation.VelvirenFragmentInjector;
import com.evsario.velviren.presentation.limit.LimitFragmentInjector;
import com.evsario.balance_transfer.BalanceTransferFragmentInjector;
import com.evsario.balance_transfer.history.BalanceTransferHistoryInjector;
import com.evsario.cards.BankCardsInjector;
import com.evsario.category.presentation.CardListInjector;
import com.evsario.change_design.DesignFragmentInjector;
import com.evsario.change_host.ChangeHostInjector;
import com.evsario.credit.CreditFragmentInjector;
import com.evsario.esim.EsimFragmentInjector;
import com.evsario.gbs.GbsOfferInjector;
import com.evsario.gbs.GbsResultInjector;
import com.evsario.invite_friend.presentation.InviteFriendFragmentInjector;
import com.evsario.letter_news.LetterNewsListFragmentInjector;
import com.evsario.letter_news.details.LetterNewsDetailsInjector;
import com.evsario.lottery.LotteryInjector;
import com.evsario.loyalty_program.cards.LoyaltyCardsInjector;
import com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardInjector;
import com.evsario.loyalty_program.companies.CompaniesFragmentInjector;
import com.evsario.main_navigation.presentation.NavigationFragmentInjector;
import com.evsario.onboarding.OnboardingFragmentInjector;
import com.evsario.price_plan.PricePlanInfoFragmentInjector;
import com.evsario.promotionsms.PromotionalSmsInfoFragmentInjector;
import com.evsario.promotionsms.PromotionalSMSDialogFragmentInjector;
import com.evsario.promotionsms.PromotionalSMSFragmentInjector;
import com.evsario.public_offer.PublicOfferComponent;
import com.evsario.report.ReportFragmentComponent;
import com.evsario.report.email.ReportEmailInjector;
import com.evsario.report.result.ReportResultInjector;
import com.evsario.services.ServicesInjector;
import com.evsario.settings.ChangeEmailInjector;
import com.evsario.settings.ChangePasswordDialogInjector;
import com.evsario.settings.SettingsInjector;
import com.evsario.special_offers.presentation.SpecialOfferFragmentInjector;
import com.evsario.special_offers.presentation.SpecialOffersListFragmentInjector;
import com.evsario.topup.TopUpFragmentInjector;
import com.evsario.ui_kit.dialog.DialogInjector;
import com.evsario.seldenix.SeldeNixInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import ge.beeline.odp.card.CardFragmentInjector;
import ge.beeline.odp.mvvm.main.MainFragmentComponent;
import ge.beeline.odp.mvvm.main.MainScreenComponent;
import ge.beeline.odp.mvvm.main.ShowLogsFragmentInjector;
import ge.beeline.odp.mvvm.main.fragments.FragmentInjector;

/**
 * Component combining the fragment injectors and entry points.
 */
public abstract class BaseScreen implements
                    // Libs
                    AboutFragmentInjector,
                    FreeAccountFragment_GeneratedInjector,
                    WhoAddedMeFragment_GeneratedInjector,
                    ConfirmAccountEntryPoint,
                    LinkAccountFragmentEntryPoint,
                    AccountListFragmentEntryPoint,
                    EditNickNameFragmentEntryPoint,
                    IntroFragmentInjector,
                    DownloadFragmentInjector,
                    LoginFragmentInjector,
                    PhoneNumberSetupFragmentInjector,
                    RegistrationFragmentInjector,
                    AutopaymentBuilderFragmentInjector,
                    VelvirenFragmentInjector,
                    LimitFragmentInjector,
                    BalanceTransferFragmentInjector,
                    BalanceTransferHistoryInjector,
                    BankCardsInjector,
                    CardListInjector,
                    DesignFragmentInjector,
                    ChangeHostInjector,
                    CreditFragmentInjector,
                    EsimFragmentInjector,
                    GbsOfferInjector,
                    GbsResultInjector,
                    InviteFriendFragmentInjector,
                    LetterNewsListFragmentInjector,
                    LetterNewsDetailsInjector,
                    LotteryInjector,
                    LoyaltyCardsInjector,
                    BuildLoyaltyCardInjector,
                    CompaniesFragmentInjector,
                    NavigationFragmentInjector,
                    OnboardingFragmentInjector,
                    PricePlanInfoFragmentInjector,
                    PromotionalSmsInfoFragmentInjector,
                    PromotionalSMSDialogFragmentInjector,
                    PromotionalSMSFragmentInjector,
                    PublicOfferComponent,
                    ReportFragmentComponent,
                    ReportEmailInjector,
                    ReportResultInjector,
                    ServicesInjector,
                    ChangeEmailInjector,
                    ChangePasswordDialogInjector,
                    SettingsInjector,
                    SpecialOfferFragmentInjector,
                    SpecialOffersListFragmentInjector,
                    TopUpFragmentInjector,
                    DialogInjector,
                    SeldeNixInjector,
        // App-managers
                    FragmentComponent,
                    DefaultViewModelFactories.FragmentEntryPoint,
                    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
                    GeneratedComponent,
                    // App
                    CardFragmentInjector,
                    MainScreenComponent,
                    MainFragmentComponent,
                    ShowLogsFragmentInjector,
                    FragmentInjector {
}
