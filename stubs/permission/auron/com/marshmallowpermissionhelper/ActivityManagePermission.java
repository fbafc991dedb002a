// Replacement for the marshmallow permission helper (not served here): asks for one permission at a
// time through the platform and hands the answer to its PermissionResult (an interrupted request,
// with no answer, counts as denied).
package permission.auron.com.marshmallowpermissionhelper;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class ActivityManagePermission extends AppCompatActivity {

	private static final int REQUEST_CODE = 1000;

	private PermissionResult pending;

	public void askCompactPermission(String permission, PermissionResult result) {
		if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			result.permissionGranted();
		} else {
			pending = result;
			ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionResult result = pending;
		if (requestCode != REQUEST_CODE || result == null) return;
		pending = null;
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			result.permissionGranted();
		} else if (permissions.length == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
			result.permissionDenied();
		} else {
			result.permissionForeverDenied();
		}
	}
}
