/*
 * Checks that SingleNumberView splits a value into a whole part, one decimal digit and a separate
 * minus sign. It binds the view with ButterKnife to a bare LinearLayout holding six TextViews with
 * the expected ids, instead of inflating a layout. The whole part is shown unsigned, and the minus
 * sign is toggled between VISIBLE and INVISIBLE, never GONE.
 */
package com.quavonex.tools.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SingleNumberViewTest extends AppTestBase {

    @Test
    public void showsFloorDecimalAndSign() {
        LinearLayout tree = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int id : new int[]{R.id.tv_header, R.id.tv_footer, R.id.tv_floor, R.id.tv_symbol, R.id.tv_decimal, R.id.tv_minussign}) {
            TextView child = new TextView(tree.getContext());
            child.setId(id);
            tree.addView(child);
        }
        SingleNumberView view = new SingleNumberView(tree.getContext(), null);
        ButterKnife.bind(view, tree);
        view.setData(-3.76);
        // -3.76 shows "3" with "7": the sign lives only in tvMinusSign.
        assertEquals("3", view.tvFloor.getText().toString());
        assertEquals("7", view.tvDecimal.getText().toString());
        assertEquals(View.VISIBLE, view.tvMinusSign.getVisibility());
        // The tvs list is bound to all six views.
        assertEquals(6, view.tvs.size());
        view.setData(2.3);
        assertEquals("2", view.tvFloor.getText().toString());
        assertEquals("3", view.tvDecimal.getText().toString());
        assertEquals(View.INVISIBLE, view.tvMinusSign.getVisibility());
    }
}
