/*
 * Configuration screen for SmallWidget; it hides the switches, which the large and medium screens
 * show.
 */
package com.evsario.widgets;

import android.content.ComponentName;
import android.os.Bundle;

public class SmallWidgetConfigurationActivity extends WidgetConfigurationActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwitchesVisible(false);
	}

	@Override
	protected ComponentName getWidgetComponent() {
		return new ComponentName(this, SmallWidget.class);
	}
}
