// Stand-in for the not-served Android-PickerView library (com.bigkoo.pickerview): the options picker.
// The app only declares a field of this type and never builds one, so nothing more is provided.
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}
