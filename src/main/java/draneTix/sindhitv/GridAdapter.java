/*
 * Binds a list of ChannelItem entries to grid cells in a RecyclerView. onCreateViewHolder inflates
 * R.layout.grid_view into a GridViewHolder, and onBindViewHolder copies the item's name and icon
 * resource into that holder by position. The constructor stores the caller's list reference, so
 * the item count follows later changes to that same list.
 */
package draneTix.sindhitv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridViewHolder> {

    /**
     * The constructor replaces this empty default, so a null itemList would make getItemCount
     * throw.
     */
    List<ChannelItem> items = Collections.emptyList();
    Context context;

    public GridAdapter(List<ChannelItem> itemList, Context ctx) {
        items = itemList;
        context = ctx;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.titleText.setText(items.get(position).name);
        holder.imageView.setImageResource(items.get(position).iconResId);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell view itself, while passing
        // parent still applies its layout params.
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view, parent, false));
    }
}
