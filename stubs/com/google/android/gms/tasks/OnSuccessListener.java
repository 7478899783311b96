// Stand-in for Google Play services Tasks (play-services-tasks, a Google service).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
