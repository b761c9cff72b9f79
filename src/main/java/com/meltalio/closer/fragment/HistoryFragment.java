/*
 * History screen that fills its RecyclerView adapter, created with code 1, from
 * EventBus.getInstance().records when the view is first built.
 */
package com.meltalio.closer.fragment;

import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.meltalio.closer.R;

import java.util.List;

import event.EventBus;

import recycler.ItemAdapter;

public class HistoryFragment extends AbstractFragment {

    public ItemAdapter adapter;

    public HistoryFragment() {
        super(R.layout.fragment_history);
    }

    @Override
    public final void initData() {
        sendMessage(1, EventBus.getInstance().records);
    }

    @Override
    public final void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerview);
        adapter = new ItemAdapter(1, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 1 appends the elements of msg.obj after any items the adapter already holds, and
        // other codes are ignored.
        if (msg.what == 1) {
            List list = (List) msg.obj;
            //noinspection unchecked
            adapter.items.addAll(list);
            adapter.notifyItemRangeChanged(0, list.size());
        }
        return false;
    }

}
