/*
 * Callback for a recognized result string and a clear click.
 */
package com.evteren.addressbook.im;

public interface IRecognizedResult {
    void onResult(String result);
    void onClearClick();
}
