package com.alnotro;

import static com.alnotro.MainActivityTest.button;
import static com.alnotro.MainActivityTest.click;
import static com.alnotro.MainActivityTest.screen;
import static com.alnotro.MainActivityTest.text;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.facebook.Session;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import workouthost.WorkoutHost;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    HttpServer host;
    MainActivity activity;

    @Before
    public void nameAnnAndOpenTheSocialScreen() throws IOException {
        // 443 is the default port for the https URLs that the app and these helpers use.
        host = WorkoutHost.start(443);
        System.setProperty("facebook.first_name", "Ann");
        System.setProperty("facebook.last_name", "Lee");
        System.setProperty("facebook.email", "ann@example.com");
        activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.indexbutton);
        click(activity, R.id.social);
    }

    @After
    public void signOut() {
        Session.getActiveSession().close();
        host.stop(0);
        for (String field : new String[] {"first_name", "last_name", "email"}) {
            // Cleared because they are JVM-wide and would sign in a user in any later test.
            System.clearProperty("facebook." + field);
        }
    }

    /**
     * Sends a single header; WorkoutHost reads QQ as the email whose rank is wanted and QN as the
     * number of rows. A status of 400 or above makes getInputStream throw an IOException.
     */
    static String read(String page, String header, String value) throws IOException {
        URLConnection connection = new URL("https://www.workout-host.example/" + page).openConnection();
        connection.setRequestProperty(header, value);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * setDoOutput turns the request into a POST of the form fields; WorkoutHost answers 400 when
     * the measurement does not start with a number.
     */
    static int enter(String page, String name, String email, String mesurement) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://www.workout-host.example/" + page).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&email=" + email
                    + "&mesurement=" + URLEncoder.encode(mesurement, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    @Test
    public void signingInShowsTheUserAndGoOpensTheHub() {
        // Hidden until someone signs in.
        for (int id : new int[] {R.id.name, R.id.nameres, R.id.lblEmail, R.id.socialgo}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        click(activity, R.id.authButton);
        for (int id : new int[] {R.id.name, R.id.nameres, R.id.lblEmail, R.id.socialgo}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // First and last name joined with a space.
        assertEquals("Ann Lee", text(activity, R.id.nameres));
        assertEquals("ann@example.com", text(activity, R.id.lblEmail));
        click(activity, R.id.socialgo);
        assertEquals(R.layout.socialgo, screen(activity));
        assertEquals("Ann Lee", text(activity, R.id.nameres));
        click(activity, R.id.backbutton);
        assertEquals(R.layout.socialindex, screen(activity));
        assertEquals("Ann Lee", text(activity, R.id.nameres));
    }

    @Test
    public void signingInWithoutAnEmailShowsTheUser() {
        System.clearProperty("facebook.email");
        click(activity, R.id.authButton);
        assertEquals("Ann Lee", text(activity, R.id.nameres));
        assertEquals("", text(activity, R.id.lblEmail));
        click(activity, R.id.socialgo);
        click(activity, R.id.backbutton);
        assertEquals("Ann Lee", text(activity, R.id.nameres));
    }

    /** Posts on one board through the app and shares the story, then posts again and cancels it. */
    void post(int button, String enter, String rankRead, String ranks, String unit, String part) throws IOException {
        // Seeds Bob at 45 and Ann at 40, so Ann opens in second place.
        assertEquals(200, enter(enter, "Bob Ray", "bob@example.com", "45" + unit));
        assertEquals(200, enter(enter, "Ann Lee", "ann@example.com", "40" + unit));
        click(activity, R.id.authButton);
        click(activity, R.id.socialgo);
        click(activity, button);
        assertEquals("2", text(activity, R.id.currank));
        assertEquals("Ann Lee", text(activity, R.id.nameres));

        ((EditText) activity.findViewById(R.id.mesurement)).setText("50");
        // The same go button posts on both boards.
        click(activity, R.id.armsgo);
        // 50 beats 45; the server keys entries by email, so this replaces Ann's 40 instead of
        // adding a row.
        assertEquals("1", text(activity, R.id.currank));
        assertEquals("1\n", read(rankRead, "QQ", "ann@example.com"));
        // QN 5 asks for up to five rows, but only two exist.
        assertEquals("1. Ann Lee 50" + unit + "<br/>\n2. Bob Ray 45" + unit + "<br/>\n", read(ranks, "QN", "5"));
        Dialog feed = ShadowDialog.getLatestDialog();
        ArrayList<View> caption = new ArrayList<View>();
        feed.getWindow().getDecorView().findViewsWithText(caption,
                "Ann just measured an amazing 50 cm measurement for there " + part + "!", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the expected caption.
        assertEquals(1, caption.size());
        button(feed, "Share").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));

        ((EditText) activity.findViewById(R.id.mesurement)).setText("30");
        // Ann's entry becomes 30, now below Bob's 45, so she drops back to 2.
        click(activity, R.id.armsgo);
        assertEquals("2", text(activity, R.id.currank));
        button(ShadowDialog.getLatestDialog(), "Cancel").performClick();
        assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postArms() throws IOException {
        // The arms board appends " cm" to each measurement, and its caption names the biceps.
        post(R.id.postarms, "armsenter.php", "armsrankread.php", "getranks.php", " cm", "biceps");
    }

    @Test
    public void postChest() throws IOException {
        // The chest board stores bare numbers.
        post(R.id.postchest, "chestenter.php", "chestrankread.php", "getranksC.php", "", "chest");
    }

    @Test
    public void leaderboardsShowTheTopRowsOfEachBoard() throws IOException {
        // Arms rank Di 47, Bob 45, Cy 38, and chest ranks Cy 120, Bob 99, so a count of 2 keeps
        // the top two of each.
        enter("armsenter.php", "Bob Ray", "bob@example.com", "45 cm");
        enter("armsenter.php", "Cy Day", "cy@example.com", "38 cm");
        enter("armsenter.php", "Di Fox", "di@example.com", "47 cm");
        enter("chestenter.php", "Bob Ray", "bob@example.com", "99");
        enter("chestenter.php", "Cy Day", "cy@example.com", "120");
        click(activity, R.id.authButton);
        click(activity, R.id.socialgo);
        click(activity, R.id.lbbutton);
        assertEquals(R.layout.leaderboards, screen(activity));
        ((EditText) activity.findViewById(R.id.editText1)).setText("2");
        click(activity, R.id.lbrefresh);
        // The server ends each row with <br/>, and the screen shows each row on its own line.
        assertEquals("1. Di Fox 47 cm\n2. Bob Ray 45 cm\n", text(activity, R.id.lbres));
        assertEquals("1. Cy Day 120\n2. Bob Ray 99\n", text(activity, R.id.lbresC));
        ((EditText) activity.findViewById(R.id.editText1)).setText("");
        // With no count entered, both results read xxx.
        click(activity, R.id.lbrefresh);
        assertEquals("xxx", text(activity, R.id.lbres));
        assertEquals("xxx", text(activity, R.id.lbresC));
    }
}
