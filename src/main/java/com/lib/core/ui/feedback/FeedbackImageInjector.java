package com.lib.core.ui.feedback;

import com.lib.core.net.deliveries.entity.ImageSelect;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One object fills two roles, and target's required type depends on which interface the caller
 * uses.
 */
public final class FeedbackImageInjector implements SlimInjector, BiConsumer {
    public final Object target;

    public FeedbackImageInjector(Object obj) {
        this.target = obj;
    }

    /**
     * Used as a BiConsumer, target must be a Function2.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        FeedbackActivity.collectItem((Function2) this.target, obj, obj2);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        FeedbackActivity$imageAdapter$2.bindImage((FeedbackActivity) this.target, (ImageSelect) obj, iViewInjector);
    }
}
