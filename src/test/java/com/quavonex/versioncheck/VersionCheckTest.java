/*
 * Tests VersionChecker against a manifest file that the tests rewrite, with the results cached in
 * the "vc" preferences. The "od" and "fu" keys cache outdated and force-update, "cv" holds this
 * app's version code (106) and "lsc" the time of the last check. Only a higher remote code marks
 * the app outdated. A check made within a day reuses the cache without fetching, but only while
 * "cv" equals the current code. Each checker runs at most once.
 */
package com.quavonex.versioncheck;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavonex.thermomether.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppTestBase {
    private SharedPreferences vc;

    @Before
    public void waitForStartupCheck() throws Exception {
        vc = app().getSharedPreferences("vc", Context.MODE_PRIVATE);
        // Waits for the check started at app launch before clearing, so its late writes cannot
        // leak into a test.
        waitForCheck(VersionChecker.getInstance());
        vc.edit().clear().commit();
    }

    @After
    public void restoreManifest() throws Exception {
        // Tests overwrite the manifest, so the default copy is put back after each one.
        Files.copy(Paths.get("stubs/server/version_check.json"), manifest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void onlyAHigherRemoteCodeMarksOutdated() throws Exception {
        // Remote 107 is above the installed 106, so the app is outdated and the "fu": true flag is
        // taken.
        VersionChecker checker = check(107);
        waitForCheck(checker);
        assertTrue(checker.outdated && checker.forceUpdate);
        assertTrue(vc.getBoolean("od", false) && vc.getBoolean("fu", false));
        assertEquals(106, vc.getInt("cv", 0));
        assertTrue(vc.getLong("lsc", 0) > 0);

        vc.edit().clear().commit();
        checker = check(106);
        waitForCheck(checker);
        assertFalse(checker.outdated);
        assertFalse(vc.getBoolean("od", true));
    }

    @Test
    public void cacheCountsForSameVersionAndNoFetchWithinADay() throws Exception {
        vc.edit().putBoolean("od", true).putInt("cv", 106).putLong("lsc", System.currentTimeMillis()).commit();
        VersionChecker checker = check(200);
        // No fetch is expected here, so waitForCheck would have nothing to wait for and a fixed
        // pause is used instead.
        Thread.sleep(500);
        assertTrue(checker.outdated);
        assertFalse(checker.fetched);

        vc.edit().putInt("cv", 105).commit();
        checker = check(200);
        Thread.sleep(500);
        // With a cached "cv" of 105, the cached result is ignored even within a day, and no fetch
        // is made either.
        assertFalse(checker.outdated || checker.fetched);
        // once per process: a second call does nothing
        vc.edit().clear().commit();
        // The same instance is reused, so nothing is written. The cleared preferences prove it
        // through the missing "lsc".
        checker.checkVersion(app());
        Thread.sleep(500);
        assertFalse(vc.contains("lsc"));
    }

    /** A new process's check against a manifest that publishes this version code. */
    private VersionChecker check(int remote) throws Exception {
        // The manifest is keyed by the package name and always sets "fu": true.
        Files.write(manifest, ("{\"com.quavonex.thermometer\": {\"v\": " + remote + ", \"fu\": true}}").getBytes("UTF-8"));
        // Clearing the singletons makes getInstance build a fresh checker, as a new process would.
        clearSingletons();
        VersionChecker checker = VersionChecker.getInstance();
        checker.checkVersion(app());
        return checker;
    }

    /** Waits until this checker has fetched and cached its result. */
    private void waitForCheck(VersionChecker checker) throws InterruptedException {
        // Gives up silently after 100 × 50 ms. A check that is still unfinished then shows up as
        // failing assertions.
        for (int i = 0; i < 100 && !(checker.fetched && vc.contains("lsc")); i++) {
            Thread.sleep(50);
        }
    }
}
