// Stand-in for Firebase components (firebase-components, a Google service).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
