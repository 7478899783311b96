package com.lib.core.ui.main;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import com.lib.core.cache.CommonDataKt;
import com.lib.core.ui.parcelstopsidentifier.OptimizeRouteActivity;
import com.lib.core.utils.LocationUtils;
import com.lib.widget.SwitchButton;

import io.flutter.util.ViewUtils;

import java.util.Set;

/**
 * Implements several callback interfaces at once. Index selects the branch only in onCheckedChanged(...) and
 * onFailure, while create and run ignore it.
 */
public final class MainCallbacks implements SwitchButton.OnCheckedChangeListener, OnFailureListener, ComponentFactory, ViewUtils.ViewVisitor {
    public final int index;

    public MainCallbacks(int i) {
        this.index = i;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        // Index 0 is the save-photos switch and any other value the hide-delivered one.
        switch (this.index) {
            case 0:
                CommonDataKt.setSaveLocalPhoto(z);
                return;
            default:
                CommonDataKt.setHideDeliveredPackages(z);
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        Qualified qualified = Qualified.unqualified(LibraryVersion.class);
        // Fetches the Set the container returns for LibraryVersion and hands it to the constructed object.
        Set set = container.setOf(qualified);
        // Lazily creates the shared instance with double-checked locking
        GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.getInstance();
        return new DefaultUserAgentPublisher(set, registrar);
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
