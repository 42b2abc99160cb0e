/*
 * Stand-in for the SearchableSpinner library (not served by any registry): a plain Spinner
 * that keeps the title and button text that callers give it.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    public void setTitle(String title) {
        this.title = title;
        setPrompt(title);
    }

    public void setPositiveButton(String text) {
        positiveButton = text;
    }
}
