/*
 * Forwards each click that the debouncing base class lets through to the fragment's onSettings();
 * the binder attaches this listener to the settings button.
 */
package com.quavonex.tools.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
    final MainActivityFragment$$ViewBinder binder;
    final MainActivityFragment fragment;

    SettingsClickListener(final MainActivityFragment$$ViewBinder binder, final MainActivityFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onSettings();
    }
}
