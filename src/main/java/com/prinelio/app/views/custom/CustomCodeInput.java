/*
 * Builds four EditText boxes side by side, each taking one numeric character, and gives each a
 * watcher that moves focus forward and then calls notifyIfComplete. That check scans every box on
 * each change and reaches the listener only when all four hold a character, so a deletion never
 * reports. setCode fills the boxes with the listener detached and checks once afterwards; the two
 * size setters apply one pixel value to every box.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for a verification code. Typing a digit moves to the next box; once every
 * box holds a digit, the listener receives the code.
 */
public class CustomCodeInput extends LinearLayout {

    public interface CodeReadyListener {
        void onCodeReady(Character[] code);
    }

    /**
     * Sizes the box array, the constructor loop and the array handed to the listener alike.
     */
    private static final int LENGTH = 4;

    private final EditText[] boxes = new EditText[LENGTH];
    private CodeReadyListener codeReadyListener;

    public CustomCodeInput(Context context) {
        this(context, null);
    }

    public CustomCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // A copy of i that the watcher can capture, so each watcher keeps its own box
            // position.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A digit in box 0 focuses box 1; box 3, the last, keeps focus. An emptied box
                    // has length 0, so focus does not move back.
                    if (s.length() == 1 && index + 1 < LENGTH) {
                        boxes[index + 1].requestFocus();
                    }
                    notifyIfComplete();
                }
            });
            boxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setCodeReadyListener(CodeReadyListener listener) {
        this.codeReadyListener = listener;
    }

    /**
     * Fills the boxes from the code, one digit each; an empty code clears them.
     */
    public void setCode(String code) {
        CodeReadyListener listener = codeReadyListener;
        // Each setText fires the watcher, so with the listener attached a row that was already
        // full could report a mix of old and new digits midway through the fill.
        codeReadyListener = null;
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        codeReadyListener = listener;
        // The single report for the new code, sent only if every box got a digit.
        notifyIfComplete();
    }

    public void setViewHeight(float height) {
        for (EditText box : boxes) {
            // The cast truncates, so 48.7 becomes 48 pixels.
            box.setHeight((int) height);
        }
    }

    public void setTextSize(float size) {
        for (EditText box : boxes) {
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void notifyIfComplete() {
        Character[] code = new Character[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            // Returns at the first box without exactly one character, so the listener never
            // receives a null entry.
            if (boxes[i].length() != 1) {
                return;
            }
            code[i] = boxes[i].getText().charAt(0);
        }
        if (codeReadyListener != null) {
            codeReadyListener.onCodeReady(code);
        }
    }
}
