/*
 * Shows the user's number and offers five ways to ask for a new one, each of which sets a mode
 * code before a pattern is requested. Random sends an empty pattern at once, while the other four
 * open a dialog that hands this fragment back as the NumberChangeListener whose
 * onNumberPatternSelected receives the choice. That method sends a NumberChangeRequest with the
 * current mode and pattern, and the callback passes the returned numbers and the mode to
 * ODPMainScreen in an intent. The fragment also loads a picture and a banner card, and its menu
 * pins or unpins that card through RecordTable. mode is saved under "DATA" and restored with 9 as
 * the default.
 */
package com.evsario.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.activities.ODPMainScreen;
import com.evsario.dialogs.number_change.ChangeNumberBaseDialog;
import com.evsario.dialogs.number_change.ChangeNumberDateDialog;
import com.evsario.dialogs.number_change.ChangeNumberDigitsGroupDialog;
import com.evsario.dialogs.number_change.ChangeNumberLookAlikeDialog;
import com.evsario.dialogs.number_change.ChangeNumberWordsDialog;
import com.evsario.model.ChangeNumbers;
import com.evsario.views.AsyncImageView;
import com.evsario.listeners.NumberChangeListener;
import com.evsario.requests.RequestListener;
import com.evsario.requests.NumberChangeRequest;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.db.tables.BannerTable;
import com.evsario.db.tables.RecordTable;
import com.evsario.db.tables.ResourceTable;
import com.evsario.cardviews.LetterNewsView;
import com.evsario.utils.AsyncFileLoader;
import com.evsario.utils.AppUtils;
import common.app.util.Strings;
import common.app.prefs.Preferences;
import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;

public class ChangeNumberMainFragment extends BaseFragment implements NumberChangeListener {
    @BindView(R.id.your_number)
    TextView yourNumber;
    @BindView(R.id.content)
    ViewGroup content;
    @BindView(R.id.img)
    AsyncImageView img;
    /**
     * Starts at 9, the same value the random option sets and the default used when restoring.
     */
    private int mode = 9;
    /**
     * Stays null until the banner loads, and while it is null the pin menu item does nothing.
     */
    private BannerTable card = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_pickers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spork.bind(this);
        String CTN = Preferences.getString("KEY_CTN", "");
        // Falls back to the login when the stored CTN is blank after normalizing or shorter than
        // the minimum number length.
        if (Strings.normalize(CTN).isEmpty() || CTN.length() < AppUtils.getMinNumberLength()) {
            CTN = ODPApplication.getLogin();
        }
        yourNumber.setText(a(R.string.your_number_mask, "+" + CTN));
        // The tag holds the pattern of the last request sent, which the callback's retry reads
        // back, so it starts as an empty string.
        yourNumber.setTag("");

        // After recreation, a dialog still shown under this class name gets this fragment set as
        // its listener again, so its selection still reaches onNumberPatternSelected.
        if (savedInstanceState != null) {
            ChangeNumberBaseDialog dialog = (ChangeNumberBaseDialog) findFragment(getClass().getName());
            if (dialog != null) {
                dialog.setListener(this);
            }
        }

        // Only a non-null picture resource is passed on to showPicture.
        ResourceTable.get("CHANGE_NUMBER_PICTURE")
                .a(picture -> picture != null)
                .a(this::showPicture);

