/*
 * Stand-in for AndroidX's RecyclerView: a vertical list that makes one row per item of its adapter.
 * A change the adapter is told of makes all the rows again.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        redraw();
    }

    @SuppressWarnings("unchecked")
    final void redraw() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item gets a new holder and viewType 0; AndroidX reuses holders and asks
            // getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * The range is ignored and every row is made again.
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (view != null) {
                view.redraw();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
