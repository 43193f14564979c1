/*
 * Browses the banner tree stored in the database one level at a time, showing for each node its
 * id, linked item id, name and targeting check result. showParent loads the children of a node, or
 * of id 0 for the top level, into the adapter and keeps that node in the header's tag. Tapping a
 * row drills into that node, and the click bound to R.id.name moves to the parent of the node in
 * the clicked view's tag.
 */
package com.evsario.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsario.db.DbHelper;
import com.evsario.db.tables.Banner;
import com.evsario.db.tables.BannerTable;
import com.evsario.model.TargetingCheck;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.treenodes_view_layout)
public class TreenodesViewActivity extends BaseActivity3 {
    @BindView(R.id.parent_name) TextView parentName;
    @BindView(R.id.recycler) RecyclerView recycler;
    private TreenodesAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter = new TreenodesAdapter());

        // Null stands for the top level, shown with the title "Меню" and the children of id 0.
        showParent(null);
    }

    private List<BannerTable> loadChildren(long parentId) {
        // Rows whose P_PARENT_ID equals the given id are that node's children; the id is a long,
        // so the selection string holds only a number.
        return DbHelper.queryList(BannerTable.class, BannerTable.columns(), "P_PARENT_ID= "+parentId);
    }

    @BindClick(R.id.name) @Keep public void onClick(View view) {
        BannerTable table = (BannerTable) view.getTag();
        // A null tag, or a node that is its own parent, sends the view to the top level, so the
        // click never reloads the same node.
        if(table != null && table != table.getParent()) showParent(table.getParent());
        else showParent(null);
    }

    private void showParent(BannerTable parent) {
        if(parent != null) {
            adapter.setItems(loadChildren(parent.id));
            parentName.setText(parent.getName());
        } else {
            parentName.setText("Меню");
            adapter.setItems(loadChildren(0));
        }
        // The tag records which parent is shown, null at the top level.
        parentName.setTag(parent);
    }

    /**
     * Adapter over the current level's nodes; setItems replaces the whole list at once.
     */
    public class TreenodesAdapter extends RecyclerView.Adapter<TreenodesAdapter.ItemViewHolder> {
        private final List<BannerTable> items = new ArrayList<>();

        @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void setItems(List<BannerTable> items) {
            // The items are cleared and copied in rather than keeping the caller's list, so later
            // changes to that list do not reach the adapter.
            this.items.clear();
            this.items.addAll(items);
            c();
        }

        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(getLayoutInflater().inflate(R.layout.treenodes_view_list_item, parent, false));
        }

        public void bindHolder(ItemViewHolder holder, int position) {
            BannerTable tn = items.get(position);
            Banner banner = tn.getItem();
            holder.treenodeId.setText(String.valueOf(tn.id));
            // The plain id is overwritten when a linked banner exists, e.g. node 12 with banner 7
            // shows "12, item_id = 7".
            if(banner != null) holder.treenodeId.setText(tn.id+", item_id = "+String.valueOf(banner.id));
            holder.name.setText(tn.getName());
            TargetingCheck check = tn.checkTargeting();
            // Both branches set color and text because holders are reused for other rows and would
            // otherwise keep a previous row's state.
            if(check.isFailed()) {
                holder.checkStatus.setTextColor(Color.RED);
                holder.checkStatus.setText("fail targeting");
            } else {
                holder.checkStatus.setTextColor(Color.GREEN);
                holder.checkStatus.setText("passed targeting");
            }
            holder.checkReason.setText(check.getReason());
            holder.templateId.setText("template id = "+check.getTemplateId());

            // The row's tag carries its node for ItemViewHolder.onClick.
            holder.itemView.setTag(tn);
        }

        @Override public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name) TextView name;
            @BindView(R.id.treenode_id) TextView treenodeId;
            @BindView(R.id.check_status) TextView checkStatus;
            @BindView(R.id.check_reason) TextView checkReason;
            @BindView(R.id.template_id) TextView templateId;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // The annotated fields of this holder are bound here, before any bindHolder call
                // uses them.
                Spork.bind(this);

                itemView.setOnClickListener(this);
            }

            /**
             * Drills into the tapped node: its children become the list and its name the title.
             */
            @Override public void onClick(View v) {
                BannerTable table = (BannerTable) v.getTag();
                showParent(table);
            }
        }
    }
}
