// Stand-in for Firebase components (firebase-components, a Google service).
package com.google.firebase.components;

import androidx.annotation.NonNull;

public final class Qualified<T> {
    private final Class<T> type;

    private Qualified(Class<T> type) {
        this.type = type;
    }

    @NonNull
    public static <T> Qualified<T> unqualified(@NonNull Class<T> type) {
        return new Qualified<>(type);
    }
}
