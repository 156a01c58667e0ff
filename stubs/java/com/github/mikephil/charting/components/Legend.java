// Stand-in for MPAndroidChart's Legend (no registry serves the library): PieChart draws no legend, so there is nothing to switch.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
