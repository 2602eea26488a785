/*
 * Shows a temperature as a whole part, one decimal digit and a minus sign, each in a child
 * TextView. setData splits the value into these parts and writes the views.
 */
package com.quavonex.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavonex.thermometer.R;

import java.util.List;

public class SingleNumberView extends FrameLayout {

  @Bind(R.id.tv_header) TextView tvHeader;

  @Bind(R.id.tv_footer) TextView tvFooter;

  @Bind(R.id.tv_floor) TextView tvFloor;

  @Bind(R.id.tv_symbol) TextView tvSymbol;

  @Bind(R.id.tv_decimal) TextView tvDecimal;

  @Bind(R.id.tv_minussign) TextView tvMinusSign;

  /**
   * Groups the same six views that the single fields hold.
   */
  @Bind({
      R.id.tv_header, R.id.tv_symbol, R.id.tv_footer, R.id.tv_floor, R.id.tv_decimal,
      R.id.tv_minussign
  }) List<TextView> tvs;

  public TextView getTvHeader() {
    return tvHeader;
  }

  public TextView getTvFooter() {
    return tvFooter;
  }

  public TextView getTvSymbol() {
    return tvSymbol;
  }

  /**
   * The int cast truncates toward zero. For -2.35, intPart is -2 and decPart is 0.35, so the floor
   * shows "2", the decimal shows "3" and the minus sign shows.
   */
  public void setData(double temperature) {
    int intPart = (int) temperature;
    double decPart = Math.abs(temperature - intPart);

    tvFloor.setText(String.format("%d", Math.abs(intPart)));
    // The small margin keeps 2.3, whose remainder is stored as 0.2999..., at "3"; 9 caps it.
    tvDecimal.setText(String.format("%d", (int) Math.min(9, decPart * 10 + 1e-3)));
    // The test uses the whole value, so -0.5 shows a minus sign with a floor of "0".
    if (temperature < 0) {
      tvMinusSign.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the sign's space, so the digits do not shift.
      tvMinusSign.setVisibility(View.INVISIBLE);
    }
  }

  public SingleNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
