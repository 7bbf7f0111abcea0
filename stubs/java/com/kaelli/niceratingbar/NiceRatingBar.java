/* Stand-in for the NiceRatingBar library (com.kaelli.niceratingbar), which no registry here serves:
   a row of stars the user taps to rate, written from its callers. */
package com.kaelli.niceratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars in a row. Tapping the n-th star sets the rating to n, lights the first n stars and
 * tells the listener. The bar starts full (5), the score the appraisal screen starts from.
 */
public class NiceRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private float rating = STAR_COUNT;
    private OnRatingChangedListener listener;

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = stars;
                    showRating();
                    if (listener != null) {
                        listener.onRatingChanged(rating);
                    }
                }
            });
            addView(star);
        }
        showRating();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    private void showRating() {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }
}
