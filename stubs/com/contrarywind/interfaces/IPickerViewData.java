/* Stand-in for Android-PickerView 4.x's IPickerViewData: an option item that gives its own text to the picker. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
