/*
 * Draws a row of text tabs from a list of names and tracks which one is selected. A tap stores the
 * new index, reports it to the callback given at construction, then redraws all tabs so bind can
 * restyle them. The first tab uses its own left-edge drawables, while the others use plain
 * colours.
 */
package app.shop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    @NotNull
    private final List<String> tabNames;

    @NotNull
    private final Function1<Integer, Unit> onTabClick;

    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is selected before any tap.
     */
    private int selectedTab;

    public TabAdapter(@NotNull List<String> tabNames, @NotNull Function1<? super Integer, Unit> onTabClick) {
        this.tabNames = tabNames;
        this.onTabClick = (Function1<Integer, Unit>) onTabClick;
    }

    public final int getSelectedTab() {
        return selectedTab;
    }


    @Override
    public void onBindViewHolder(@NotNull TabViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    @NotNull
    public TabViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tab_item, parent, false);
        return new TabViewHolder(view);
    }


    /**
     * Only stores the index, so a caller that sets it directly must refresh the list itself to see
     * the change.
     */
    public final void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    @Override
    public int getItemCount() {
        return tabNames.size();
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final TextView titleView;

        public TabViewHolder(@NotNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.tabTitle);
            titleView = (TextView) view;
        }

        /**
         * The index is stored before the callback runs, so the callback can read the new value
         * through getSelectedTab; the redraw comes last.
         */
        private void onTabClicked(TabAdapter adapter, int position, View view) {
            adapter.setSelectedTab(position);
            adapter.onTabClick.invoke(position);
            adapter.notifyDataSetChanged();
        }

        public final void bind(int position) {

            this.titleView.setText(tabNames.get(position));
            int selected = getSelectedTab();
            // Example: with selected set to 2, tab 0 gets the unselected left drawable, tab 2 gets
            // the colour background and white text, and the rest get white with black text.
            if (position == 0) {
                // Keep left tab style
                if (position != selected) {
                    itemView.setBackgroundResource(R.drawable.left_tab);
                    this.titleView.setTextColor(Color.BLACK);
                } else {
                    itemView.setBackgroundResource(R.drawable.left_tab_selected);
                    this.titleView.setTextColor(Color.WHITE);
                }
            } else {
                if (position != selected) {
                    itemView.setBackgroundColor(Color.WHITE);
                    this.titleView.setTextColor(Color.BLACK);
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#4E4DDF"));
                    this.titleView.setTextColor(Color.WHITE);
                }
            }

            // The listener captures the position passed to this bind.
            itemView.setOnClickListener((view) -> {onTabClicked( TabAdapter.this, position, view); });


        }
    }
}
