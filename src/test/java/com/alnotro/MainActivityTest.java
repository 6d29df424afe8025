/*
 * Drives MainActivity in Robolectric by clicking views, then checks the screen shown, the intents
 * it starts, the dialogs it opens and the calculator results. JUnit builds a new test object for
 * each test, so each test starts from a fresh launch on the main screen. The static helpers click,
 * text, screen and button are also imported by SocialTest. The rater test depends on the launch
 * count and first-launch time the app keeps in the "apprater" preferences.
 */
package com.alnotro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import java.util.ArrayList;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Milliseconds in one day, 86,400,000.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Runs once per test because JUnit makes a new instance for each test method; setupActivity
     * takes the activity through create, start and resume.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    static void click(MainActivity activity, int id) {
        // performClick returns true only when a click listener is attached, so this fails for an
        // id that has none; an id missing from the current screen gives a null view and fails
        // sooner.
        assertTrue(activity.findViewById(id).performClick());
    }

    static String text(MainActivity activity, int id) {
        // Buttons and EditTexts are TextViews too, so this reads their text as well.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The layout on screen, read off its hidden back label. */
    static int screen(MainActivity activity) {
        // Each screen is expected to hold a view with the id back, so a screen without one makes
        // this throw.
        return activity.findViewById(R.id.back).getSourceLayoutResId();
    }

    static Button button(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<View>();
        // With FIND_VIEWS_WITH_TEXT the match is a case-insensitive substring, so the first Button
        // whose label contains the given text is returned.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) return (Button) view;
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void startShowsVersionAndShareSendsStoreLink() {
        assertEquals("V 2.7", text(activity, R.id.ver));
        click(activity, R.id.share);
        // Takes the next started intent off the shadow's queue, so a second call would return the
        // one after it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.alnotro", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        click(activity, R.id.rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog, "Rate Body Building 101").performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.alnotro", market.getDataString());
        // Picking the rate button also dismisses the prompt.
        assertFalse(dialog.isShowing());
    }

    /** Launches the app once more, its first launch that long ago; returns the latest dialog shown. */
    static Dialog launch(SharedPreferences prefs, long sinceFirstLaunch) {
        // commit writes synchronously, so the new activity reads this first-launch time; it shares
        // the same preferences as the test's activity.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - sinceFirstLaunch).commit();
        Robolectric.setupActivity(MainActivity.class);
        // This can return a dialog left from an earlier launch in the same test, which is how the
        // last check in the rater test works.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void raterPromptsOnTheSeventhLaunchAfterThreeDaysUntilNoThanks() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Seeded after the field's launch, so each later launch adds one: 6th, 7th, then 8th,
        // which is how the assertion messages count them.
        prefs.edit().putLong("launch_count", 5).commit();
        assertNull("6th launch", launch(prefs, 4 * DAY));
        // Enough launches by now, but only two days have passed, so no prompt appears.
        assertNull("7th launch, 2 days after the first", launch(prefs, 2 * DAY));
        // One minute past three days, so the check does not depend on an exact-boundary
        // comparison.
        Dialog dialog = launch(prefs, 3 * DAY + 60000);
        assertTrue("8th launch, 3 days after the first", dialog.isShowing());
        button(dialog, "No, thanks").performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        Robolectric.setupActivity(MainActivity.class);
        // The launch after "No, thanks" shows no new dialog, so the latest dialog is still the old
        // one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void indexAndBackFollowTheBackNames() {
        // Traces main to index and back; then index, calculators, BMI, back twice; then exercises,
        // where the index button goes straight to the index.
        click(activity, R.id.indexbutton);
        assertEquals(R.layout.index, screen(activity));
        click(activity, R.id.backbutton);
        assertEquals(R.layout.activity_main, screen(activity));
        click(activity, R.id.indexbutton);
        click(activity, R.id.calcs);
        click(activity, R.id.bmi);
        click(activity, R.id.backbutton);
        assertEquals(R.layout.calcs, screen(activity));
        click(activity, R.id.backbutton);
        assertEquals(R.layout.index, screen(activity));
        click(activity, R.id.ex);
        click(activity, R.id.indexbutton);
        assertEquals(R.layout.index, screen(activity));
    }

    @Test
    public void eachIndexEntryOpensItsSection() {
        // Pairs of index entry id and the layout that entry should show.
        int[][] sections = {{R.id.intro, R.layout.intro}, {R.id.wt, R.layout.weightt}, {R.id.wp, R.layout.wp},
            {R.id.er, R.layout.er}, {R.id.sm, R.layout.sm}, {R.id.cm, R.layout.cfm}, {R.id.sd, R.layout.sd},
            {R.id.s, R.layout.supp}, {R.id.bh, R.layout.bbfh}, {R.id.bt, R.layout.bbft}, {R.id.c, R.layout.c},
            {R.id.con, R.layout.con}};
        for (int[] section : sections) {
            click(activity, R.id.indexbutton);
            click(activity, section[0]);
            // Compares entry names rather than ids, so a failure names both layouts.
            assertEquals(activity.getResources().getResourceEntryName(section[1]),
                    activity.getResources().getResourceEntryName(screen(activity)));
            click(activity, R.id.backbutton);
            assertEquals(R.layout.index, screen(activity));
        }
    }

    @Test
    public void everyExercisePlaysItsVideoAndBackReturnsToItsMenu() {
        click(activity, R.id.indexbutton);
        click(activity, R.id.ex);
        HashSet<String> urls = new HashSet<String>();
        for (int menu : new int[] {R.id.armsb, R.id.chest, R.id.backm, R.id.shoulders, R.id.legs}) {
            click(activity, menu);
            int menuLayout = screen(activity);
            // The menu's exercise buttons are taken to be the siblings of its back view.
            ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.back).getParent();
            for (int i = 0; i < buttons.getChildCount(); i++) {
                // Labels and ImageButtons are skipped, because ImageButton is not a Button
                // subclass.
                if (!(buttons.getChildAt(i) instanceof Button)) continue;
                buttons.getChildAt(i).performClick();
                String exercise = activity.getResources().getResourceEntryName(screen(activity));
                String url = shadowOf((VideoView) activity.findViewById(R.id.video)).getVideoURIString();
                assertTrue(exercise + " plays " + url, url.matches("http://www\\.workout-host\\.example/videos/.+\\.3gp"));
                // HashSet.add returns false for a URL already seen, so no two exercises may share
                // a video.
                assertTrue(exercise + " plays another's " + url, urls.add(url));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.control).getVisibility());
                // Nothing plays under Robolectric, so the prepared callback is fired by hand with
                // a null player.
                shadowOf((VideoView) activity.findViewById(R.id.video)).getOnPreparedListener().onPrepared(null);
                assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.control).getVisibility());
                click(activity, R.id.backbutton);
                assertEquals(exercise, menuLayout, screen(activity));
                // Back inflates the menu again, so the container is looked up once more before the
                // next child is clicked.
                buttons = (ViewGroup) activity.findViewById(R.id.back).getParent();
            }
            click(activity, R.id.backbutton);
            assertEquals(R.layout.exer, screen(activity));
        }
        // All five menus together must give 51 distinct videos.
        assertEquals(51, urls.size());
        // After the loop the exercises screen is showing, so its arms entry is reachable again.
        click(activity, R.id.armsb);
        click(activity, R.id.sdc);
        assertEquals(R.layout.sdcl, screen(activity));
        assertEquals("http://www.workout-host.example/videos/sdc.3gp",
                shadowOf((VideoView) activity.findViewById(R.id.video)).getVideoURIString());
    }

    /**
     * Needs the index button on the current screen.
     */
    static void calculator(MainActivity activity, int calculator) {
        click(activity, R.id.indexbutton);
        click(activity, R.id.calcs);
        click(activity, calculator);
    }

    /**
     * Picks the unit first, so the unit labels are set before the inputs are read; a null height
     * leaves the height field alone for calculators that have none.
     */
    static String calculate(MainActivity activity, int units, String hight, String weight) {
        activity.findViewById(units).performClick();
        if (hight != null) ((EditText) activity.findViewById(R.id.hight)).setText(hight);
        ((EditText) activity.findViewById(R.id.weight)).setText(weight);
        click(activity, R.id.bmicalcr);
        return text(activity, R.id.bmires);
    }

    @Test
    public void bmiInMetricAndImperialWithItsCategory() {
        calculator(activity, R.id.bmi);
        // 70 / 1.75² = 70 / 3.0625 = 22.857, shown to two places as 22.86.
        assertEquals("22.86", calculate(activity, R.id.metric, "1.75", "70"));
        assertEquals("Normal Weight.", text(activity, R.id.res2t));
        // An empty weight leaves the previous result in place.
        assertEquals("22.86", calculate(activity, R.id.metric, "1.75", ""));
        // 703 × 250 / 70² = 175750 / 4900 = 35.867, so 35.87, with the height label switched to
        // inches.
        assertEquals("35.87", calculate(activity, R.id.imperial, "70", "250"));
        assertEquals("In", text(activity, R.id.texthight));
        assertEquals("Obesity.", text(activity, R.id.res2t));
        // BMIs of 16.98, 27.78 and 39.06, one for each remaining category.
        String[][] categories = {{"1.8", "55", "Under Weight."}, {"1.8", "90", "Over Weight."},
            {"1.6", "100", "Extreme Obesity."}};
        for (String[] category : categories) {
            calculate(activity, R.id.metric, category[0], category[1]);
            assertEquals("Mtr", text(activity, R.id.texthight));
            assertEquals(category[2], text(activity, R.id.res2t));
        }
    }

    @Test
    public void proteinInKilogramsAndPounds() {
        calculator(activity, R.id.proi);
        // The expected values fit 80 × 3.3 = 264 and 180 × 1.5 = 270.
        assertEquals("264", calculate(activity, R.id.metric, null, "80"));
        assertEquals("Kg", text(activity, R.id.textweight));
        // As with BMI, an empty weight keeps the last result.
        assertEquals("264", calculate(activity, R.id.metric, null, ""));
        assertEquals("270", calculate(activity, R.id.imperial, null, "180"));
        assertEquals("Lb", text(activity, R.id.textweight));
    }
}
