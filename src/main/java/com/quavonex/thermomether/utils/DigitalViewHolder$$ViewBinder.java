/*
 * Generated ButterKnife binder that fills the five TextView fields of DigitalViewHolder from a
 * layout by resource id and clears them on unbind. DigitalViewHolder.bindViews and unbindViews
 * reach it through ButterKnife.
 */
package com.quavonex.thermomether.utils;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavonex.thermometer.R;

public class DigitalViewHolder$$ViewBinder<T extends DigitalViewHolder> implements ViewBinder<T> {
  /**
   * Each view is found by id and cast to its field type. A missing view ends binding with an error
   * naming the field.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tempposition, "field 'tempPosition'");
    target.tempPosition = finder.castView(view, R.id.tv_tempposition, "field 'tempPosition'");
    view = finder.findRequiredView(source, R.id.tv_tempfloor, "field 'tempFloor'");
    target.tempFloor = finder.castView(view, R.id.tv_tempfloor, "field 'tempFloor'");
    view = finder.findRequiredView(source, R.id.tv_tempdecimal, "field 'tempDecimal'");
    target.tempDecimal = finder.castView(view, R.id.tv_tempdecimal, "field 'tempDecimal'");
    view = finder.findRequiredView(source, R.id.tv_tempunit, "field 'tempUnit'");
    target.tempUnit = finder.castView(view, R.id.tv_tempunit, "field 'tempUnit'");
    view = finder.findRequiredView(source, R.id.tv_minussign, "field 'tvMinusSign'");
    target.tvMinusSign = finder.castView(view, R.id.tv_minussign, "field 'tvMinusSign'");
  }

  /**
   * Setting every field to null releases the layout's views.
   */
  @Override public void unbind(T target) {
    target.tempPosition = null;
    target.tempFloor = null;
    target.tempDecimal = null;
    target.tempUnit = null;
    target.tvMinusSign = null;
  }
}
