/*
 * Shadow of AppWidgetManager whose provider-wide updateAppWidget looks up every widget id bound to
 * that provider. It hands the views to the id-array overload, so a widget made with createWidget
 * shows the update.
 */
package com.dalvezo.host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** updateAppWidget(provider, views) reaches that provider's widgets, as on a device. */
@Implements(AppWidgetManager.class)
public class ProviderWidgetUpdate extends ShadowAppWidgetManager {
	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
