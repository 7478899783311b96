/*
 * Holds one drawn look of a switch (knob position, colors, stroke width), which the animations
 * copy into snapshots and blend between.
 */
package app.ui;

public final class SwitchAnimState {
    public float buttonX;

    public int fillColor;

    public int strokeColor;

    public float strokeWidth;

    // Copies every value of source into target.
    public static void copy(SwitchAnimState target, SwitchAnimState source) {
        target.buttonX = source.buttonX;
        target.fillColor = source.fillColor;
        target.strokeColor = source.strokeColor;
        target.strokeWidth = source.strokeWidth;
    }
}
