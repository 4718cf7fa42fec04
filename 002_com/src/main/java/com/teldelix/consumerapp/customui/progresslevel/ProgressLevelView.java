/*
 * A custom layout that inflates a row of five level views into itself and, through bindData,
 * paints the first N of them with the completed-level drawable.
 */
package com.teldelix.consumerapp.customui.progresslevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

import java.util.List;

public class ProgressLevelView extends RelativeLayout {

    List<View> vPls;


    private Context mContext;

    public ProgressLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        View v = inflate(context, R.layout.view_progress_level, this);
        ButterKnife.bind(this, v);
    }


    /**
     * Paints but never resets: views at or past completedLevel keep whatever background they had,
     * so a lower value after a higher one leaves the extra levels marked. For 3, indices 0 to 2
     * change; 0 or less changes none; above 5 marks all five.
     */
    public void bindData(int completedLevel) {
        for (int index = 0; index < vPls.size(); index++) {
            if (index < completedLevel) {
                vPls.get(index).setBackground(ContextCompat.getDrawable(mContext, R.drawable.progress_level_completed));
            }
        }
    }
}
