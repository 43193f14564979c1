/*
 * A fragment that lists background designs in a RecyclerView and preselects the one saved in
 * DesignConfig. The list holds two built-in drawables, then one item per file in a "design" folder
 * under the app's files directory, then an add item. Clicks go to ItemClickListener, which saves
 * the choice or starts an image request for the add item. onActivityResult empties the folder,
 * stores the returned image as a new file and adds or replaces its list item. View lookups are
 * cached in views, which P0 clears.
 */
package ge.beeline.odp.fragments.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ed.ViewIds;

import ge.beeline.odp.R;

import ig.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kb.m_2;

import lg.n_2;

import z0.b_2;

public final class DesignFragment extends Fragment {
    /**
     * Sent with the image request and checked in onActivityResult, so results of other requests
     * are ignored.
     */
    private final int requestCode = 115;

    private final ag.i_2 cacheDir$delegate = ag.j_2.a(new CacheDirProvider());

    private final ag.i_2 adapter$delegate = ag.j_2.a(AdapterFactory.instance);

    public Map<Integer, View> views = new LinkedHashMap<>();

    static {
        new Companion(null);
    }

    public DesignFragment() {
        super(R.layout.fragment_design);
    }

    // Accessors used by ItemClickListener
    public static final float getScreenRatio(DesignFragment fragment) {
        return fragment.calculateScreenRatio();
    }

    public static final int getRequestCode(DesignFragment fragment) {
        return fragment.requestCode;
    }

