// Stand-in for Firebase components (firebase-components, a Google service).
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> Set<T> setOf(Qualified<T> anInterface);
}
