/*
 * Receives the picker's chosen option and hands the stored option list plus the first-column index
 * to ConnectInfoActivity.
 */
package com.lib.core.ui.user;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public final class ConnectInfoListener implements OnOptionsSelectListener {
    public final ConnectInfoActivity activity;
    public final List list;
    public final int mode;

    public ConnectInfoListener(List list, ConnectInfoActivity connectInfoActivity, int i) {
        this.mode = i;
        this.list = list;
        this.activity = connectInfoActivity;
    }

    @Override
    public final void onOptionsSelect(int first, int second, int third, View v) {
        switch (this.mode) {
            case 0:
                this.activity.onProvinceSelected(this.list, first);
                return;
            default:
                this.activity.onCountrySelected(this.list, first);
                return;
        }
    }
}
