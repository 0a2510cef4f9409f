/*
 * Robolectric tests that drive the app's screens against DesignServer on port 8765, the port
 * Api.URL names, serving stubs/server/designs. Before each test, Picasso's provider is registered,
 * a fresh server is started and power-save mode is switched on; after it, the server stops. start
 * runs an activity through setup, started pops the next started intent and checks its class, and
 * list opens a category's design list. waitFor alternates idling the main looper with real sleeps,
 * so replies from network threads get delivered. listed waits until category 1's two rows both
 * show decoded designs.
 */
package com.welritec.mehndidesigns2020offline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.welritec.mehndidesigns2020offline.utils.Database;
import com.welritec.mehndidesigns2020offline.views.activities.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import designserver.DesignServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Prefix of the URLs DesignServer gives for category 1's files.
     */
    private static final String DESIGN = "http://localhost:8765/files/1/";
    /**
     * In category order: BUTTONS[i] should open category i + 1, so Arabic is 1.
     */
    private static final int[] BUTTONS = {R.id.btn_arabic, R.id.btn_bridal, R.id.btn_hand, R.id.btn_indian, R.id.btn_pakistani};
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startApp() throws Exception {
        // Robolectric creates no ContentProvider; a device creates Picasso's when the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Kept in a field so stopServer can stop it, including the replacement made in
        // aBadReplyOrNoServerHidesTheLoader.
        server = DesignServer.start(8765, new File("stubs/server/designs"));
        // The loader's full spin starts each animation from the last one's end, which Robolectric's
        // looper never gets past; in power-save mode the progress bar turns on a timer instead.
        shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * setup runs create, start and resume and makes the window visible, so views are laid out when
     * this returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks one start; with
     * none started it returns null and this throws.
     */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private DesignListActivity list(int cat) {
        return start(DesignListActivity.class, new Intent(app, DesignListActivity.class).putExtra("CAT", cat));
    }

    /**
     * Up to 80 rounds, each 250 ms of looper time plus 25 ms of real time: about 2 s real and 20 s
     * simulated before the final assert fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    // A design from stubs/server/designs is 64 pixels wide; the placeholder is 32.
    private static boolean showsDesign(View view) {
        Object drawable = ((ImageView) view).getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 64;
    }

    private static RecyclerView listed(DesignListActivity activity) throws InterruptedException { // category 1
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Category 1 holds two files, so there are two rows, each past its placeholder.
        waitFor(() -> rows.getChildCount() == 2
                && showsDesign(rows.getChildAt(0).findViewById(R.id.image)) && showsDesign(rows.getChildAt(1).findViewById(R.id.image)));
        return rows;
    }

    @Test
    public void launcherOpensHomeScreen() {
        MainActivity home = start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("Mehndi Designs", home.getSupportActionBar().getTitle());
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon() != null);
        String[] texts = {"Arabic", "Bridal", "Hands & Feet", "Indian", "Pakistani"};
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(texts[i], ((Button) home.findViewById(BUTTONS[i])).getText().toString());
        }
        assertTrue(((LinearLayout) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertEquals(R.id.nav_home, ((NavigationView) home.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        // Starting the home screen asks for read and then write storage permission, in that order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void categoryButtonsOpenTheirLists() {
        MainActivity home = start(MainActivity.class, null);
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        for (int wifiOnly = 0; wifiOnly < 2; wifiOnly++) { // then a Wi-Fi-only device: no mobile network info
            for (int i = 0; i < BUTTONS.length; i++) {
                home.findViewById(BUTTONS[i]).performClick();
                // The CAT extra is read back with 0 as the default, which no button sends.
                assertEquals(i + 1, started(home, DesignListActivity.class).getIntExtra("CAT", 0));
            }
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI, so the second pass
            // needs Wi-Fi alone to count as online.
            shadowOf(connectivity).setNetworkInfo(0, null);
            shadowOf(connectivity.getNetworkInfo(1)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
    }

    @Test
    public void withoutNetworkATapShowsAnAlert() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Both types are cut before the screen starts, so neither mobile nor Wi-Fi counts as
        // connected.
        for (int type = 0; type < 2; type++) {
            shadowOf(connectivity.getNetworkInfo(type)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MainActivity home = start(MainActivity.class, null);
        // Clears starts made during setup, so the null below covers only the tap.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_indian).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection!", shadowOf(alert).getTitle().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
        Button ok = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The dismiss is posted to the looper; idling runs it before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void drawerHomeOpensHomeAndCloses() {
        MainActivity home = start(MainActivity.class, null);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, without the slide.
        drawer.openDrawer(Gravity.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        started(home, MainActivity.class);
        // 20 steps of 50 ms give the close slide one simulated second to finish.
        for (int frame = 0; frame < 20; frame++) { // Robolectric draws no frames: the slide runs here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void listsTheDesignsOfACategory() throws Exception {
        DesignListActivity activity = list(1);
        AlertDialog loader = ShadowAlertDialog.getLatestAlertDialog(); // shown; the reply may hide it already
        assertEquals("Please wait...", ((TextView) loader.findViewById(R.id.loadingMsg)).getText().toString());
        assertEquals("Arabic designs", activity.getSupportActionBar().getTitle());
        listed(activity);
        // hasBeenDismissed holds even when the reply hid the loader before it was read.
        assertTrue(shadowOf(loader).hasBeenDismissed());
    }

    @Test
    public void anEmptyCategorySaysNoImage() throws Exception {
        // Category 3 lists no files, so the server answers an empty images array.
        list(3);
        waitFor(() -> "No Image".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aBadReplyOrNoServerHidesTheLoader() throws Exception {
        // With nothing on the port the request fails, so the loader must close and no adapter may
        // be set.
        server.stop(0);
        DesignListActivity noServer = list(1);
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(((RecyclerView) noServer.findViewById(R.id.recycler_view)).getAdapter());

        // The replacement answers every path with status 200 and the 8 bytes "not json", so the
        // list gets a body that is not JSON.
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes());
            exchange.close();
        });
        server.start();
        DesignListActivity badReply = list(2);
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(((RecyclerView) badReply.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void aTappedDesignOpensFullScreen() throws Exception {
        DesignListActivity list = list(1);
        listed(list).getChildAt(1).findViewById(R.id.image).performClick();
        Intent intent = started(list, ShowImageActivity.class);
        assertEquals(DESIGN + "palm.png", intent.getStringExtra("image"));

        // Dropped from Picasso's memory cache so the full-screen view must fetch it, which shows
        // the placeholder first.
        Picasso.get().invalidate(DESIGN + "palm.png"); // the list showed it, so it is cached
        ShowImageActivity show = start(ShowImageActivity.class, intent);
        ImageView photoView = show.findViewById(R.id.imgPath);
        // The placeholder shows while the fetch is still on its way.
        assertEquals(32, photoView.getDrawable().getIntrinsicWidth());
        waitFor(() -> showsDesign(photoView));
        show.findViewById(R.id.imgBack).performClick();
        // Back finishes only the full-screen screen; the list behind it stays.
        assertTrue(show.isFinishing());
        assertFalse(list.isFinishing());
    }

    @Test
    public void theFavouriteControlSavesADesign() throws Exception {
        RecyclerView rows = listed(list(1));
        // Rows follow the server's sorted names, hand.png then palm.png, and rows are saved in tap
        // order.
        rows.getChildAt(0).findViewById(R.id.btn_favourite).performClick();
        rows.getChildAt(1).findViewById(R.id.btn_favourite).performClick();
        List<String> saved = new ArrayList<>();
        Cursor cursor = new Database(app).retrive_data();
        while (cursor.moveToNext()) {
            saved.add(cursor.getString(1));
        }
        assertEquals(Arrays.asList(DESIGN + "hand.png", DESIGN + "palm.png"), saved);
    }

    @Test
    public void theFavouritesScreenShowsEverySavedDesign() throws Exception {
        MainActivity home = start(MainActivity.class, null);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_favourite, 0);
        // Nothing has been saved in this test yet, so the first grid has an empty adapter.
        GridView empty = start(FavouriteActivity.class, started(home, FavouriteActivity.class)).findViewById(R.id.grid_view);
        waitFor(() -> empty.getAdapter().isEmpty());

        // These are saved after the first screen was built, so a new FavouriteActivity is started
        // through the drawer and its grid reads them.
        new Database(app).insert_data(DESIGN + "hand.png");
        new Database(app).insert_data(DESIGN + "palm.png");
        drawer.getMenu().performIdentifierAction(R.id.nav_favourite, 0);
        FavouriteActivity favourites = start(FavouriteActivity.class, started(home, FavouriteActivity.class));
        GridView grid = favourites.findViewById(R.id.grid_view);
        waitFor(() -> grid.getChildCount() == 2 && showsDesign(grid.getChildAt(0)) && showsDesign(grid.getChildAt(1)));
        grid.getChildAt(1).performClick();
        // Only the prefix is checked, since the grid's order is not asserted.
        assertTrue(started(favourites, ShowImageActivity.class).getStringExtra("image").startsWith(DESIGN));
    }
}
