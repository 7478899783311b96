/*
 * Contract for applying a loaded resource to an image target, returning a boolean.
 */
package ui.image;

import targets.ImageTarget;

public interface Transition {
    boolean transition(Object resource, ImageTarget target);
}
