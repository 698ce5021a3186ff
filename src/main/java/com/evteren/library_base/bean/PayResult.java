/*
 * Splits the raw text on ";" and then each part at its first "=", keeping only the resultStatus
 * and result values and ignoring keys such as memo. A field stays null when the raw text is null
 * or its key is absent.
 */
package com.evteren.library_base.bean;

/**
 * The text Alipay's PayTask returns, "resultStatus={9000};memo={...};result={...}", split into
 * its parts. resultStatus 9000 is paid, 8000 in progress.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Example: "resultStatus={9000};memo={};result={ok}" gives three parts;
        // "resultStatus={9000}" yields key "resultStatus" and value "{9000}", which the brace
        // check trims to "9000".
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            // A part with no "=" carries no key and is skipped.
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
