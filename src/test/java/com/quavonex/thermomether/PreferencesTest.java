/*
 * Checks that TempPreferences writes its choices to storage, so that a fresh instance reads them
 * back. It also checks that a stored widget configuration that cannot be parsed loads as an
 * outdoor configuration with its id kept.
 */
package com.quavonex.thermomether;

import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.core.TemperatureUnit;
import com.quavonex.thermomether.core.WidgetConf;
import com.quavonex.tools.settings.TempPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest extends AppTestBase {

    @Test
    public void choicesAreKeptAcrossInstances() throws Exception {
        TempPreferences first = TempPreferences.getInstance(app());
        first.setFahrenheit();
        first.setOpenStreetMapProvider();
        first.setDefaultTempSource(Location2.OUTSIDE);
        first.saveWidgetConf(WidgetConf.builder().setId(7).setExternal(true).build());
        // Calls the @After reset directly to drop the singleton mid-test. The second getInstance
        // must then read from storage rather than memory.
        clearSingletons();
        TempPreferences second = TempPreferences.getInstance(app());
        assertNotSame(first, second);
        assertEquals(TemperatureUnit.FAHRENHEIT, second.getTempUnit());
        assertFalse(second.isYahooProvider());
        assertEquals(Location2.OUTSIDE, second.getDefaultTempSource());
        assertTrue(second.loadWidgetConf(7).isExternal());
        assertEquals(7, second.loadWidgetConf(7).getId());
        // An id that was never saved loads as null, unlike the unparsable entry in the next test,
        // which still yields a configuration.
        assertNull(second.loadWidgetConf(8));
    }

    @Test
    public void unreadableWidgetConfFallsBackToOutside() {
        // Writes directly into the "myprefs" file under key widget_5, where loadWidgetConf(5)
        // reads. commit() finishes the write before the load.
        app().getSharedPreferences("myprefs", 0).edit().putString("widget_5", "not json {").commit();
        WidgetConf conf = TempPreferences.getInstance(app()).loadWidgetConf(5);
        assertTrue(conf.isExternal());
        assertEquals(5, conf.getId());
    }
}
