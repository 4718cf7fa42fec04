// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.components.Legend: only its on/off switch (no legend is drawn).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
