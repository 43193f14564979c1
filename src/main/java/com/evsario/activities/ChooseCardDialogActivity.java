/*
 * Lets the user pick a bank card for a payment and returns it to the caller as an activity result.
 * createIntent puts the dialog title in "DATA" and a payment description in "DATA_2". On create,
 * the cards saved in the database are loaded through RxUtils.async and shown first. Each onResume
 * then asks the server for the card list with CardsRequest and replaces the adapter when that list
 * is not empty. Selecting a card enables the action button, which returns the selected card
 * wrapped with Parcels under "DATA" with result -1, while close returns 0.
 */
package com.evsario.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.adapters.CardChooserAdapter;
import com.evsario.db.DbHelper;
import com.evsario.model.BankCard;
import com.evsario.model.BankCardList;
import com.evsario.requests.CardsRequest;
import com.evsario.requests.ResponseListener;
import com.evsario.utils.RxUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;

@BindLayout(R.layout.choose_card_dialog_layout)
public class ChooseCardDialogActivity extends BaseActivity implements CardChooserAdapter.CardSelectionListener {
    @BindView(R.id.action_button)
    Button actionButton;
    @BindView(R.id.choose_card_text)
    TextView chooseCardText;
    @BindView
    TextView title;
    @BindView
    RecyclerView recycler;
    /**
     * Limits the redirect to AddBankCardActivity to once per instance, even though loadCards runs
     * on every onResume, including the one after returning from that screen.
     */
    private boolean addCardLaunched = false;

    public static Intent createIntent(Context context, String title, String paymentInfo) {
        Intent intent = new Intent(context, ChooseCardDialogActivity.class);
        intent.putExtra("DATA", title);
        intent.putExtra("DATA_2", paymentInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
        title.setText(getIntent().getStringExtra("DATA"));
        // The payment description fills the placeholder in choose_card_for_payment.
        chooseCardText.setText(getString(R.string.choose_card_for_payment, getIntent().getStringExtra("DATA_2")));
        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.setItemAnimator(new DefaultItemAnimator());

        // Show the cards stored in the database first
        RxUtils.async(new Observable.OnSubscribe<BankCardList>() {
            @Override
            public void call(Subscriber<? super BankCardList> subscriber) {
                // The stored cards are emitted as a single list, and then the stream completes.
                BankCardList list = new BankCardList();
                list.addAll(DbHelper.loadAll(BankCard.class, BankCard.getTableName()));
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).a(this::showCards);
    }

    void showCards(BankCardList list) {
        CardChooserAdapter adapter = new CardChooserAdapter(getLayoutInflater(), list);
        adapter.setCardSelectionListener(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume also refreshes the list after the user comes back from adding a
        // card.
        loadCards();
    }

    void loadCards() {
        executeRequest(new CardsRequest(), new ResponseListener<BankCardList>() {
            @Override
            public void onResult(SpiceException spiceException, BankCardList data) {
                if (checkResponse(spiceException, this::retry, title)) {
                    // A non-empty server list replaces the adapter built from the database; an
                    // empty one leaves it in place.
                    if (data != null && !data.isEmpty()) {
                        CardChooserAdapter adapter = new CardChooserAdapter(getLayoutInflater(), data);
                        adapter.setCardSelectionListener(ChooseCardDialogActivity.this);
                        recycler.setAdapter(adapter);
                    } else if (!addCardLaunched) {
                        // Without any cards the user is sent to add one, only once
                        Intent intent = new Intent(ChooseCardDialogActivity.this, AddBankCardActivity.class);
                        startActivity(intent);
                        addCardLaunched = true;
                    }
                }
            }

            void retry() {
                loadCards();
            }
        });
    }

    @BindClick(R.id.action_button)
    @Keep
    void actionButtonClick() {
        CardChooserAdapter adapter = (CardChooserAdapter) recycler.getAdapter();
        BankCard card = adapter.getSelectedCard();
        Intent intent = new Intent();
        intent.putExtra("DATA", Parcels.wrap(card));
        // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED.
        setResult(-1, intent);
        finish();
    }

    @BindClick(R.id.close)
    @Keep
    void closeClick() {
        setResult(0);
        finish();
    }

    @Override
    public void onCardSelected(BankCard card) {
        // A null selection leaves the button's state unchanged.
        if (card != null) {
            actionButton.setEnabled(true);
        }
    }
}
