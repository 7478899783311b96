/*
 * Wraps a single target that plays one of two roles. When called as an RxJava BiConsumer it is a
 * Kotlin two-argument lambda, and when binding an image row it is a FeedbackActivity.
 */
package com.lib.core.ui.feedback;

import com.lib.core.net.deliveries.entity.ImageSelect;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class FeedbackImageInjector implements SlimInjector<ImageSelect>, BiConsumer {
    /**
     * Each method casts this field to its own type, so an instance works only through the
     * interface that matches what it was built with.
     */
    public final Object target;

    public FeedbackImageInjector(Object obj) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ((Function2) this.target).invoke(obj, obj2);
    }

    @Override
    public void onInject(ImageSelect obj, IViewInjector iViewInjector) {
        ((FeedbackActivity) this.target).bindImage(obj, iViewInjector);
    }
}
