/*
 * Generated ButterKnife binder that fills the five view fields of AnalogicViewHolder from a layout
 * and clears them again. ButterKnife.bind and ButterKnife.unbind in the holder reach this class.
 * bind must run before the holder reads any of its views.
 */
package com.quavonex.thermomether.utils;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavonex.thermometer.R;

public class AnalogicViewHolder$$ViewBinder<T extends AnalogicViewHolder> implements ViewBinder<T> {
  /**
   * Each field is looked up by resource id and then cast to the field's declared type. A missing
   * id stops binding with an error that names the field.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cappucciotermometro, "field 'ivCopriTermometro'");
    target.ivCopriTermometro = finder.castView(view, R.id.iv_cappucciotermometro, "field 'ivCopriTermometro'");
    view = finder.findRequiredView(source, R.id.scalagradi, "field 'ivScalaGradi'");
    target.ivScalaGradi = finder.castView(view, R.id.scalagradi, "field 'ivScalaGradi'");
    view = finder.findRequiredView(source, R.id.iv_indicatore, "field 'ivIndicatore'");
    target.ivIndicatore = finder.castView(view, R.id.iv_indicatore, "field 'ivIndicatore'");
    view = finder.findRequiredView(source, R.id.analogictermcontainer, "field 'analogicTempContainer'");
    target.analogicTempContainer = finder.castView(view, R.id.analogictermcontainer, "field 'analogicTempContainer'");
    view = finder.findRequiredView(source, R.id.scalatemp, "field 'scalaTemp'");
    target.scalaTemp = finder.castView(view, R.id.scalatemp, "field 'scalaTemp'");
  }

  /**
   * Clearing the fields drops the holder's references to the views of the layout.
   */
  @Override public void unbind(T target) {
    target.ivCopriTermometro = null;
    target.ivScalaGradi = null;
    target.ivIndicatore = null;
    target.analogicTempContainer = null;
    target.scalaTemp = null;
  }
}
