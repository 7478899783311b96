/*
 * Applies each frame of a ValueAnimator to a target chosen by updateType: a SwitchButton (0), a
 * SmartRefreshLayout directly (1) or through a RefreshAnimation (2), or an AnimatedController (any
 * other value). For the switch, the animated Float is a progress value and animateState decides
 * what moves. Phases 1, 3 and 4 blend the drawn values from beforeState toward afterState, while
 * phase 5 derives colors and stroke from the knob position. Results are written into viewState,
 * which AnimationEndListener later settles, and a redraw is posted on every switch frame.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.lib.widget.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.StringConcat;

import compat.AnimatedController;

import refreshhelpers.RefreshAnimation;

import widgets.ProgressTarget;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int updateType;

    public AnimatorUpdateHandler(Object target, int updateType) {
        this.updateType = updateType;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.updateType) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SwitchButton switchButton = (SwitchButton) this.target;
                int i = switchButton.animateState;
                ArgbEvaluator argbEvaluator = switchButton.argbEvaluator;
                // States outside 1, 3, 4 and 5, including 0 and 2, leave viewState alone, but a
                // redraw is still posted below.
                if (i != 1 && i != 3 && i != 4) {
                    if (i == 5) {
                        SwitchAnimState switchAnimState = switchButton.viewState;
                        float startX = switchButton.beforeState.buttonX;
                        // The knob position comes from StringConcat.interpolate over the before
                        // and after positions. Colors and stroke then follow that position, not
                        // the raw progress value.
                        float buttonX = switchAnimState.buttonX = StringConcat.interpolate(switchButton.afterState.buttonX, startX, floatValue, startX);
                        float minX = switchButton.buttonMinX;
                        // Position of the button between its two ends, from 0 to 1.
                        float fraction = (buttonX - minX) / (switchButton.buttonMaxX - minX);
                        // Example: with buttonMinX 10, buttonMaxX 50 and the knob at 30, the
                        // fraction is 0.5. The fill then sits halfway from uncheckColor to
                        // checkedColor, and the stroke width is half of maxStrokeWidth.
                        switchAnimState.fillColor = ((Integer) argbEvaluator.evaluate(fraction, Integer.valueOf(switchButton.uncheckColor), Integer.valueOf(switchButton.checkedColor))).intValue();
                        SwitchAnimState switchAnimState1 = switchButton.viewState;
                        switchAnimState1.strokeWidth = switchButton.maxStrokeWidth * fraction;
                        // The stroke color starts at 0, a fully transparent ARGB value, and fades
                        // toward checkedStrokeColor as the knob nears buttonMaxX.
                        switchAnimState1.strokeColor = ((Integer) argbEvaluator.evaluate(fraction, 0, Integer.valueOf(switchButton.checkedStrokeColor))).intValue();
                    }
                } else {
                    switchButton.viewState.strokeColor = ((Integer) argbEvaluator.evaluate(floatValue, Integer.valueOf(switchButton.beforeState.strokeColor), Integer.valueOf(switchButton.afterState.strokeColor))).intValue();
                    SwitchAnimState viewState = switchButton.viewState;
                    SwitchAnimState beforeState = switchButton.beforeState;
                    float startWidth = beforeState.strokeWidth;
                    SwitchAnimState afterState = switchButton.afterState;
                    viewState.strokeWidth = StringConcat.interpolate(afterState.strokeWidth, startWidth, floatValue, startWidth);
                    // Phase 1 leaves the knob where it is and only changes stroke and fill. Phases
                    // 3 and 4 also move buttonX.
                    if (switchButton.animateState != 1) {
                        float startX2 = beforeState.buttonX;
                        viewState.buttonX = StringConcat.interpolate(afterState.buttonX, startX2, floatValue, startX2);
                    }
                    viewState.fillColor = ((Integer) argbEvaluator.evaluate(floatValue, Integer.valueOf(beforeState.fillColor), Integer.valueOf(switchButton.afterState.fillColor))).intValue();
                }
                switchButton.postInvalidate();
                return;
            case 1:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
                smartRefreshLayout.E0.u(((Integer) valueAnimator.getAnimatedValue()).intValue(), false);
                return;
            case 2:
                SmartRefreshLayout smartRefreshLayout2 = ((RefreshAnimation) this.target).layout;
                // Frames are forwarded only while both P0 and z0 of the wrapped layout are set.
                // Unlike case 1, the second argument passed to u is true.
                if (smartRefreshLayout2.P0 != null && smartRefreshLayout2.z0 != null) {
                    smartRefreshLayout2.E0.u(
                            ((Integer) valueAnimator.getAnimatedValue()).intValue(),
                            true);
                    return;
                }
                return;
            default:
                AnimatedController controller = (AnimatedController) this.target;
                ProgressTarget indicator = controller.indicator;
                // Without an indicator the frame is dropped. Otherwise the indicator receives the
                // source's current value, not the animator's value.
                if (indicator != null) {
                    indicator.update(controller.source.currentValue());
                    return;
                }
                return;
        }
    }
}
