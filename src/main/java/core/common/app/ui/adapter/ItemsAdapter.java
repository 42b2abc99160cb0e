/*
 * Feeds a list of Main_Items into the home grid. onCreateViewHolder inflates item_menu and Holder
 * looks up its icon and title views once, then onBindViewHolder fills them from the item at the
 * position and sets the tap that starts MainFrag. The list is read at each bind and count, so the
 * grid reflects what the list holds when it is bound.
 */
package core.common.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.naser_alarwy.R;

import java.util.List;

/**
 * The home grid. A tap opens MainFrag with the item's title in the "t" extra.
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {
    private final Context context;
    private final List<Main_Items> items;

    public ItemsAdapter(Context context, List<Main_Items> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the row's two views so each bind sets them without searching the row again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgItem);
            title = view.findViewById(R.id.txtItem);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets item_menu's layout params apply.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Main_Items item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // The listener is set again on every bind, replacing the one left from an earlier
        // position, so a recycled row opens the title it shows now.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, MainFrag.class).putExtra("t", item.getTitle())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
