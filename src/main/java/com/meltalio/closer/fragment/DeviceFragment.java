/*
 * Device list screen backed by a DeviceViewModel scoped to the host activity. initData observes
 * viewModel.devices with a ResultObserver and then pushes the stored records from
 * DataLoader(13).load() into it through message 1. Message 2 replaces the adapter's items with the
 * given list. An activity result with resultCode 1 carries a qrResult JSON string, which is
 * decoded to a DeviceInfo and handed to the add dialog's fillFrom.
 */
package com.meltalio.closer.fragment;

import android.content.Intent;
import android.os.Message;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.DeviceAddSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import data.DataLoader;

import json.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import callback.ItemListener;
import callback.ResultObserver;

import recycler.ItemAdapter;

import model.DeviceInfo;
import model.DeviceViewModel;

import listeners.DialogClickListener;

public class DeviceFragment extends AbstractFragment {

    public DeviceViewModel viewModel;
    public ItemAdapter adapter;
    public DeviceAddSheetDialog addDialog;
    public DeviceFragment() {
        super(R.layout.fragment_device);
    }

    @Override
    public final void initData() {
        // viewModel is created in initViews, which runs before initData, so it is non-null here.
        viewModel.devices.observe(DeviceFragment.this, new ResultObserver(1, DeviceFragment.this));
        // 加载之前的记录
        sendMessage(1, new DataLoader(13).load());
    }

    @Override
    public final void initViews() {
        FloatingActionButton addBu = (FloatingActionButton) findView(R.id.device_add_fab);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerview);
        adapter = new ItemAdapter(0, recyclerView);
        recyclerView.setAdapter(adapter);
        // The context is cast to ViewModelStoreOwner, so the host activity owns the view model and
        // it outlives this fragment's view.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(DeviceViewModel.class);
        addBu.setOnClickListener(new DialogClickListener(4, DeviceFragment.this));
        adapter.listener = new ItemListener(22, DeviceFragment.this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                viewModel.devices.setValue(msg.obj);
                break;

            case 2:
                List list = (List) msg.obj;
                ArrayList items = adapter.items;
                // The adapter list is replaced, not appended. For example, 5 old items followed by
                // a new list of 3 leave exactly 3 items.
                items.clear();
                //noinspection unchecked
                items.addAll(list);
                adapter.notifyItemRangeChanged(0, list.size());
                break;
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is acted on, and requestCode is not checked.
        if (resultCode == 1) {
            String result = data.getStringExtra("qrResult");
            try {
                JsonConverter converter = new JsonConverter();
                DeviceInfo deviceInfo = (DeviceInfo) converter.fromJson(result);
                // addDialog must already hold the open DeviceAddSheetDialog. Any parse, cast or
                // null failure is swallowed, and the form stays unchanged.
                addDialog.fillFrom(deviceInfo);
            }
            catch (Exception ignored){}
        }
        // The superclass is called for every result, whether it was handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
