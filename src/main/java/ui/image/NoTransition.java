/*
 * Holds shared transition instances; the no-op transition leaves the target untouched and reports
 * false.
 */
package ui.image;

import targets.ImageTarget;

public final class NoTransition implements Transition {
    public static final CrossFadeTransition crossFade = new CrossFadeTransition();
    public static final NoTransition noTransition = new NoTransition();

    @Override
    public final boolean transition(Object resource, ImageTarget target) {
        return false;
    }
}
