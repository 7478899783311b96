// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served here): a one-column list dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items as a single-choice AlertDialog list, not the library's wheel picker; with an empty
 * list confirming reports nothing.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        this.options = options;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
        selected = 0;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        AlertDialog.Builder builder = new AlertDialog.Builder(options.context)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which);
        options.show(builder, () -> {
            if (!items.isEmpty()) listener.onOptionsSelect(selected, 0, 0, null);
        });
    }
}
