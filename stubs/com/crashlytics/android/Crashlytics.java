// Stand-in for the Crashlytics kit (not served here): it collects and sends nothing.
package com.crashlytics.android;

public class Crashlytics {
}
