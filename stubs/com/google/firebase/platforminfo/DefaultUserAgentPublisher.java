// Stand-in for Firebase platform info (firebase-common, a Google service); the constructor is public here because the app calls it.
package com.google.firebase.platforminfo;

import java.util.Set;

public class DefaultUserAgentPublisher {
    private final Set<LibraryVersion> libraryVersions;
    private final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
