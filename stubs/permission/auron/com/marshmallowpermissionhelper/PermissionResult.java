// Replacement for the marshmallow permission helper (not served here): the answer to one request.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {

	void permissionGranted();

	void permissionDenied();

	/** The user refused and the system will no longer ask. */
	void permissionForeverDenied();
}
