// Stand-in for MPAndroidChart's Highlight (not served here): the stand-in chart highlights nothing, so it carries nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
