package com.quavonex.thermomether;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.tools.fragments.MainActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void mainActivityShowsMainFragmentWithBoundViews() {
        MainActivity activity = startMain().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl);
        assertTrue(fragment instanceof MainActivityFragment);
        TextView place = (TextView) fragment.getView().findViewById(R.id.tv_tempposition);
        assertEquals("Indoor", place.getText().toString());
        assertEquals("°C", ((TextView) fragment.getView().findViewById(R.id.tv_tempunit)).getText().toString());
    }
}
