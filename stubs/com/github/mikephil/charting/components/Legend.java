// Stand-in for MPAndroidChart's Legend (not served here): the stand-in chart only knows whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
