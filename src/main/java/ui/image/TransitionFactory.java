/*
 * Chooses a transition from where a resource was loaded.
 */
package ui.image;

import source.ResourceOrigin;

public interface TransitionFactory {
    Transition transitionFor(ResourceOrigin origin);
}
