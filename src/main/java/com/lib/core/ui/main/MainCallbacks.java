package com.lib.core.ui.main;

import L1.p_2;

import android.view.View;

import com.lib.core.ui.parcelstopsidentifier.OptimizeRouteActivity;
import com.lib.core.utils.LocationUtils;
import com.lib.widget.SwitchButton;

import io.flutter.util.ViewUtils;

import java.util.Set;

import y1.e;

/**
 * Implements several callback interfaces at once. Index selects the branch only in a(...) and
 * onFailure, while create and run ignore it.
 */
public final class MainCallbacks implements A2.f, e, L1.e, ViewUtils.ViewVisitor {
    public final int index;

    public MainCallbacks(int i) {
        this.index = i;
    }

    @Override
    public void a(SwitchButton switchButton, boolean z) {
        // Index 0 goes to the primary switch and any other value to the secondary one.
        switch (this.index) {
            case 0:
                MainActivity.onPrimarySwitchChanged(switchButton, z);
                return;
            default:
                MainActivity.onSecondarySwitchChanged(switchButton, z);
                return;
        }
    }

    @Override
    public Object create(L1.c_2 container) {
        p_2 qualified = p_2.a(e2.a_2.class);
        // Fetches the Set the container returns for e2.a_2 and hands it to the constructed object.
        Set set = ((F0.h_2) container).c(qualified);
        // Lazily creates the shared instance with double-checked locking
        e2.c_2 registrar = e2.c_2.e;
        if (registrar == null) {
            synchronized (e2.c_2.class) {
                // Re-read under the lock so that threads racing past the first null check build
                // only one instance.
                registrar = e2.c_2.e;
                if (registrar == null) {
                    registrar = new e2.c_2(0);
                    e2.c_2.e = registrar;
                }
            }
        }
        return new e2.b(set, registrar);
    }

    @Override
    public void onFailure(Exception exc) {
        // Only index 2 reaches OptimizeRouteActivity. Every other value, including 0 and 1, goes
        // to LocationUtils.
        switch (this.index) {
            case 2:
                OptimizeRouteActivity.onNewLocationFailure(exc);
                return;
            default:
                LocationUtils.onRequestLocationFailure(exc);
                return;
        }
    }

    @Override
    public boolean run(View view) {
        return view.hasFocus();
    }
}
