package com.dalvezo.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the framework's own ActivityGroup (and its LocalActivityManager) run. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
