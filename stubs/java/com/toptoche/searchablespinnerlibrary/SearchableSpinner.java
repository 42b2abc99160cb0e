/*
 * Stand-in for the SearchableSpinner library (not served by any registry): a plain Spinner in
 * dialog mode, whose dialog shows the title that callers give it.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }

    /** The plain spinner's dialog closes on a pick and has no button to name. */
    public void setPositiveButton(String text) {
    }
}
