/*
 * Binds a list of items into item_layout rows, with two texts per row. kind is fixed at
 * construction and decides whether each item is read as a DeviceInfo or a NotificationData.
 * Callers add to items and set listener before rows are bound, because onBindViewHolder reads both
 * every time it binds a row.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltalio.closer.R;

import java.util.ArrayList;

import callback.ItemListener;
import model.DeviceInfo;
import model.NotificationData;

/**
 * Rows of kind 0 show a device (name and token) and open it on a tap; rows of kind 1 show a
 * history event (title and path).
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public final int kind;
    public final RecyclerView recyclerView;
    /**
     * Raw list filled by callers. Every entry must match kind, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    public final ArrayList items = new ArrayList();
    public ItemListener listener;

    public ItemAdapter(int kind, RecyclerView recyclerView) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.item_title);
        TextView text = holder.itemView.findViewById(R.id.item_text);
        Object item = items.get(position);
        if (kind == 0) {
            DeviceInfo device = (DeviceInfo) item;
            title.setText(device.name);
            text.setText(device.token);
            // The tag lets the one shared listener read the tapped device from the view it
            // receives.
            holder.itemView.setTag(device);
            holder.itemView.setOnClickListener(listener);
        } else {
            NotificationData event = (NotificationData) item;
            title.setText(event.title);
            text.setText(event.path);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
