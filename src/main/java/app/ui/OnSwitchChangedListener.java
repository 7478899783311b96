/*
 * Callback receiving a SwitchButton and its new checked state.
 */
package app.ui;

import com.lib.widget.SwitchButton;

public interface OnSwitchChangedListener {
    void onCheckedChanged(SwitchButton switchButton, boolean checked);
}
