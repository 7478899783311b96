/*
 * Finishes animations for two kinds of view, chosen by kind. Kind 0 treats view as a SwitchButton
 * and moves its animateState to the next phase when an animation ends. Any other kind treats view
 * as an ImageViewTouchBase. For the switch, this closes the phase cycle: MultiTaskRunnable starts
 * the first animation and AnimatorUpdateHandler draws the frames. Only onAnimationEnd acts; the
 * other three callbacks just read kind.
 */
package app.ui;

import android.animation.Animator;
import android.graphics.RectF;
import android.view.View;

import com.lib.widget.SwitchButton;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final View view;

    public AnimationEndListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                SwitchButton switchButton = (SwitchButton) this.view;
                // Each finished phase moves on. Phase 1 goes to 2 with its stroke reset, and
                // phases 3, 4 and 5 return to idle 0. Any other value, such as 0 or 2, changes
                // nothing.
                int i = switchButton.animateState;
                if (i != 1) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                // Phase 5 is the only one that flips checked, and notifyListener
                                // runs only after the flip. Phase 4 notifies without flipping, and
                                // phase 3 does not notify at all.
                                switchButton.checked = !switchButton.checked;
                                switchButton.animateState = 0;
                                switchButton.postInvalidate();
                                switchButton.notifyListener();
                                break;
                            }
                        } else {
                            switchButton.animateState = 0;
                            switchButton.postInvalidate();
                            switchButton.notifyListener();
                            break;
                        }
                    } else {
                        switchButton.animateState = 0;
                        switchButton.postInvalidate();
                        break;
                    }
                } else {
                    // Ending phase 1 writes stroke color 0 and the full maxStrokeWidth into the
                    // live viewState, so drawing in phase 2 starts from those values.
                    switchButton.animateState = 2;
                    SwitchAnimState viewState = switchButton.viewState;
                    viewState.strokeColor = 0;
                    viewState.strokeWidth = switchButton.maxStrokeWidth;
                    switchButton.postInvalidate();
                    break;
                }
                break;
            default:
                ImageViewTouchBase imageViewTouchBase = (ImageViewTouchBase) this.view;
                // The left and top of the rectangle that b returns for c are passed to g only when
                // either one is nonzero. A rectangle at the origin causes no call.
                RectF bounds = imageViewTouchBase.b(imageViewTouchBase.c);
                float left = bounds.left;
                if (left != 0.0F || bounds.top != 0.0F) {
                    imageViewTouchBase.g(left, bounds.top);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
    }

    public final int kind;
}