        // -123 is the id of the change-number card
        BannerTable.loadById(-123L)
                .a(this::showCardPicker);
    }

    void showPicture(ResourceTable picture) {
        img.loadImageById(picture.id, 0, 0);
    }

    void showCardPicker(BannerTable card) {
        this.card = card;
        new LetterNewsView()
                .setExpanded(true)
                .setStandalone(true)
                .bind(getBaseActivity(), content, card);
    }

    @Override
    public void x() {
        super.x();

        setTitle(R.string.change_number);
        if (isAttachedToMain()) {
            getMainActivity().refreshToolbar();
        }
    }

    @BindClick(R.id.random_number)
    @Keep
    void randomNumberClick() {
        // Random selection skips the dialogs and sends an empty pattern with mode 9.
        mode = 9;
        onNumberPatternSelected("");
    }

    @BindClick(R.id.digits_collection)
    @Keep
    void digitsCollectionClick() {
        mode = 1;
        // Each dialog is shown with the class name as its tag, the same tag findFragment looks up
        // in onViewCreated.
        ChangeNumberDigitsGroupDialog.newInstance(this).show(o(), getClass().getName());
    }

    @BindClick(R.id.words)
    @Keep
    void wordsClick() {
        mode = 3;
        ChangeNumberWordsDialog.newInstance(this).show(o(), getClass().getName());
    }

    @BindClick(R.id.look_alike_number)
    @Keep
    void lookAlikeNumberClick() {
        mode = 5;
        ChangeNumberLookAlikeDialog.newInstance(this).show(o(), getClass().getName());
    }

    @BindClick(R.id.by_date)
    @Keep
    void dateClick() {
        mode = 10;
        ChangeNumberDateDialog.newInstance(this).show(o(), getClass().getName());
    }

    @Override
    public void onNumberPatternSelected(final String digits) {
        // When offline, nothing is sent and the tag is left unchanged, and the retry message calls
        // this method again with the same digits.
        if (!AppUtils.isNetworkAvailable()) {
            showRetryMessage(R.string.network_is_not_available, () -> reloadNumber(digits));
        }else {
            // The pattern is stored in the tag before the request goes out, so a retry from the
            // callback resends exactly this pattern.
            yourNumber.setTag(digits);
            showProgress();
            executeRequest(new NumberChangeRequest(mode, digits), numbersCallback);
        }
    }

    void reloadNumber(final String digits) {
        onNumberPatternSelected(digits);
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putInt("DATA", mode);
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
        registerListener(PushResponse.class, numbersCallback);
        if (savedInstanceState != null) {
            // Restores the mode saved under "DATA" and uses 9 if the key is missing.
            mode = savedInstanceState.getInt("DATA", 9);
        }
    }

    final RequestListener<ChangeNumbers> numbersCallback = new RequestListener<ChangeNumbers>() {
        @Override
        public void onResult(SpiceException spiceException, ChangeNumbers response) {
            hideProgress();
            if (ChangeNumberMainFragment.this.isRequestSuccessful(spiceException, () -> retry())) {
                Intent intent = new Intent(ChangeNumberMainFragment.this.k(), ODPMainScreen.class);
                intent.setAction("com.evsario.odp.intent.SHOW_CHANGE_NUMBER_PAGER");
                // The response is wrapped with Parcels to travel in the intent, and the mode that
                // produced it goes alongside as DATA_2.
                intent.putExtra("DATA", Parcels.wrap(response));
                intent.putExtra("DATA_2", mode);
                ChangeNumberMainFragment.this.a(intent);
            }
        }

        void retry() {
            // Reads the tag set in onNumberPatternSelected, so it repeats the most recent request
            // with the current mode.
            onNumberPatternSelected(yourNumber.getTag().toString());
        }
    };

    /**
     * Mirrors whether the banner card's id is in RecordTable: it is set when the menu loads and
     * flipped on each pin tap.
     */
    private boolean pinned = false;

    @Override
    public void a(Menu menu) {
        final MenuItem menuItem = menu.getItem(0);
        // The RecordTable check runs through AsyncFileLoader.runAsync, and it looks up the banner
        // by id -123 rather than using the card field, so it does not depend on showCardPicker
        // having run; the first menu item gets the icon.
        AsyncFileLoader.runAsync(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(RecordTable.contains(BannerTable.getById(-123L).id));
                subscriber.onCompleted();
            }
        })
                .a(isPinned -> {
                    pinned = isPinned;
                    if (isPinned) {
                        menuItem.setIcon(R.drawable.ic_ab_pinned);
                    } else {
                        menuItem.setIcon(R.drawable.ic_ab_unpinned);
                    }
                });
    }

    @Override
    public boolean a(MenuItem item) {
        // Pinning toggles only for the pin item once the card has loaded, and the method returns
        // true for every item.
        if (item.getItemId() == R.id.pin && card != null) {
            if (pinned) {
                RecordTable.remove(card.id);
                item.setIcon(R.drawable.ic_ab_unpinned);
                showToast(R.string.card_removed_from_homescreen);
            } else {
                RecordTable.add(card.id);
                item.setIcon(R.drawable.ic_ab_pinned);
                showToast(R.string.card_added_to_homescreen);
            }
            // The flag is flipped after RecordTable changes, so the next tap does the opposite
            // action.
            pinned = !pinned;
        }
        return true;
    }
}
