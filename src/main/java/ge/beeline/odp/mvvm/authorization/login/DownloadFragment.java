/*
 * Shows the data download screen after sign-in and decides where the user goes when the download
 * ends. On view creation it enqueues the update download job, warns when storage is low, and
 * observes the job's shared progress. When progress reaches 100 it asks the view model to load the
 * main items, and that result picks the next step. An empty result shows an error dialog whose
 * retry re-enqueues the jobs and reloads; a non-empty one leads, after a short delay, to the
 * public offer screen or to MainActivity. The dataLoaded flag links the two observers.
 */
package ge.beeline.odp.mvvm.authorization.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseFragment;

import com.evsario.data.model.AccountData;

import di.AppViewModelFactory;

import ge.beeline.odp.App;
import ge.beeline.odp.R;
import ge.beeline.odp.activities.MainActivity;
import ge.beeline.odp.jobs.DownloadUpdateJob;
import ge.beeline.odp.jobs.GetUpdateBaseJob;
import ge.beeline.odp.jobs.SyncOffersJob;
import ge.beeline.odp.mvvm.authorization.SetupActivity;
import ge.beeline.odp.mvvm.authorization.public_offer.PublicOfferFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logs.LogDB;

import prefs.AppPrefs;

import state.Resource;
import state.ResourceState;

import utils.Utils;

import views.ViewIds;

public final class DownloadFragment extends BaseFragment {
    /**
     * Set to true once the main items load successfully; the progress observer reads it to tell
     * whether a load has already happened.
     */
    private boolean dataLoaded;
    public AppViewModelFactory factory;
    /**
     * Size of the last successful main items list; zero sends the screen down the error path.
     */
    private int itemCount;
    /**
     * Created on first access, which comes after the constructor has injected the factory.
     */
    private final Lazy viewModel$delegate;
    /**
     * Views looked up by id, filled by findCachedView and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Saved to AppPrefs under "quitProgress" before leaving the screen; it stays true unless a
     * load returns no items.
     */
    private boolean quitProgress = true;

