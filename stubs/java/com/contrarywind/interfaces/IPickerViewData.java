// Stand-in for Android-PickerView 4.1.x (not served): an option item that supplies its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
