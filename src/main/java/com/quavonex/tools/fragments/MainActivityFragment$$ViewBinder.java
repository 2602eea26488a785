/*
 * Copies views from the fragment's layout into its bound fields and connects the settings and
 * indoor/outdoor switch buttons to click listeners. bind() looks up each id, casts the view to the
 * field's type and assigns it. Each listener holds the binder and the target, and forwards clicks
 * to one of the target's handler methods. unbind() clears only the four view fields, so the
 * fragment must not touch them again until the next bind.
 */
package com.quavonex.tools.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.quavonex.thermometer.R;

public class MainActivityFragment$$ViewBinder<T extends com.quavonex.tools.fragments.MainActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adContainer = finder.castView(view, R.id.adContainer, "field 'adContainer'");
    view = finder.findRequiredView(source, R.id.texttempcontainer, "field 'textTempContainer'");
    target.textTempContainer = finder.castView(view, R.id.texttempcontainer, "field 'textTempContainer'");
    view = finder.findRequiredView(source, R.id.analogictermcontainer, "field 'analogicTempContainer'");
    target.analogicTempContainer = finder.castView(view, R.id.analogictermcontainer, "field 'analogicTempContainer'");
    view = finder.findRequiredView(source, R.id.scalagradi, "field 'ivScalaGradi'");
    target.ivScalaGradi = finder.castView(view, R.id.scalagradi, "field 'ivScalaGradi'");
    // The two button views are used only to attach listeners; they are not stored on the target.
    view = finder.findRequiredView(source, R.id.btn_settings, "method 'onSettings'");
    view.setOnClickListener(
      new SettingsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_switch, "method 'onClickSwitchIndoorOutDoor'");
    view.setOnClickListener(
      new SwitchClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.adContainer = null;
    target.textTempContainer = null;
    target.analogicTempContainer = null;
    target.ivScalaGradi = null;
  }
}
