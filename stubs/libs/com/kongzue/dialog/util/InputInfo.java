// Stand-in for the not-served kongzue dialog v3 library: settings of the InputDialog edit box.
package com.kongzue.dialog.util;

public class InputInfo {

    private int MAX_LENGTH = -1;
    private int inputType = -1;
    private TextInfo textInfo;

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
        return this;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }
}
