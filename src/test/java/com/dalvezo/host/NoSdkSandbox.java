/*
 * Shadow that answers false for every context and intent, so no intent is ever treated as one for
 * an SDK sandbox activity.
 */
package com.dalvezo.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No intent starts an SDK sandbox activity here (the real check needs system services). */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSdkSandbox {
	@Implementation
	public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
