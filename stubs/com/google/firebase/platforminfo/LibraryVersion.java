// Stand-in for Firebase platform info (firebase-common, a Google service).
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
}
