// Stand-in for Google Play services Tasks (play-services-tasks, a Google service).
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
