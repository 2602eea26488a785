/*
 * Widget setup screen: it reads the widget id from the launch intent and shows a non-cancelable
 * single-choice dialog of widget types, whose clicks update selectedType. OK saves a WidgetConf
 * with that id and an external flag, returns RESULT_OK carrying the id, finishes, then asks both
 * widget providers to redraw. updateWidgets is static so other code can trigger the same refresh.
 */
package com.quavonex.thermomether.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import logging.debug.DebugLog;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.core.WidgetConf;
import com.quavonex.thermomether.widgets.AnalogicWidgetProvider;
import com.quavonex.thermomether.widgets.DigitalWidgetProvider;
import com.quavonex.tools.settings.TempPreferences;

public class WidgetConfigure extends AppCompatActivity {

  /**
   * Stays 0 unless a choice is made; only 1 saves an outside widget.
   */
  private int selectedType = 0;

  /**
   * Sends ACTION_APPWIDGET_UPDATE explicitly to each provider class with every id the widget
   * manager lists for it, so all placed digital and analog widgets redraw.
   */
  public static void updateWidgets(Context context) {
    DebugLog.log("Pre update widgets");
    //force update widget
    Intent intent = new Intent(context, DigitalWidgetProvider.class);
    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    int[] ids = AppWidgetManager.getInstance(context.getApplicationContext())
      .getAppWidgetIds(new ComponentName(context.getApplicationContext(), DigitalWidgetProvider.class));
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
    context.sendBroadcast(intent);

    //force update widget
    Intent aintent = new Intent(context, AnalogicWidgetProvider.class);
    aintent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    int[] aids = AppWidgetManager.getInstance(context.getApplicationContext())
      .getAppWidgetIds(new ComponentName(context.getApplicationContext(), AnalogicWidgetProvider.class));
    aintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, aids);
    context.sendBroadcast(aintent);
    DebugLog.log("After update widgets");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TempPreferences settings = TempPreferences.getInstance(this);
    Intent intent = getIntent();
    // -1 when the extra is absent; that value is saved as is.
    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

    // Item 0 is preselected to match selectedType's starting 0, so OK without a tap saves a
    // non-external widget; setCancelable(false) leaves OK as the only exit.
    new AlertDialog.Builder(this)
      .setSingleChoiceItems(getResources().getStringArray(R.array.widget_types), 0,
        (di, i) -> onTypeSelected(di, i))
      .setPositiveButton(android.R.string.ok,(dialog, which)-> saveWidget(settings, appWidgetId, dialog, which))
      .setCancelable(false)
      .show();
  }


  private void onTypeSelected(DialogInterface di, int i) {
    this.selectedType = i;
  }

  private void saveWidget(TempPreferences settings, int appWidgetId, DialogInterface dialog, int which){
    settings.saveWidgetConf(
      WidgetConf.builder()
        .setId(appWidgetId)
        .setExternal(this.selectedType == 1)
        .build()
    );

    // Returning RESULT_OK with the same id is how the widget host learns the configuration
    // succeeded.
    setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    finish();

    // finish() does not end this method, so the refresh still runs with this activity as context.
    updateWidgets(this);
  }
}
