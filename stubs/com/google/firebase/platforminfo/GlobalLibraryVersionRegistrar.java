// Stand-in for Firebase platform info (firebase-common, a Google service).
package com.google.firebase.platforminfo;

/**
 * Only the lazy singleton; Firebase's registrar also records registered library versions.
 */
public class GlobalLibraryVersionRegistrar {
    private static volatile GlobalLibraryVersionRegistrar instance;

    GlobalLibraryVersionRegistrar() {
    }

    public static GlobalLibraryVersionRegistrar getInstance() {
        GlobalLibraryVersionRegistrar local = instance;
        if (local == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                local = instance;
                if (local == null) instance = local = new GlobalLibraryVersionRegistrar();
            }
        }
        return local;
    }
}
