/*
 * Fragment that lists the user's bank cards and handles actions on them. With credentials,
 * onViewCreated first fills the list with cards stored through DbHelper. setupContent then shows
 * progress, sends CardsRequest and swaps in the server list when it arrives. Without credentials
 * the list is hidden and a not-authorized panel with an authorize button is shown instead. Rename,
 * delete and set-main each send a request and show the server message. When isRequestSuccessful
 * accepts the response, they update and save the card locally and refresh its row, with a retry
 * callback that resends the same request.
 */
package com.evsario.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.activities.AddBankCardActivity;
import com.evsario.activities.BankCardHistoryActivity;
import com.evsario.activities.ODPMainScreen;
import com.evsario.adapters.BankCardsAdapter;
import com.evsario.db.DbHelper;
import com.evsario.db.tables.BannerTable;
import com.evsario.model.BankCard;
import com.evsario.model.BankCardList;
import com.evsario.requests.CardsRequest;
import com.evsario.requests.DeleteCardRequest;
import com.evsario.requests.RenameCardRequest;
import com.evsario.requests.RequestListener;
import com.evsario.requests.SetMainCardRequest;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.utils.AppUtils;
import com.evsario.utils.AsyncFileLoader;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import java.util.List;

public class BankCardsFragment extends BaseFragment implements BankCardsAdapter.BankCardActionListener {

    @BindView RecyclerView recycler;
    @BindView(R.id.not_authorized) ViewGroup notAuthorized;

