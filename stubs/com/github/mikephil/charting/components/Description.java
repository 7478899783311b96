// Stand-in for MPAndroidChart's Description (not served here): the stand-in chart only knows whether it is enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
