/*
 * Shows the children of one category node as a list and turns taps on its items into navigation to
 * other screens. The category id comes from the "DATA" argument and is passed to the view model's
 * loadChildren; the resulting item list reaches the shared ItemAdapter through the children
 * observer. Row taps are dispatched by item type and, for tree nodes, by their fkItemId. Most of
 * these routes call open* helpers, each of which first checks that the current destination is
 * categoryFragment. The -304 route only starts a load, and onVelvirenLoaded navigates when the
 * result arrives. Injection happens in the constructor, so the injected fields and the lazily
 * built view model are ready before any lifecycle callback reads them.
 */
package ge.beeline.odp.mvvm.category;

import a1.BundleKt;

import ag.Lazy;
import ag.LazyKt;
import ag.Pair;
import ag.TuplesKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import bg.CollectionsKt;

import ce.LogDB;

import com.evsario.data.db.tables.Treenodes;
import com.evsario.data.model.AccountData;
import com.evsario.data.model.BankCard;
import com.evsario.data.model.BankCards;
import com.evsario.data.model.MATSAutoPayment;
import com.evsario.data.model.MATSVelviRen;
import com.evsario.data.model.SpecialOffer;
import com.evsario.data.ussdmenu.Link;

import ed.ViewIds;

import ge.beeline.odp.App;
import ge.beeline.odp.R;
import ge.beeline.odp.activities.MainActivity;

import gf.TreenodeItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jc.JsonUtils;

import kb.FastAdapter;
import kb.IAdapter;
import kb.IItem;

import ke.ViewModelFactory;

import kg.Function0;
import kg.Function4;

import lb.ItemAdapter;

import le.CardItem;
import le.OfferItem;

import lg.Intrinsics;

import mb.FastAdapterDiffUtil;

import pb.ClickEventHook;

import resource.Resource;

import tf.LinkHandler;

import wd.FirebaseLogger;

import xd.BaseFragment;
import xd.BaseViewModel;

public final class CardListFragment extends BaseFragment {
    @Inject
    public LogDB logDB;

    @Inject
    public FirebaseLogger firebaseLogger;

    @Inject
    public ViewModelFactory factory;

    /**
     * Reads the category id once, on the first getDataId call, from the "DATA" long argument. When
     * there are no arguments or the key is missing, it falls back to -100500L, and that fallback
     * id is what loadChildren then receives.
     */
    private final Lazy dataId = LazyKt.lazy(new Function0<Long>(){

        @Override
        public final Long invoke() {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getLong("DATA", -100500L) : -100500L;
        }
    });
    /**
     * Assigned in the constructor, because building it needs the instance's view model store and
     * the injected factory.
     */
    private final Lazy viewModel;
    /**
     * Maps view ids to views found under this fragment's root. It is emptied in onDestroyView so
     * that views from a destroyed hierarchy are not returned after the view is recreated.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final long getDataId() {
        return ((Number) dataId.getValue()).longValue();
    }

    private final CardListViewModel getViewModel() {
        return (CardListViewModel) viewModel.getValue();
    }

    /**
     * Handles the combined result of loadVelviRenAndBankCards. A null pair is ignored.
     * Otherwise it first opens the velviren screen if the category screen is still current.
     * Then, only when payments are present and none of them match, it also opens
     * velvirenParentFragment. Null payments give a null count, so that second step is skipped.
     */
    private static final void onVelvirenLoaded(CardListFragment fragment, Pair<MATSVelviRen, BankCards> pair) {
        if (pair == null) {
            return;
        }
        NavDestination destination = FragmentKt.findNavController(fragment).getCurrentDestination();
        if (destination != null && destination.getId() == R.id.categoryFragment) {
            FragmentKt.findNavController(fragment).navigate(R.id.action_categoryFragment_to_velvirenFragment);
        }
        // This event is logged for every non-null pair, whether or not either navigation took
        // place. The open* helpers, by contrast, log only after they navigate.
        fragment.getFirebaseLogger().logEvent("rd5_VelviRen_Click");
        MATSVelviRen payments = pair.c();
        Integer matchingCount;
        if (payments == null) {
            matchingCount = null;
        } else {
            // Counts payments with autopay type 0 or status 1
            List<Object> matching = new ArrayList<>();
            for (Object element : payments) {
                MATSAutoPayment payment = (MATSAutoPayment) element;
                if (payment.autopayType == 0 || payment.statusID == 1) {
                    matching.add(element);
                }
            }
            matchingCount = matching.size();
        }
        if (matchingCount != null && matchingCount.intValue() == 0) {
            // The list handed on as "DATA3" always starts with "0" and "-10". For example, with
            // non-empty account data it becomes ["0", "-10", "-12"], and without account data it
            // stays ["0", "-10"].
            List<String> list = CollectionsKt.j(new String[]{"0", "-10"});
            AccountData accountData = AccountData.load();
            if (accountData != null && !accountData.isEmpty()) {
                list.add("-12");
            }
            MATSVelviRen velviRen = pair.c();
            Pair dataPair = TuplesKt.to("DATA", JsonUtils.toJson(velviRen == null ? null : velviRen.data));
            BankCards bankCards = pair.d();
            // Stays 0 when there are no bank cards or no card has isMain set. Otherwise the first
            // main card in iteration order wins: for cards with isMain false, true (id 7) and true
            // (id 9), the loop breaks at the second card and yields 7.
            long mainCardId = 0L;
            if (bankCards != null) {
                BankCard mainCard = null;
                for (Object element : bankCards) {
                    if (((BankCard) element).isMain) {
                        mainCard = (BankCard) element;
                        break;
                    }
                }
                if (mainCard != null) {
                    mainCardId = mainCard.cardId;
                }
            }
            Bundle bundle = BundleKt.bundleOf(dataPair, TuplesKt.to("DATA2", mainCardId), TuplesKt.to("DATA3", list));
            FragmentKt.findNavController(fragment).navigate(R.id.velvirenParentFragment, bundle);
        }
    }

