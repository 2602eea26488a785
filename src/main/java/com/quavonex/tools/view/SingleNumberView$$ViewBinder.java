/*
 * Connects a SingleNumberView to its six child TextViews. bind finds each view by id in the
 * source, casts it into the matching target field, then puts the same six views into the tvs list.
 * unbind sets every field back to null, so the fields hold views only between a bind call and an
 * unbind call.
 */
package com.quavonex.tools.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavonex.thermometer.R;

public class SingleNumberView$$ViewBinder<T extends SingleNumberView> implements ViewBinder<T> {

  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails if the id is absent, and the quoted field name appears
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'tvFloor'");
    target.tvFloor = finder.castView(view, R.id.tv_floor, "field 'tvFloor'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_decimal, "field 'tvDecimal'");
    target.tvDecimal = finder.castView(view, R.id.tv_decimal, "field 'tvDecimal'");
    view = finder.findRequiredView(source, R.id.tv_minussign, "field 'tvMinusSign'");
    target.tvMinusSign = finder.castView(view, R.id.tv_minussign, "field 'tvMinusSign'");
    // The list order (header, symbol, footer, floor, decimal, minus sign) follows the @Bind array,
    // not the field order above.
    target.tvs = Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.tv_header, "field 'tvs'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_symbol, "field 'tvs'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_footer, "field 'tvs'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_floor, "field 'tvs'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_decimal, "field 'tvs'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_minussign, "field 'tvs'")
    );
  }

  /**
   * Clearing the fields stops the target from keeping references to the views.
   */
  @Override public void unbind(T target) {
    target.tvFloor = null;
    target.tvHeader = null;
    target.tvFooter = null;
    target.tvSymbol = null;
    target.tvDecimal = null;
    target.tvMinusSign = null;
    target.tvs = null;
  }
}
