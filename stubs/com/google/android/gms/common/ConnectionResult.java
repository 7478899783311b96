// Stand-in for Google Play services (play-services-basement, a Google service): the result code the app compares.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
