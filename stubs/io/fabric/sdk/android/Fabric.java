// Stand-in for Fabric (not served here): the kits are taken and no crash report is ever sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static Fabric with(Context context, Object... kits) {
		return new Fabric();
	}
}
