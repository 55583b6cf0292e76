// Stand-in for the SmileRating rating widget: a row of five choices, each shown as a word, from
// 0 (worst) to 4 (best); tapping one reports its index and whether it was already the chosen one.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    public static final String[] WORDS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    public final TextView[] choices = new TextView[WORDS.length];
    public int selected = -1; // none yet
    public OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        super(context);
        addChoices(context);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChoices(context);
    }

    private void addChoices(Context context) {
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int k = 0; k < WORDS.length; k++) {
            TextView choice = new TextView(context);
            choice.setText(WORDS[k]);
            choice.setTextColor(Color.rgb(0x21, 0x21, 0x21));
            choice.setTextSize(14);
            choice.setGravity(Gravity.CENTER);
            choice.setPadding(0, padding, 0, padding);
            choice.setClickable(true);
            final int index = k;
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    choose(index);
                }
            });
            choices[k] = choice;
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void choose(int index) {
        boolean reselected = index == selected;
        selected = index;
        if (listener != null) {
            listener.onSmileySelected(index, reselected);
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
