/*
 * Base fragment that inflates its layout once, keeps the root view and context in public fields,
 * and then calls initViews followed by initData. Subclasses receive work through handleMessage.
 * sendMessage builds a Message and calls handleMessage directly on the calling thread instead of
 * queueing it. onCreate installs a StateHolder as each of the four transitions.
 */
package com.meltalio.closer.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import state.StateHolder;

import compat.ViewFinder;

/**
 * <p>
 * 抽象 Fragment
 */
abstract public class AbstractFragment extends Fragment implements Handler.Callback {
    public View rootView;
    public Context context;

    public AbstractFragment(int layoutId) {
        super(layoutId);
        new Handler(this);
    }

    /**
     * Needs rootView, so it works only after onCreateView. On every API level it throws
     * IllegalArgumentException when the id is not found under rootView.
     */
    public final View findView(int id) {
        View view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view = ViewFinder.requireViewById(rootView, id);
        } else {
            view = rootView.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this View");
            }
        }
        return view;
    }

    public final void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handleMessage(msg);
    }

    public void initData() {
    }

    abstract public void initViews();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureAnimationInfo().exitTransition = new StateHolder();
        ensureAnimationInfo().reenterTransition = new StateHolder();
        ensureAnimationInfo().enterTransition = new StateHolder();
        ensureAnimationInfo().returnTransition = new StateHolder();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because of the null check, a second onCreateView returns the same rootView and does not
        // run initViews or initData again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            context = requireContext();
            // initViews runs first, so fields it sets, such as adapters or view models, are
            // already there when initData uses them.
            initViews();
            initData();
        }
        return rootView;
    }
}