    /**
     * Divides the default display's width by the balance_layout_height dimension, for example 1080
     * / 360 = 3.0. The division is in float because getDimension returns a float. With no activity
     * or window manager, the Point stays 0 and the ratio is 0.
     */
    private final float calculateScreenRatio() {
        final Activity activity = z();
        Display display = null;
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            if (wm != null) {
                display = wm.getDefaultDisplay();
            }
        }
        Point size = new Point();
        if (display != null) {
            display.getSize(size);
        }
        int width = size.x;
        return width / Y().getDimension(R.dimen.balance_layout_height);
    }

    private final File getCacheDir() {
        return (File) cacheDir$delegate.getValue();
    }

    private final lb.a_2<m_2<? extends RecyclerView.c0_2>> getAdapter() {
        return (lb.a_2) adapter$delegate.getValue();
    }

    /**
     * Resolves the "design" folder under getFilesDir and creates it if it does not exist. With a
     * null context, the parent is null and the File is just the relative name "design".
     */
    private final class CacheDirProvider extends n_2<File> implements kg.a_2<File> {

        CacheDirProvider() {
            super(0);
        }

        @Override
        public final File c() {
            Context context = G();
            File f = new File(context == null ? null : context.getFilesDir(), "design");
            if (!f.exists()) {
                f.mkdir();
            }
            return f;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView cfgRecycler = (RecyclerView) findViewCached(ViewIds.designList);
        cfgRecycler.h(new tf.SpaceItemDecoration(20, 0, 10));
        final kb.b_2<m_2<? extends RecyclerView.c0_2>> listAdapter
                = kb.b_2.v.g(getAdapter());
        cfgRecycler.setAdapter(listAdapter);
        // Items are added only while the adapter is empty, so recreating the view does not add
        // them twice. The order is: drawables at 0 and 1, files from 2, and the add item last.
        // Both the preselection below and the index arithmetic in onActivityResult rely on this
        // order.
        if (getAdapter().d() == 0) {
            getAdapter().k(new m_2[]{new zd.DrawableDesignItem(R.drawable.backgr_cellfie_xhdpi)});
            getAdapter().k(new m_2[]{new zd.DrawableDesignItem(R.drawable.new_design_1)});
            final lb.c_2 itemAdapter = getAdapter();
            File[] files = getCacheDir().listFiles();
            List<zd.FileDesignItem> fileItems;
            // listFiles returns null when the folder cannot be read; then bg.k_2.g() is passed
            // instead of a file list.
            if (files == null) {
                fileItems = null;
            } else {
                fileItems = new ArrayList<>(files.length);
                for (File it : files) {
                    fileItems.add(new zd.FileDesignItem(it));
                }
            }
            itemAdapter.j(fileItems == null ? bg.k_2.g() : fileItems);
            getAdapter().k(new m_2[]{new zd.AddDesignItem()});
        }
        qb.c_2.a(listAdapter).v(true);
        // Preselect the saved design; custom file items start at position 2
        yd.DesignConfig cfg = yd.DesignConfig.Companion.load();
        // A saved drawable matching neither built-in resource selects no position at all.
        if (cfg == null) {
            qb.a_2.u(qb.c_2.a(listAdapter), 0, false, false, 6, null);
        } else if (cfg.hasDrawable()) {
            int drawableRes = cfg.getDrawableRes();
            if (drawableRes == R.drawable.backgr_cellfie_xhdpi) {
                qb.a_2.u(qb.c_2.a(listAdapter), 0, false, false, 6, null);
            } else if (drawableRes == R.drawable.new_design_1) {
                qb.a_2.u(qb.c_2.a(listAdapter), 1, false, false, 6, null);
            }
        } else {
            qb.a_2.u(qb.c_2.a(listAdapter), 2, false, false, 6, null);
        }

        listAdapter.n0(new ItemClickListener(listAdapter, this));
    }

    /**
     * Returns null for a null uri, so a result without data is skipped below.
     */
    private final File getFileFromUri(Uri uri) {
        return uri == null ? null : b_2.a(uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is Activity.RESULT_OK; cancelled or failed picks are ignored.
            if (requestCode == this.requestCode && resultCode == -1) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                File file = getFileFromUri(uri);
                if (file != null) {
                    // Every file in the folder is deleted and each successful delete is counted. A
                    // count above zero means an earlier custom image existed and its list item
                    // should be replaced.
                    File[] files = getCacheDir().listFiles();
                    int counter = 0;
                    if (files != null) {
                        int count = files.length;

                        counter = 0;
                        for (int index = 0; index < count; ++index) {
                            File f = files[index];
                            boolean res = f.delete();
                            if (res) {
                                ++counter;
                            }
                        }
                    }
                    // The current time in milliseconds makes the name differ from the copy just
                    // deleted.
                    File dest = new File(getCacheDir(), "custom_file_" + System.currentTimeMillis());
                    boolean overrided = counter > 0;
                    dest.createNewFile();
                    g_2.c(file, dest, true, 0, 4, null);

                    // Replace the previous custom item if one was removed, otherwise insert before the last item
                    if (!overrided) {
                        // Example: with two drawables, no custom item and the add item, d() is 4,
                        // so the new item goes to 3 and the add item moves to 4.
                        getAdapter().i(getAdapter().d() - 1,
                                new m_2[]{new zd.FileDesignItem(dest)});
                    } else {
                        // Example: with two drawables, one custom item and the add item, d() is 4,
                        // so index 2 (the custom item) is replaced.
                        getAdapter().x
                                (getAdapter().d() - 2, new zd.FileDesignItem(dest));
                        // A chosen custom image was the copy just deleted, so the new copy becomes
                        // the design.
                        yd.DesignConfig cfg = yd.DesignConfig.Companion.load();
                        if (cfg != null && !cfg.hasDrawable()) {
                            cfg = new yd.DesignConfig(dest);
                            cfg.save();
                            new td.DesignChangedEvent(cfg).post();
                        }
                    }

                }
            }
        } catch (Throwable thrown) {
            // Rethrows any failure, such as an IOException from createNewFile, unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The view cache is emptied after super.P0(), so later lookups search the current root instead
     * of returning old views.
     */
    @Override
    public void P0() {
        super.P0();
        this.clearViews();
    }

    /**
     * Searches the root returned by k0() and returns null when that root or the id is absent. Only
     * found views are cached.
     */
    public View findViewCached(int resId) {
        Map<Integer, View> cache = this.views;
        View cached = cache.get(resId);
        if (cached == null) {
            View root = this.k0();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(resId);
            if (found == null) {
                return null;
            }

            cache.put(resId, found);
            return found;
        }

        return cached;
    }

    public void clearViews() {
        this.views.clear();
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown without wrapping.
     * The declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(lg.g_2 marker) {
            this();
        }
    }

}
