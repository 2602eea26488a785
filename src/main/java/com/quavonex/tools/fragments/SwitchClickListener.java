/*
 * Forwards each click that the debouncing base class lets through to the fragment's
 * onClickSwitchIndoorOutDoor(); the binder attaches this listener to the switch button.
 */
package com.quavonex.tools.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchClickListener extends DebouncingOnClickListener {
    final MainActivityFragment$$ViewBinder binder;
    final MainActivityFragment fragment;

    SwitchClickListener(final MainActivityFragment$$ViewBinder binder, final MainActivityFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onClickSwitchIndoorOutDoor();
    }
}