    static {
        new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Builds the LoginViewModel from this fragment's own ViewModelStore, so the model lives as
     * long as this fragment rather than the host activity.
     */
    final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        public final LoginViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(DownloadFragment.this.getViewModelStore(), DownloadFragment.this.getFactory()).get(LoginViewModel.class);
            return (LoginViewModel) viewModel;
        }
    }

    public DownloadFragment() {
        super(R.layout.fragment_download);
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
        // Fills factory; this must happen before the lazy view model is first read, which is no
        // earlier than onViewCreated.
        App.Companion.getAppComponentHolder().inject(this);
    }

    /**
     * Blocking dialog for an empty main items result: cancel closes the host activity and retry
     * runs resetAndSync. The message is a fixed literal, not a string resource.
     */
    private static final void showErrorDialog(DownloadFragment this$0) {
        new AlertDialog.Builder(this$0.requireActivity()).setCancelable(false).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                DownloadFragment.onErrorDialogCancel(this$0, dialogInterface, which);
            }
        }).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                DownloadFragment.onErrorDialogRetry(this$0, dialogInterface, which);
            }
        }).setMessage("Something went wrong please try again").create().show();
    }

    private static final void onErrorDialogCancel(DownloadFragment this$0, DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity activity = this$0.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private static final void onErrorDialogRetry(DownloadFragment this$0, DialogInterface dialog, int which) {
        dialog.dismiss();
        this$0.resetAndSync();
    }

    /**
     * Runs one second after a non-empty load. If the loaded account data has offerState set and
     * the host is SetupActivity, it moves toward the public offer screen inside the same activity.
     * Otherwise, including a null resource or null data, it starts MainActivity and finishes the
     * host. Example: a LoginActivity host with offerState true still goes to MainActivity, because
     * the instanceof check fails.
     */
    private static final void checkAndProceed(DownloadFragment this$0) {
        Resource resource = (Resource) this$0.getViewModel().getAccountDataResult().getValue();
        boolean offerState = false;
        if (resource != null) {
            AccountData accountData = (AccountData) resource.getData();
            if (accountData != null && accountData.offerState) {
                offerState = true;
            }
        }
        if (offerState && (this$0.getActivity() instanceof SetupActivity)) {
            this$0.navigateToPublicOffer();
            AppPrefs.putBoolean("quitProgress", this$0.quitProgress);
        } else {
            Activity activity = this$0.getActivity();
            this$0.startActivity(new Intent(activity == null ? null : activity.getApplicationContext(), MainActivity.class));
            AppPrefs.putBoolean("quitProgress", this$0.quitProgress);
            Activity activity2 = this$0.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel$delegate.getValue();
    }

    private static final void onLowStorageCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void onLowStorageRetry(DownloadFragment this$0, DialogInterface dialog, int which) {
        dialog.dismiss();
        this$0.resetAndSync();
    }

    /**
     * Returns without navigating while KEY_FIRST_LOAD is 0; otherwise it opens the public offer
     * screen with its flag set to false.
     */
    private final void navigateToPublicOffer() {
        if (AppPrefs.getInt("KEY_FIRST_LOAD") == 0) {
            return;
        }
        Bundle newInstance = PublicOfferFragment.Companion.newInstance(false);
        NavHostFragment.findNavController(this).navigate(R.id.action_downloadFragment_to_publicOfferFragment, newInstance);
    }

    /**
     * Re-enqueues both background jobs and reloads the main items. The new result arrives only
     * through the observer set in observeProgress, so that observer must already be registered.
     */
    public final void resetAndSync() {
        DownloadUpdateJob.Companion downloadUpdate = DownloadUpdateJob.Companion;
        Context context = requireContext();
        downloadUpdate.enqueue(context);
        SyncOffersJob.Companion syncOffers = SyncOffersJob.Companion;
        Context context2 = requireContext();
        syncOffers.enqueue(context2);
        getViewModel().loadMainItems();
    }

    /**
     * Appends one timestamped line to the stored log by reading the whole list, adding the entry
     * and saving the list back; each call writes one more entry.
     */
    public final void logAuthFinish() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
        String entry = df.format(c.getTime()) + ": Auth_form finish GetUpdateBaseJob";
        ArrayList all = new LogDB(requireContext()).getAll();
        all.addAll(CollectionsKt.listOf(entry));
        new LogDB(requireContext()).save(all);
    }

    /**
     * Ties main item results to the view lifecycle, so callbacks stop once the view is destroyed.
     */
    public final void observeProgress() {
        getViewModel().getMainItemsResult().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                DownloadFragment.onMainItemsResult(DownloadFragment.this, (ResourceState) obj);
            }
        });
    }

    /**
     * A success with items schedules checkAndProceed. A success with none shows the job's message,
     * clears quitProgress at once and shows the error dialog two seconds later. A failure shows
     * the throwable's text, and other states are ignored.
     */
    private static final void onMainItemsResult(DownloadFragment this$0, ResourceState resourceState) {
        if (resourceState instanceof ResourceState.Success) {
            ResourceState.Success success = (ResourceState.Success) resourceState;
            this$0.itemCount = ((List) success.getValue()).size();
            this$0.dataLoaded = true;
            if (this$0.itemCount == 0) {
                TextView statusView = (TextView) this$0.findCachedView(ViewIds.statusMessage);
                Number number = GetUpdateBaseJob.Companion.getMessageResId();
                statusView.setText(number == null ? null : this$0.getString(number.intValue()));
                // Both delayed callbacks check isAdded, so no dialog or navigation runs after the
                // fragment has been removed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (this$0.isAdded()) {
                            DownloadFragment.showErrorDialog(this$0);
                        }
                    }
                }, 2000L);
                this$0.quitProgress = false;
                AppPrefs.putBoolean("quitProgress", false);
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (this$0.isAdded()) {
                        DownloadFragment.checkAndProceed(this$0);
                    }
                }
            }, 1000L);
        } else if (resourceState instanceof ResourceState.Failure) {
            ResourceState.Failure failure = (ResourceState.Failure) resourceState;
            // The failure payload is read as a Throwable; a null one leaves the status text
            // unchanged.
            Throwable error = (Throwable) failure.getValue().getData();
            if (error != null) {
                ((TextView) this$0.findCachedView(ViewIds.statusMessage)).setText(error.toString());
            }
        }
    }

    public final AppViewModelFactory getFactory() {
        return this.factory;
    }

    // Low when less than 100 MB are free
    public final boolean hasLowStorage() {
        // Worked number: 100 × 1024 × 1024 = 104857600 bytes.
        return !Utils.hasFreeSpace(requireContext(), 104857600L);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) findCachedView(ViewIds.downloadTitle)).setText(R.string.downloading_data);
        // The download job is enqueued before the storage check, so it starts even when the low
        // storage dialog appears.
        DownloadUpdateJob.Companion companion = DownloadUpdateJob.Companion;
        Context context = requireContext();
        companion.enqueue(context);
        if (hasLowStorage()) {
            // Cancel only dismisses, and the download already enqueued carries on; retry
            // re-enqueues the jobs and reloads through resetAndSync.
            new AlertDialog.Builder(requireContext()).setCancelable(false).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    DownloadFragment.onLowStorageCancel(dialogInterface, which);
                }
            }).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    DownloadFragment.onLowStorageRetry(DownloadFragment.this, dialogInterface, which);
                }
            }).setMessage(R.string.msg_confirm_continue_with_low_storage).create().show();
            ((TextView) findCachedView(ViewIds.statusMessage)).setText(R.string.msg_confirm_continue_with_low_storage);
        }
        // The progress LiveData is held by the job's companion. The observer removes itself once
        // progress reaches 100, so later emissions cannot start another load.
        GetUpdateBaseJob.Companion.getProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                TextView statusView = (TextView) findCachedView(ViewIds.statusMessage);
                GetUpdateBaseJob.Companion jobCompanion = GetUpdateBaseJob.Companion;
                Number number = jobCompanion.getMessageResId();
                statusView.setText(number == null ? null : getString(number.intValue()));
                if (integer != null) {
                    ((ProgressBar) findCachedView(ViewIds.progress)).setProgress(integer.intValue());
                }
                // First-load setup path. While dataLoaded is true, every update writes a log
                // entry, and an update of 100 reloads the items and calls navigateToPublicOffer.
                // At 100 with no data yet, it loads and logs once. Outside this path, 100 loads,
                // logs and detaches. Example: progress 100 with dataLoaded false leads to
                // loadMainItems, logAuthFinish and removeObserver.
                if (getActivity() instanceof SetupActivity && AppPrefs.getInt("KEY_FIRST_LOAD") == 0) {
                    if (dataLoaded) {
                        if (integer != null && integer.intValue() == 100) {
                            getViewModel().loadMainItems();
                            navigateToPublicOffer();
                        }
                        logAuthFinish();
                    }
                    if (integer != null && integer.intValue() == 100) {
                        if (!dataLoaded) {
                            getViewModel().loadMainItems();
                            logAuthFinish();
                        }
                        jobCompanion.getProgressLiveData().removeObserver(this);
                    }
                } else if (integer != null && integer.intValue() == 100) {
                    getViewModel().loadMainItems();
                    logAuthFinish();
                    jobCompanion.getProgressLiveData().removeObserver(this);
                }
            }
        });
        // Registered after the progress observer, and both use the view lifecycle owner.
        observeProgress();
    }

    /**
     * Returns the cached view for the id, or looks it up in the current root view and caches it.
     * It returns null when no view exists yet or the id is absent, and a null is never cached.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (view = getView()) != null) {
            view = view.findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied to keep a
        // recreated view from reusing them.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
