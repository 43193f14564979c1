/*
 * Card view for one command group. bind stores the group, its tree nodes and an inflater, fills
 * and styles the header, may hide the whole card based on account data, and then asks the inflater
 * to build a command block, passing this layout as the a_2.e_2 callback. Its a method takes the
 * built block, adds it to the given parent, binds it to the item that findMenuItem cached in
 * menuItem, and wires the header's shevron to expand and collapse that parent. a reads menuItem,
 * so bind's lookup must run first. Child views are found once and kept in viewCache.
 */
package ge.beeline.odp.card.commandgroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsario.data.db.tables.Treenodes;
import com.evsario.data.model.AccountData;
import com.evsario.data.ussdmenu.CommandGroupItem;
import com.evsario.data.ussdmenu.HttpApiItem;
import com.evsario.data.ussdmenu.MenuItem;
import com.evsario.data.ussdmenu.Phone;
import com.evsario.data.ussdmenu.SMSItem;
import com.evsario.data.ussdmenu.USSDItem;

import ids.ViewIds;

import ge.beeline.odp.R;
import ge.beeline.odp.card.commandgroup.commandblock.CommandBlockLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import p.a_2;

import sg.h_2;

import ui.ShevronHelper;

import u0.f_2;

import util.ViewUtils;

public final class CommandGroupLayout extends LinearLayout implements a_2.e_2 {

    private CommandGroupItem item;
    private Treenodes treenodes;
    private a_2 inflater;
    /**
     * Cache for findMenuItem, also read by a; while it is null, a adds and binds no block.
     */
    private MenuItem menuItem;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public CommandGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommandGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Once menuItem is set, it is returned for any name. Otherwise the entries m(0) through m(n())
     * are scanned and the first non-null one whose simple class name passes h_2.p against itemName
     * is returned. If none passes, HttpApiItem retries with USSDItem, USSDItem with SMSItem and
     * SMSItem with Phone. Any other name, or the end of that chain, returns the last non-null
     * entry scanned. Example: asking for HttpApiItem with entries [USSDItem, SMSItem] retries
     * USSDItem and returns the first entry.
     */
    private MenuItem findMenuItem(String itemName) {
        MenuItem menuItem = this.menuItem;
        if(menuItem != null)
            return menuItem;

        for(int i = 0, n = item.n(); i <= n; i++) {
            MenuItem child = item.m(i);
            if(child != null) {
                // Each non-null entry is cached as it is scanned, so a failed scan leaves the last
                // one in menuItem.
                this.menuItem = child;
                if(h_2.p(child.getClass().getSimpleName(), itemName, true))
                    return child;
            }
        }

        // Falls back from HTTP API to USSD, then to SMS, then to phone items.
        if(h_2.p(HttpApiItem.class.getSimpleName(), itemName, true)) {
            // The cache must be cleared here, or the retry would return at once with the entry the
            // failed scan just stored.
            this.menuItem = null;
            menuItem = findMenuItem(USSDItem.class.getSimpleName());
        } else if(h_2.p(USSDItem.class.getSimpleName(), itemName, true)) {
            this.menuItem = null;
            menuItem = findMenuItem(SMSItem.class.getSimpleName());
        } else if(h_2.p(SMSItem.class.getSimpleName(), itemName, true)) {
            this.menuItem = null;
            menuItem = findMenuItem(Phone.class.getSimpleName());
        } else
            menuItem = this.menuItem;
        return menuItem;
    }

    private void inflateCommandBlock(ViewGroup parent) {
        inflater.a(R.layout.view_command_block, parent, this);
    }

    /**
     * With a null inflater nothing is stored or bound. Otherwise the arguments are kept because
     * the a callback reads item and treenodes.
     */
    public final void bind(CommandGroupItem item, Treenodes treenodes, a_2 inflater) {
        if(inflater == null)
            return;
        this.item = item;
        this.treenodes = treenodes;
        this.inflater = inflater;

        TextView header = (TextView) findChildView(ViewIds.header);
        header.setText(item.f());
        header.setTypeface(f_2.f(getContext(), R.font.helvetica_medium));
        LinearLayout command_group = (LinearLayout) findChildView(ViewIds.command_block);

        // A header with text gets ShevronHelper's clickListener through c_2.w; a header with empty
        // text is hidden instead.
        if(!TextUtils.isEmpty(item.f())) {
            com.appdynamics.eumagent.runtime.c_2.w(header, ShevronHelper.INSTANCE.clickListener());
        } else
            ViewUtils.hide(header);

        if(item.a() == 2)
            ViewUtils.collapse(header);

        // The card is hidden, and no block is inflated, only when the picked item really is an
        // HttpApiItem whose key s fails accountData.n and passes accountData.p. A fallback pick of
        // another type always goes on to inflation.
        MenuItem httpApiItem = findMenuItem(HttpApiItem.class.getSimpleName());
        AccountData accountData = AccountData.e();
        if(httpApiItem != null && (httpApiItem instanceof HttpApiItem) && accountData != null) {
            String key = ((HttpApiItem) httpApiItem).s;
            if(!accountData.n(key) && accountData.p(key)) {
                ViewUtils.hide(this);
                return;
            }
        }

        inflateCommandBlock(command_group);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, c_2.w is called with the header and a null listener.
        com.appdynamics.eumagent.runtime.c_2.w((TextView) findChildView(ViewIds.header), null);
    }

    @Override
    public void a(View block, int position, ViewGroup optionalParent) {
        TextView header = (TextView) findChildView(ViewIds.header);

        AccountData accountData = AccountData.e();
        if(accountData != null && accountData.o())
            header.setBackgroundResource(R.drawable.btn_border_bg_btb);
        else
            header.setBackgroundResource(R.drawable.btn_border_bg);

        if(optionalParent != null) {
            MenuItem menuItem = this.menuItem;
            if(menuItem != null) {
                CommandBlockLayout itemView = (CommandBlockLayout) block;
                optionalParent.addView(itemView);
                itemView.bind(treenodes, menuItem);

                // This is found through the cache after the block is added; the first match stays
                // cached. Its text is forced to black and any underline flag is cleared while the
                // other paint flags are kept.
                Button button = (Button) findChildView(ViewIds.command_button);
                button.setTextColor(ColorStateList.valueOf(Color.BLACK));
                if(button.getPaint().isUnderlineText())
                    button.setPaintFlags(button.getPaintFlags() & ~ Paint.UNDERLINE_TEXT_FLAG);
            }
            ShevronHelper.ShevronListener listener = new ShevronHelper.ShevronListener(optionalParent, R.drawable.shevron_black_up,
                                                R.drawable.shevron_black_down);
            ShevronHelper.INSTANCE.attach(header, optionalParent, R.drawable.shevron_black_up, R.drawable.shevron_black_down);

            // An a() of 0 or 2 starts collapsed and any other value starts expanded. An a() of 2
            // also clears the header's compound drawables below.
            boolean expanded = (item.a() != 2) && (item.a() != 0);
            ShevronHelper.INSTANCE.setExpanded(header, expanded);
            com.appdynamics.eumagent.runtime.c_2.w(header, listener);

            if(item.a() == 2)
                header.setCompoundDrawables(null, null, null, null);
        }
    }

    // Looks a child view up by id and keeps it for later lookups.
    public View findChildView(int id) {
        // Only non-null results are cached, so an id not found yet is searched again on the next
        // call.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if(view == null) {
            view = findViewById(id);
            if(view != null)
                cache.put(id, view);
        }
        return view;
    }
}
