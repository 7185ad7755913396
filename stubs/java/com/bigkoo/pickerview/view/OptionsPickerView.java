// Stand-in for Android-PickerView 4.1.x (not served): three linked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, null, title, null, null);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, at(options2, newVal));
            fill(wheel3, at(at(options3, newVal), 0));
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel3, at(at(options3, wheel1.getValue()), newVal)));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        // A null second or third list throws here, whereas the library accepts null for one- or
        // two-level pickers and hides the unused wheels.
        options2 = options2Items;
        options3 = options3Items;
        fill(wheel1, options1Items);
        fill(wheel2, at(options2, 0));
        fill(wheel3, at(at(options3, 0), 0));
    }

    /** The sub-list at index, or an empty one while there is none (e.g. before the data arrives). */
    private static <E> List<E> at(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    /** Shows the items' texts on the wheel and selects the first one. */
    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
    }
}
