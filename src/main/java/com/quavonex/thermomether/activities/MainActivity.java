/*
 * Main screen: onCreate shows the main fragment, counts the launch, queues an interstitial load
 * for three seconds later and sends a "main" screen view. When the fragment back stack is empty,
 * the back key drives the exit path. It shows the rating dialog when settings ask for it, else
 * shows a loaded interstitial whose close listener finishes the activity, else finishes at once.
 * The dialog's OK button opens the store page; its No button finishes.
 */
package com.quavonex.thermomether.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import logging.debug.DebugLog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.quavonex.thermometer.R;
import com.quavonex.thermomether.TermometherApp;
import com.quavonex.thermomether.core.analytics.ScreenView;
import com.quavonex.thermomether.core.analytics.UserEvent;
import com.quavonex.tools.fragments.MainActivityFragment;
import com.quavonex.tools.settings.TempPreferences;

public class MainActivity extends AppCompatActivity {

  /**
   * Null until loadInterstitial runs with AdMob enabled, so a back press in the first 3 seconds,
   * or with ads off, skips the ad branch.
   */
  private InterstitialAd interstitial;
  TempPreferences settings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // A new fragment is used only when the lookup for R.id.fl returns null; otherwise the existing
    // fragment is put back.
    Fragment fragment = new MainActivityFragment();
    if (getSupportFragmentManager().findFragmentById(R.id.fl) != null) {
      fragment = getSupportFragmentManager().findFragmentById(R.id.fl);
    }
    getSupportFragmentManager().beginTransaction()
      .replace(R.id.fl, fragment, "main")
      .commit();


    // Set here before onBackPressed can read it; the launch count goes up on every onCreate,
    // recreation included.
    settings = TempPreferences.getInstance(this);
    settings.incrementLaunches();

    scheduleInterstitial();

    DataLayer dl = TagManager.getInstance(this).getDataLayer();
    ScreenView.builder()
      .setScreenName("main")
      .build()
      .send(dl);
  }

  private void scheduleInterstitial() {
    DebugLog.log("inizio intestitial");
    // Posted to the fragment container's message queue, so the load starts about 3000 ms after
    // onCreate.
    findViewById(R.id.fl).postDelayed(
      () -> loadInterstitial(),
      3000L);
  }

  final void loadInterstitial() {
    DebugLog.log("quero la roba");
    // Each call builds a new InterstitialAd; loading completes asynchronously, and isLoaded() in
    // onBackPressed tells whether it has finished.
    if (TermometherApp.from(this).isAdmobEnabled()) {
      interstitial = new InterstitialAd(this);
      interstitial.setAdUnitId(TermometherApp.from(this).getAdmobInterstitialUnitId());

      AdRequest adRequest = new AdRequest.Builder()
        .build();
      interstitial.loadAd(adRequest);

    }
  }

  private void showVoteDialog() {
    // The same DataLayer is passed on to openStore for the click event.
    DataLayer dl = TagManager.getInstance(this).getDataLayer();
    ScreenView.builder()
      .setScreenName("voteAppDialog")
      .build()
      .send(dl);

    new AlertDialog.Builder(this)
      .setTitle(R.string.app_name)
      .setMessage(R.string.votetext)
      .setPositiveButton(android.R.string.ok, (dialog, which) -> openStore(dl, dialog, which))
      .setNegativeButton(android.R.string.no, (dialog, which) -> closeApp(dialog, which))
      .show();
  }

  private void openStore(DataLayer dl, DialogInterface dialog, int which) {
    UserEvent.builder()
      .setCategory(UserEvent.ACTION_CLICK)
      .setTarget("btn")
      .setLabel("ok")
      .build()
      .send(dl);
    // Recorded before the store opens; this activity stays open afterwards.
    settings.markRated();
    final String packageName = getPackageName();
    // The market: URI needs a store app; when none handles it, ActivityNotFoundException falls
    // back to the https page for the same package, "details?id=" plus getPackageName().
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(
        new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  private void closeApp(DialogInterface dialog, int which) {
    // Nothing is recorded in settings here, so the No answer only ends the activity.
    finish();
  }

  @Override
  public void onBackPressed() {

    // A positive getSupportFragmentManager().getBackStackEntryCount() defers to default back handling. Otherwise the rating prompt comes before
    // the interstitial, and finish() runs only if neither applies.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      super.onBackPressed();
    } else {
      if (settings.shouldPromptRating()) {
        showVoteDialog();
      } else if (TermometherApp.from(this).isAdmobEnabled()
        && interstitial != null
        && interstitial.isLoaded()) {
        interstitial.show();
        // This branch does not call finish(); InterstitialCloseListener does it from its onAdClosed()
        // callback.
        interstitial.setAdListener(new InterstitialCloseListener(this));
      } else {
        finish();
      }
    }
  }
}