    /**
     * A resource whose data is null leaves the list already shown untouched. Only a non-null list
     * is handed to the adapter.
     */
    private static final void submitItems(ItemAdapter itemAdapter, Resource resource) {
        List list = (List) resource.getData();
        if (list == null) {
            return;
        }
        FastAdapterDiffUtil.INSTANCE.d(itemAdapter, list);
    }

    /**
     * Every action used by the open* helpers starts at categoryFragment. The Navigation library
     * throws when asked to follow an action the current destination lacks, which could happen, for
     * instance, on a second quick tap after the first tap has already navigated away. So each
     * helper does nothing unless categoryFragment is still current, and it logs its event only
     * when it actually navigated.
     */
    private final void openBalanceTransfer(String title) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", title));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_balanceTransferFragment, bundle);
            this.getFirebaseLogger().logEvent("rd5_BalanceTransfer_Click");
        }
    }

    private final void openBankCards(String title) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", title));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_bankCardsFragment, bundle);
            this.getFirebaseLogger().logEvent("rd5_Card_Click");
        }
    }

    /**
     * Opens a single card by its treenode id and logs no analytics event.
     */
    private final void openCard(long id) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", id));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_cardFragment, bundle);
        }
    }

    /**
     * Navigates to categoryFragment again with a child node's id, so a non-activity node opens one
     * more nested level of this same list.
     */
    private final void openCategorySelf(long id) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", id));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_self, bundle);
        }
    }

    private final void openCredit(long id) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", id));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_creditFragment, bundle);
            this.getFirebaseLogger().logEvent("rd5_BeelineCredit_Click");
        }
    }

    private final void openReport(String title) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", title));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_reportFragment, bundle);
        }
    }

    private final void openTopup() {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_topupFragment);
        }
    }

    /**
     * Passes the node's external link as "DATA" and its title as "DATA2". The event name embeds
     * the fkItemId: for fkItemId 42 it is "rd5_Card_42_CommonURL", logged with the title as its
     * value.
     */
    private final void openCardWeb(Treenodes treenodes) {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean onCategoryScreen = destination != null && destination.getId() == R.id.categoryFragment;
        if (onCategoryScreen) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DATA", treenodes.getItem().getExternalLink()), TuplesKt.to("DATA2", treenodes.getTitle()));
            FragmentKt.findNavController(this).navigate(R.id.action_categoryFragment_to_cardWebFragment, bundle);
            FirebaseLogger firebaseLogger = this.getFirebaseLogger();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("rd5_Card_");
            stringBuilder.append(treenodes.getFkItemId());
            stringBuilder.append("_CommonURL");
            String title = treenodes.getTitle();
            firebaseLogger.logEventWithValue(stringBuilder.toString(), title);
        }
    }

    /**
     * Throws when injection left the field unset. The constructor injects before anything can read
     * it, so the lazy view model can safely call this on first use.
     */
    public final ViewModelFactory getFactory() {
        ViewModelFactory viewModelFactory = this.factory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return viewModelFactory;
    }

    /**
     * Reading this property triggers creation of the lazy view model on its first call.
     */
    @Override
    public BaseViewModel getBaseViewModel() {
        return this.getViewModel();
    }

    /**
     * Runs the base behaviour first, then refreshes the toolbar only when the host activity is a
     * MainActivity; any other host is left alone.
     */
    @Override
    public void d1() {
        super.d1();
        FragmentActivity fragmentActivity = this.getActivity();
        MainActivity mainActivity = fragmentActivity instanceof MainActivity ? (MainActivity) fragmentActivity : null;
        if (mainActivity != null) {
            mainActivity.refreshToolbar();
        }
    }

    public final FirebaseLogger getFirebaseLogger() {
        FirebaseLogger firebaseLogger = this.firebaseLogger;
        if (firebaseLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseLogger");
        }
        return firebaseLogger;
    }

    public final LogDB getLogDB() {
        LogDB logDB = this.logDB;
        if (logDB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logDB");
        }
        return logDB;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cached offers are read and handed to setOffers, which keeps nothing, so no offer
        // data is stored here.
        SpecialOffer.SpecialOffers specialOffers = SpecialOffer.fromCache();
        this.setOffers(specialOffers);
        // This one ItemAdapter is shared by the FastAdapter and by the children observer, which
        // writes new lists into it.
        ItemAdapter itemAdapter = new ItemAdapter<>();
        FastAdapter fastAdapter = FastAdapter.Companion.with(itemAdapter);
        ((RecyclerView) this.findCachedViewById(ViewIds.recyclerView)).setAdapter(fastAdapter);
        // The hook attaches only to the play view inside CardItem holders; returning null for
        // other holders leaves them without this click. On a click, a node with an external link
        // is opened through LinkHandler together with the injected LogDB. A node without a link is
        // ignored.
        fastAdapter.addEventHook(new ClickEventHook<CardItem>(){

            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof CardItem.ViewHolder) {
                    return viewHolder.itemView.findViewById(R.id.play);
                }
                return null;
            }

            @Override
            public void onClick(View v, int position, FastAdapter<CardItem> adapter, CardItem cardItem) {
                Treenodes treenodes = cardItem.getTreenode();
                if (treenodes.getItem().hasExternalLink()) {
                    LinkHandler linkHandler = LinkHandler.INSTANCE;
                    Context context = v.getContext();
                    linkHandler.open(context, new Link(treenodes.getItem().getExternalLink()), treenodes, CardListFragment.this.getLogDB());
                }
            }
        });
        // Both observers are tied to the view lifecycle owner. They therefore stop when the view
        // is destroyed, and a recreated view registers fresh ones instead of stacking observers on
        // the fragment itself.
        this.getViewModel().getVelviRenAndCardsData().observe(this.getViewLifecycleOwner(), pair -> onVelvirenLoaded(this, pair));
        this.getViewModel().getChildrenData().observe(this.getViewLifecycleOwner(), resource -> submitItems(itemAdapter, resource));
        this.getViewModel().loadChildren(this.getDataId());
        // The handler returns TRUE for OfferItem and TreenodeItem, which it handles, and FALSE for
        // any other item type.
        fastAdapter.n0(new Function4<View, IAdapter<IItem<? extends RecyclerView.ViewHolder>>, IItem<? extends RecyclerView.ViewHolder>, Integer, Boolean>(){

            @Override
            public Boolean invoke(View clickedView, IAdapter<IItem<? extends RecyclerView.ViewHolder>> adapter, IItem<? extends RecyclerView.ViewHolder> item, Integer position) {
                if (item instanceof OfferItem) {
                    OfferItem offerItem = (OfferItem) item;
                    // The offer shown is the one at the item's current position, and that
                    // SpecialOffer object itself is put in the bundle as "DATA".
                    SpecialOffer offer = offerItem.getOffers().get(offerItem.getCurrentPosition());
                    NavDestination destination = FragmentKt.findNavController(CardListFragment.this).getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.categoryFragment) {
                        Bundle offerBundle = BundleKt.bundleOf(TuplesKt.to("DATA", offer));
                        FragmentKt.findNavController(CardListFragment.this).navigate(R.id.action_categoryFragment_to_specialOfferFragment, offerBundle);
                    }
                    return Boolean.TRUE;
                }
                if (item instanceof TreenodeItem) {
                    Treenodes treenodes = ((TreenodeItem) item).getTreenode();
                    // Items that are not marked as new-activity items stay inside this screen and
                    // open their child level by treenodeId.
                    if (!treenodes.getItem().isNewActivityItem()) {
                        CardListFragment.this.openCategorySelf(treenodes.treenodeId);
                        return Boolean.TRUE;
                    }
                    // Negative item ids stand for built-in screens
                    long fkItemId = treenodes.getFkItemId();
                    // Ids -306, -301, -302, -303 and -305 navigate directly, and -304 only
                    // triggers a load. Credit and card screens receive the treenodeId, not the
                    // fkItemId. Any other id goes on to the external-link check below.
                    if (fkItemId == -306L) {
                        CardListFragment.this.openReport(treenodes.getTitle());
                    } else if (fkItemId == -301L) {
                        CardListFragment.this.openTopup();
                    } else if (fkItemId == -302L) {
                        CardListFragment.this.openBalanceTransfer(treenodes.getTitle());
                    } else if (fkItemId == -304L) {
                        // This only starts the load. Navigation happens later in
                        // onVelvirenLoaded when the result arrives.
                        CardListFragment.this.getViewModel().loadVelviRenAndBankCards();
                    } else if (fkItemId == -303L) {
                        CardListFragment.this.openBankCards(treenodes.getTitle());
                    } else if (fkItemId == -305L) {
                        CardListFragment.this.openCredit(treenodes.treenodeId);
                    } else if (treenodes.getItem().hasExternalLink()) {
                        CardListFragment.this.openCardWeb(treenodes);
                    } else {
                        CardListFragment.this.openCard(treenodes.treenodeId);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        });
    }

    public final void setOffers(SpecialOffer.SpecialOffers specialOffers) {
        // The offers are not kept by this fragment.
    }

    @Override
    public void onDestroyView() {
        // The view cache is cleared after the base class has torn down the view, so cached
        // references do not outlive the hierarchy.
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void showLoading() {
        this.showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        this.hideDefaultLoading();
    }

    /**
     * Looks in the cache first and, on a miss, searches the current root view. A null result is
     * not stored, so a lookup made before the view exists, or for an absent id, is simply retried
     * on the next call; with no root view, the method returns null.
     */
    public View findCachedViewById(int id) {
        View root;
        View view = (View) this.viewCache.get(id);
        view = view == null && (root = this.getView()) != null ? root.findViewById(id) : view;
        if (view == null) return view;
        this.viewCache.put(id, view);
        return view;
    }

    /**
     * Sets fragment_card_list as the layout. The view model is fetched from this fragment's
     * ViewModelStore with the injected factory, so repeated reads of the lazy value share one
     * CardListViewModel.
     */
    public CardListFragment() {
        super(R.layout.fragment_card_list);
        this.viewModel = LazyKt.lazy(new Function0<CardListViewModel>(){

            @Override
            public final CardListViewModel invoke() {
                ViewModel model = new ViewModelProvider(CardListFragment.this.getViewModelStore(), CardListFragment.this.getFactory()).get(CardListViewModel.class);
                return (CardListViewModel) model;
            }
        });
        // Injection runs here, inside the constructor, so logDB, firebaseLogger and factory are
        // all set before onViewCreated or the lazy view model reads them.
        App.Companion.getAppComponent().inject(this);
    }
}
