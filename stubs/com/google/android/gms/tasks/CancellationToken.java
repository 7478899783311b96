// Stand-in for Google Play services Tasks (play-services-tasks, a Google service): only the type, for getCurrentLocation's parameter.
package com.google.android.gms.tasks;

public abstract class CancellationToken {
}
