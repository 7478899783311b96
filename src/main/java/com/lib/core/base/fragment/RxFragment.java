package com.lib.core.base.fragment;

import Q2.c_2;
import Q2.d;

import R2.b;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Pushes one event per lifecycle callback. BehaviorSubject keeps the latest event, so a late
 * subscriber receives the current state at once.
 */
public class RxFragment extends Fragment implements c_2 {
    private final BehaviorSubject<b> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CheckResult
    @NonNull
    public final <T> d bindToLifecycle() {
        return Q2.b.a(this.lifecycleSubject, R2.c_2.b);
    }

    // Untyped entry point of the provider interface; forwards to the typed overload.
    @Override
    @CheckResult
    @NonNull
    public d bindUntilEvent(@NonNull Object event) {
        // An argument that is not a b throws ClassCastException at this cast.
        return bindUntilEvent((b) event);
    }

    @CheckResult
    @NonNull
    public final <T> d bindUntilEvent(@NonNull b event) {
        return Q2.b.b(this.lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    public final Observable<b> lifecycle() {
        // hide() stops callers from casting back to the subject and emitting events of their own.
        return this.lifecycleSubject.hide();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Activity activity) {
        // Setup callbacks emit after super, so subscribers only see a step once the fragment has
        // finished it.
        super.onAttach(activity);
        this.lifecycleSubject.onNext(b.ATTACH);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleSubject.onNext(b.CREATE);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onDestroy() {
        // Teardown callbacks emit before super, so bound work stops while the fragment is still
        // intact. Swapping the order would let subscribers run against torn-down state.
        this.lifecycleSubject.onNext(b.DESTROY);
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onDestroyView() {
        // This follows the same rule as onDestroy: emit first, then let super tear the view down.
        this.lifecycleSubject.onNext(b.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onDetach() {
        this.lifecycleSubject.onNext(b.DETACH);
        super.onDetach();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onPause() {
        this.lifecycleSubject.onNext(b.PAUSE);
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(b.RESUME);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(b.START);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onStop() {
        this.lifecycleSubject.onNext(b.STOP);
        super.onStop();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleSubject.onNext(b.CREATE_VIEW);
    }
}
