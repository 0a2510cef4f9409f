// Stand-in for the CircularProgressBar library, which no registry here serves: a ProgressBar whose
// indeterminate drawable is a CircularProgressDrawable.
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminateDrawable(new CircularProgressDrawable(context));
    }
}
