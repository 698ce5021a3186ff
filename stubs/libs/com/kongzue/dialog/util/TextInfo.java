// Stand-in for the not-served kongzue dialog v3 library: text style of dialog buttons and inputs.
package com.kongzue.dialog.util;

public class TextInfo {

    private Integer fontColor;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** @return the colour, or null when none was set. */
    public Integer getFontColor() {
        return fontColor;
    }
}
