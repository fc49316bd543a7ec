package cn.com.mm;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host as the app's era had it: an implicit service intent (StartServiceTask's push service)
 * is refused only for apps that target Lollipop or later, as Android does; Robolectric refuses it
 * whatever the target (the manifest's is 17).
 */
@Implements(className = "android.app.ContextImpl")
public class LegacyServiceIntents extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
