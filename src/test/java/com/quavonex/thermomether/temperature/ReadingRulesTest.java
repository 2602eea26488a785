/*
 * Robolectric checks of the value rules that readings depend on. They cover how a Celsius value
 * becomes a whole display number plus one decimal digit in either unit, and how a battery-changed
 * intent's extras become a BatteryStatus, including defaults for missing extras. They also cover
 * how Accuracy steps up and when a non-charging battery adjusts a phone reading.
 */
package com.quavonex.thermomether.temperature;

import android.content.Intent;
import android.os.BatteryManager;

import com.quavonex.thermomether.AppTestBase;
import com.quavonex.thermomether.core.Accuracy;
import com.quavonex.thermomether.core.BatteryStatus;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;
import com.quavonex.thermomether.utils.TemperatureConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules that readings rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest extends AppTestBase {

    @Test
    public void displayFloorAndDecimal() {
        // The whole part is cut toward zero: -3.75 gives -3, not -4. The sign is kept here.
        assertEquals(-3, TemperatureConverter.toDisplayTemp(-3.75f, true));
        // The decimal digit is the first digit of the fraction's absolute value: 0.75 gives 7.
        assertEquals(7, TemperatureConverter.getDecimalPart(-3.75f, true));
        // 21.25 °C = 70.25 °F
        assertEquals(70, TemperatureConverter.toDisplayTemp(21.25f, false));
        // 70.25 °F splits into 70 and 2.
        assertEquals(2, TemperatureConverter.getDecimalPart(21.25f, false));
        // -20.25 °C = -4.45 °F
        assertEquals(-4, TemperatureConverter.toDisplayTemp(-20.25f, false));
        // -4.45 °F splits into -4 and 4, again cut toward zero.
        assertEquals(4, TemperatureConverter.getDecimalPart(-20.25f, false));
    }

    @Test
    public void batteryStatusFromIntent() {
        // Only the extras count: this intent has the battery action and the later ones have none,
        // yet all are parsed.
        BatteryStatus full = BatteryStatus.fromIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 255));
        // BATTERY_STATUS_FULL counts as charging, not only BATTERY_STATUS_CHARGING.
        assertTrue(full.isCharging());
        assertTrue(full.isAcCharge());
        assertFalse(full.isUsbCharge() || full.isWifiCharge());
        // The temperature extra is in tenths of a degree: 255 becomes 25.5 °C.
        assertEquals(25.5f, full.getTemperatureC(), 0.001f);

        BatteryStatus usb = BatteryStatus.fromIntent(new Intent()
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        assertTrue(usb.isCharging() && usb.isUsbCharge());
        // A wireless plug sets isWifiCharge even without a status extra.
        assertTrue(BatteryStatus.fromIntent(new Intent()
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS)).isWifiCharge());

        BatteryStatus missing = BatteryStatus.fromIntent(new Intent()
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertFalse(missing.isCharging() || missing.isAcCharge() || missing.isUsbCharge() || missing.isWifiCharge());
        // A missing level extra gives -1.
        assertEquals(-1, missing.getLevel());
        // A missing temperature comes out as -0.1 °C, the same tenths scaling applied to -1.
        assertEquals(-0.1f, missing.getTemperatureC(), 0.001f);
    }

    @Test
    public void accuracyStepsUpOnlyWhenNotCharging() {
        assertSame(Accuracy.MEDIUM, Accuracy.LOW.next());
        assertSame(Accuracy.HIGH, Accuracy.MEDIUM.next());
        // next() climbs LOW, MEDIUM, HIGH and stays at HIGH rather than wrapping.
        assertSame(Accuracy.HIGH, Accuracy.HIGH.next());

        PhoneTemperatureDataHolder low = PhoneTemperatureDataHolder.builder()
                .setTempC(40f).setAccuracy(Accuracy.LOW).build();
        BatteryStatus charging = BatteryStatus.builder().setCharging(true).build();
        // While charging, the reading is returned as the very same object, unchanged.
        assertSame(low, TemperatureSource.applyChargeAdjustment(low, charging));
        PhoneTemperatureDataHolder adjusted = TemperatureSource.applyChargeAdjustment(low, BatteryStatus.builder().build());
        assertSame(Accuracy.MEDIUM, adjusted.getAccuracy());
        // Not charging, the accuracy rises one step and 40 °C comes out as an adjusted 36 °C.
        assertEquals(36f, adjusted.getAdjustedTemp(), 0.001f);
    }
}
