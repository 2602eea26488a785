/*
 * Draws the combined analog and digital thermometer widget off screen and sends it to the home
 * screen as a bitmap. The base provider passes in a holder with one Celsius temperature and the
 * widget configurations it applies to. For each configuration, the inflated layout is sized to
 * that widget, filled by the two view holders, drawn into a bitmap and sent through RemoteViews.
 * The views are bound once per call and unbound after the loop.
 */
package com.quavonex.thermomether.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.core.WidgetConf;
import com.quavonex.thermomether.core.WidgetHolder;
import com.quavonex.thermomether.utils.AnalogicViewHolder;
import com.quavonex.thermomether.utils.DigitalViewHolder;
import com.quavonex.tools.settings.TempPreferences;

public class AnalogicWidgetProvider extends BaseWidgetProvider {

    /**
     * Both holders are fields shared across calls, so updateWidget is synchronized: the weather
     * and sensor pipelines may deliver on different io threads.
     */
    private AnalogicViewHolder analogViewHolder = new AnalogicViewHolder();
    private DigitalViewHolder digitalViewHolder = new DigitalViewHolder();

    @Override
    protected int getWidgetType() {
        return 1;
    }

    @Override
    protected synchronized void updateWidget(WidgetHolder<Float> temp, TempPreferences p, Context context, AppWidgetManager app) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.real_anal_widget, null);
        analogViewHolder.bindViews(view);
        digitalViewHolder.bindViews(view);

        // Fallback size of one cell wide by four tall; at a density of 2.0 this is 80 by 500 px.
        // loadWidgetSize replaces it where the launcher reports sizes.
        final int width = (int)cellsToPx(context, 1);
        final int height = (int)cellsToPx(context, 4);

        Rect r = new Rect(0, 0, width, height);
        for(WidgetConf conf : temp.getWidgetConfs()) {
            // Resetting for each widget keeps a size loaded for one widget from carrying into the
            // next.
            r.set(0, 0, width, height);
            loadWidgetSize(conf.getId(), app, context, r);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            Bitmap b = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // The label follows the configuration: external widgets show OUTSIDE, all others
            // INSIDE.
            analogViewHolder.updateIndicator(temp.getTempC(), p.getTempUnit(), conf.isExternal() ? Location2.OUTSIDE : Location2.INSIDE);
            digitalViewHolder.updateDisplay(temp.getTempC(), p.getTempUnit(), conf.isExternal() ? Location2.OUTSIDE : Location2.INSIDE);

            // EXACTLY pins the layout to the bitmap's pixel size, so the drawing fills the image.
            view.measure(View.MeasureSpec.makeMeasureSpec(r.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(r.height(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            analogViewHolder.updateIndicator(temp.getTempC(), p.getTempUnit(), conf.isExternal() ? Location2.OUTSIDE : Location2.INSIDE);
            digitalViewHolder.updateDisplay(temp.getTempC(), p.getTempUnit(), conf.isExternal() ? Location2.OUTSIDE : Location2.INSIDE);

            view.measure(View.MeasureSpec.makeMeasureSpec(r.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(r.height(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.draw(c);

            remoteViews.setImageViewBitmap(R.id.image, b);

            // Tapping the image opens the main activity.
            remoteViews.setOnClickPendingIntent(R.id.image, this.createClickIntent(context));
            app.updateAppWidget(conf.getId(), remoteViews);

            b.recycle();
        }

        // Views are unbound only after every widget is drawn, since all widgets reuse the one
        // inflated view.
        analogViewHolder.unbindViews();
        digitalViewHolder.unbindViews();
    }
}
