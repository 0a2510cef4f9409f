/*
 * Runs the app the way its launcher would, under Robolectric, and prints what the home screen
 * shows. It starts the design server on port 8765, registers Picasso's provider, and builds the
 * launch activity named in the manifest through its full start. It then prints the toolbar title
 * and the text of every TextView beside the Arabic button, which includes the category buttons,
 * because Button extends TextView. The server is left running.
 */
package com.welritec.mehndidesigns2020offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.PicassoProvider;

import designserver.DesignServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the app run by its host, Robolectric, with the design server stand-in up. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        DesignServer.start(8765, new File("stubs/server/designs"));
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Toolbar: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ViewGroup content = (ViewGroup) home.findViewById(R.id.btn_arabic).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) {
                System.out.println("Button: " + ((TextView) content.getChildAt(i)).getText());
            }
        }
    }
}
