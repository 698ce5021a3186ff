/*
 * Only afterTextChanged acts. It runs the text through fix and, if the result differs, writes it
 * back and moves the cursor to the end. It then reports the text to inputAfter.
 */
package com.evteren.library_base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a valid decimal: at most maxIntegerDigits before the point and
 * maxDecimalDigits after it, no leading zeros, "." typed first becomes "0.". The optional
 * InputAfter hears the text after each correction.
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;
    private InputAfter inputAfter;
    /**
     * True while the corrected text is being written, because that write calls afterTextChanged
     * again.
     */
    private boolean correcting;

    public interface InputAfter {
        void inputAfter(Editable s);
    }

    public DecimalInputTextWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    public void setInputAfter(InputAfter inputAfter) {
        this.inputAfter = inputAfter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The nested call made by replace returns here, so the outer call notifies inputAfter only
        // once.
        if (correcting) {
            return;
        }
        String text = s.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            correcting = true;
            s.replace(0, s.length(), fixed);
            correcting = false;
            // The cursor goes to the end, wherever the user was typing.
            editText.setSelection(s.length());
        }
        if (inputAfter != null) {
            inputAfter.inputAfter(s);
        }
    }

    private String fix(String text) {
        if (text.startsWith(".")) {
            // ".5" becomes "0.5".
            text = "0" + text;
        }
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        // Extra points after the first are dropped: "1.2.3" gives the decimal part "23".
        String decimal = dot < 0 ? null : text.substring(dot + 1).replace(".", "");
        // Leading zeros are removed but a single zero stays: "007" gives "7", and "00.5" gives
        // "0.5".
        while (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(1);
        }
        if (integer.length() > maxIntegerDigits) {
            integer = integer.substring(0, maxIntegerDigits);
        }
        // With no decimals allowed the point is removed, so "12." gives "12". Otherwise a trailing
        // point stays so typing can go on: "12." stays "12.".
        if (decimal == null || maxDecimalDigits <= 0) {
            return integer;
        }
        if (decimal.length() > maxDecimalDigits) {
            // With maxDecimalDigits 2, "1.234" gives "1.23".
            decimal = decimal.substring(0, maxDecimalDigits);
        }
        return integer + "." + decimal;
    }
}
