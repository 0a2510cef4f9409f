// Stand-in for the CircularProgressBar library, which no registry here serves: androidx's turning arc.
package fr.castorflex.android.circularprogressbar;

import android.content.Context;

public class CircularProgressDrawable extends androidx.swiperefreshlayout.widget.CircularProgressDrawable {

    public CircularProgressDrawable(Context context) {
        super(context);
    }
}
