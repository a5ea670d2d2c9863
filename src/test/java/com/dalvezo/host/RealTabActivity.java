package com.dalvezo.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the framework's own TabActivity find the layout's TabHost. */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {
}
