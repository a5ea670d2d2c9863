/*
 * Shadow whose getParent reads the activity's own mParent field. A page hosted by a
 * LocalActivityManager then reports its ActivityGroup as its parent.
 */
package com.dalvezo.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** getParent() answers the parent that LocalActivityManager set, as on a device. */
@Implements(Activity.class)
public class RealParentActivity extends ShadowActivity {
	@Implementation
	public Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
