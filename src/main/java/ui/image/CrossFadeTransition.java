/*
 * Fades a newly loaded drawable in over whatever an image view currently shows, and as a factory
 * hands out only the shared no-op transition.
 */
package ui.image;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import source.ResourceOrigin;
import targets.ImageTarget;

public final class CrossFadeTransition implements Transition, TransitionFactory {
    @Override
    public final Transition transitionFor(ResourceOrigin origin) {
        return NoTransition.noTransition;
    }

    @Override
    public final boolean transition(Object resource, ImageTarget target) {
        Drawable drawable = (Drawable) resource;
        ImageView imageView = target.imageView;
        Drawable drawable2 = imageView.getDrawable();
        if (drawable2 == null) {
            // With no current image, a transparent color (0) serves as the starting layer, so the
            // fade still has two layers.
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade off, the old layer stays opaque while the new one fades in over it
        // across 300 ms.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }
}
