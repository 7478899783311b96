package zenvirel;

import zenvirel.viewinjector.IViewInjector;

/**
 * Binds one item into its row through the row's view injector.
 */
public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
