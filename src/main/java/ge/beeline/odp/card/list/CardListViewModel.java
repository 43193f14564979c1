/*
 * Card list view model extending BaseViewModel, with no fields and only a constructor.
 */
package ge.beeline.odp.card.list;

import androidx.lifecycle.MutableLiveData;

import com.evsario.components.BaseViewModel;

final public class CardListViewModel extends BaseViewModel {

    public CardListViewModel() {
        new MutableLiveData<>();
    }
}
