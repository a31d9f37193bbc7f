// Replacement for MPAndroidChart 3.0.x (not served): animation curves.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {Linear, EaseInOutQuad}
}