    /**
     * Kept in a field so i() can reattach it through restoreRequestListener; null results and
     * error results other than code 33 only hide progress and leave the current list on screen.
     */
    private final RequestListener<BankCardList> cardsListener = new RequestListener<BankCardList>() {
        @Override
        public void onResult(SpiceException e, BankCardList result) {
            hideProgress();

            if (result != null && !result.hasError()) {
                showCards(result);
            } else if (result != null && result.hasError() && result.error.getCode() == 33) {
                showMessage(result.error.getMessage());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_cards_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spork.bind(this);

        // Without credentials the recycler is hidden and never gets a layout manager or animator.
        if (ODPApplication.hasCredentials()) {
            recycler.setItemAnimator(new android.support.v7.widget.aj());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(l());
            recycler.setLayoutManager(layoutManager);

            // initially show cards loaded from local storage
            loadCards();
        } else {
            recycler.setVisibility(View.GONE);
            notAuthorized.setVisibility(View.VISIBLE);
        }
    }

    private void loadCards() {
        // The callback reads every stored BankCard row into one BankCardList and passes it to the
        // subscriber's a_ and then p_; showCards is the function given for that list.
        AsyncFileLoader.load(new rx.d_2.a_2<BankCardList>() {
            @Override
            public void a(rx.i<? super BankCardList> subscriber) {
                final List<BankCard> cards = DbHelper.loadAll(BankCard.class, BankCard.getTableName());
                final BankCardList cardList = new BankCardList();
                cardList.addAll(cards);

                subscriber.a_(cardList);
                subscriber.p_();
            }
        }).a(this::showCards);
    }

    @Override
    protected void onEmptyState() {
        // The fab is hidden only when q() is true, since setupContent may have made it visible.
        if (q()) {
            getFab().setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupContent() {
        // The network load and the add button appear only with credentials; otherwise the fab is
        // left as it is.
        if (ODPApplication.hasCredentials()) {
            showProgress();
            executeRequest(new CardsRequest(), cardsListener);

            FloatingActionButton fab = getFab();
            fab.setVisibility(View.VISIBLE);
            fab.setImageResource(R.drawable.btn_overlay_add);
            fab.setOnClickListener(this::onAddCardClick);
        }
    }

    void onAddCardClick(View v) {
        Intent i = new Intent(k(), AddBankCardActivity.class);
        a(i);
    }

    private void showCards(BankCardList cards) {
        // A new adapter is built for every list, so the server result replaces the locally loaded
        // cards entirely instead of merging with them.
        recycler.setAdapter(new BankCardsAdapter(cards, this));
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);

        // Reattaches cardsListener for BankCardList results, so a card request started before this
        // call still updates this fragment's list.
        restoreRequestListener(BankCardList.class, cardsListener);
    }

    @Override
    public void editCardName(final BankCard card, final int position) {
        // The input starts with the current name fully selected, so typing replaces it.
        final EditText nameInput = new EditText(k());
        nameInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nameInput.setText(card.cardName);
        nameInput.selectAll();

        new android.support.v7.a.e.a_2(k())
                .a(R.string.enter_new_name)
                .b(nameInput)
                .a(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        showProgress();
                        // The name is read from the input when OK is pressed, and the card's
                        // current isMain is sent along unchanged.
                        executeRequest(new RenameCardRequest(card.id, nameInput.getText().toString(), card.isMain), new RequestListener<PushResponse>() {
                            @Override
                            public void onResult(SpiceException e, PushResponse result) {
                                hideProgress();

                                // Any result's message is shown; an error result stops here,
                                // leaving the local name untouched.
                                if (result != null) {
                                    showMessage(result.getMessage());

                                    if (result.hasError()) {
                                        return;
                                    }
                                }

                                // The retry lambda calls onClick again with the same dialog,
                                // resending the rename with whatever text the input holds then.
                                if (isRequestSuccessful(e, () -> retryRename(dialog, which))) {
                                    // The name is changed and saved locally only after success,
                                    // then the row is refreshed through the adapter and the dialog
                                    // dismissed.
                                    card.cardName = nameInput.getText().toString();
                                    card.saveAsync();

                                    recycler.getAdapter().c(position);

                                    dialog.dismiss();
                                }
                            }

                            void retryRename(DialogInterface dialog, int which) {
                                onClick(dialog, which);
                            }
                        });
                    }
                })
                .b(R.string.cancel_button, null)
                .b()
                .show();
    }

    @Override
    public void deleteCard(final BankCard card, final int position) {
        showProgress();
        executeRequest(new DeleteCardRequest(card.id), new RequestListener<PushResponse>() {
            @Override
            public void onResult(SpiceException e, PushResponse result) {
                hideProgress();

                // As in rename, an error result shows its message and returns before any local
                // change.
                if (result != null) {
                    showMessage(result.getMessage());

                    if (result.hasError()) {
                        return;
                    }
                }

                // The retry calls deleteCard again with the same card and position, which shows
                // progress and resends the request.
                if (isRequestSuccessful(e, () -> retryDelete(card, position))) {
                    if (result != null && result.hasError()) {
                        showMessage(result.getMessage());
                    } else {
                        final BankCardsAdapter adapter = (BankCardsAdapter) recycler.getAdapter();

                        // The row is removed only when q() holds and the position is still inside
                        // the adapter, so a position past the end is ignored.
                        if (q() && position < adapter.getItemCount()) {
                            adapter.removeItem(position);
                        }
                    }
                }
            }

            void retryDelete(BankCard card, int position) {
                deleteCard(card, position);
            }
        });

    }

    @Override
    public void setMainCard(final BankCard card, final int position) {
        showProgress();
        executeRequest(new SetMainCardRequest(card.id), new RequestListener<PushResponse>() {
            @Override
            public void onResult(SpiceException e, PushResponse result) {
                hideProgress();

                // Unlike rename and delete, the server message is shown only after
                // isRequestSuccessful accepts the response.
                if (isRequestSuccessful(e, () -> retrySetMain(card, position))) {
                    if (result != null) {
                        showMessage(result.getMessage());
                        if (result.hasError()) {
                            return;
                        }
                    }

                    final BankCardsAdapter adapter = (BankCardsAdapter) recycler.getAdapter();
                    // Clears the first card flagged main, saves it synchronously, refreshes its
                    // row and stops; with cards [A main, B, C] and C chosen at position 2, A at 0
                    // is cleared before C is marked.
                    int i = 0;
                    while (i < adapter.getItemCount()) {
                        BankCard c = adapter.getItem(i);
                        if (c.isMain) {
                            c.isMain = false;
                            c.save(); // synchronously update previous main card
                            if (q()) {
                                adapter.c(i);
                            }
                            break;
                        }
                        i++;
                    }

                    // The chosen card is flagged after the loop, so picking the card that is
                    // already main clears it and then sets it again.
                    card.isMain = true;
                    card.saveAsync();

                    if (q()) {
                        adapter.c(position);
                    }
                }
            }

            void retrySetMain(BankCard bankCard, int position) {
                setMainCard(bankCard, position);
            }
        });
    }

    @BindClick(R.id.authorize_button) @Keep void authorizationClick() {
        Intent intent = new Intent(k(), ODPMainScreen.class);
        // This custom action string is the only data passed to ODPMainScreen.
        intent.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
        a(intent);
    }

    @Override
    public void openHistory(BankCard card) {
        Intent i = new Intent(k(), BankCardHistoryActivity.class);
        // The card id travels in the DATA extra, the same key used when opening card details.
        i.putExtra("DATA", card.id);
        a(i);
    }

    @Override
    public void openCardDetails(final BankCard card) {
        // The banner from getById is passed through a non-null predicate and then to
        // startCardActivity, so the banner's action decides which screen opens.
        BannerTable.getById(-301L).a(banner -> banner != null).a(banner -> startCardActivity(card, banner));
    }

    void startCardActivity(BankCard card, BannerTable banner) {
        // AppUtils.createIntent builds the target intent from the banner's action, and the card id
        // is added as DATA.
        Intent i = AppUtils.createIntent(k(), banner.action);
        i.putExtra("DATA", card.id);

        a(i);
    }

    @Override
    public void x() {
        super.x();

        // After super.x(), setupContent runs again only when isActive() is true, which refetches
        // the cards and resets the fab.
        if (isActive()) {
            setupContent();
        }
    }
}
