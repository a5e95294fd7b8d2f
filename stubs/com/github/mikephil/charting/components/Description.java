// Stands in for MPAndroidChart's Description (MPAndroidChart is not served): a chart's caption, drawn at its bottom right when enabled
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
