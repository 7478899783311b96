package com.lib.core.ui.user;

import java.util.List;

/**
 * Mode 0 handles a province pick, and any other mode a country pick. The shared list and all three
 * int arguments pass through unchanged.
 */
public final class ConnectInfoListener implements J.b {
    public final ConnectInfoActivity activity;
    public final List list;
    public final int mode;

    public ConnectInfoListener(List list, ConnectInfoActivity connectInfoActivity, int i) {
        this.mode = i;
        this.list = list;
        this.activity = connectInfoActivity;
    }

    @Override
    public final void a(int first, int second, int third) {
        switch (this.mode) {
            case 0:
                ConnectInfoActivity.onProvinceSelected(this.list, this.activity, first, second, third);
                return;
            default:
                ConnectInfoActivity.onCountrySelected(this.list, this.activity, first, second, third);
                return;
        }
    }
}
