/*
 * Exercises ManageCities: deleting a row through the swipe menu, refusing to delete row 0, and the
 * banner and interstitial ads, timed by idling the main looper for set durations. swipeAndDelete
 * replays a left swipe as touch events, so the list's own gesture handling opens the menu.
 */
package com.elmerio.myweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ManageCitiesTest extends AppTest {

    /** Swipes the row left with a touch gesture and taps the menu item that it shows. */
    static void swipeAndDelete(ListView list, int position) {
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // unscrolled. That holds for these two or three rows.
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        View menu = row.getChildAt(1);
        assertEquals(View.GONE, menu.getVisibility());
        // The touches run along the row's vertical middle, from 90% to 10% of the list width, a
        // leftward drag across most of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        // All three events share one down time, as one gesture must, with the move and up events
        // 50 ms apart.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, list.getWidth() * 0.5f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, list.getWidth() * 0.1f, y, 0));
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(0).performClick();
        // Child 0 of the menu is the delete item; idling runs anything its click posted before the
        // caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingARowLeftAndTappingDeleteRemovesTheCity() {
        saveCities("London", "Paris", "Tokyo");
        ManageCities activity = Robolectric.setupActivity(ManageCities.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals("Paris", MainActivityTest.text(list.getChildAt(1), R.id.city));

        swipeAndDelete(list, 1);
        assertEquals("[\"London\",\"Tokyo\"]", new My_Prefs(context).getCitylist());
        assertEquals("London", new Current_prefs(context).getCity());
        assertEquals(2, list.getChildCount());
        // After the delete the list is laid out again, so Tokyo, which was at position 2, now sits
        // at 1.
        assertEquals("Tokyo", MainActivityTest.text(list.getChildAt(1), R.id.city));
    }

    @Test
    public void theFirstRowIsNotDeleted() {
        saveCities("London", "Paris");
        ManageCities activity = Robolectric.setupActivity(ManageCities.class);
        ListView list = activity.findViewById(R.id.listView);

        swipeAndDelete(list, 0);
        // saveCities makes London both row 0 and the current city, so the delete is refused with a
        // toast and nothing changes.
        assertEquals("Cannot delete your current city", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"London\",\"Paris\"]", new My_Prefs(context).getCitylist());
        assertEquals(2, list.getChildCount());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerIsShownAndTheInterstitialShows10sAfterAResume() {
        saveCities("London");
        ActivityController<ManageCities> controller = Robolectric.buildActivity(ManageCities.class).setup();
        ManageCities activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout myAdd = activity.findViewById(R.id.myadd);
        assertTrue(myAdd.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, myAdd.getChildAt(0).getVisibility());
        // The spy replaces the field, so later calls through mInterstitialAd are recorded; calls
        // made during setup, before the spy existed, are not counted.
        InterstitialAd interstitial = spy(activity.mInterstitialAd);
        activity.mInterstitialAd = interstitial;

        // A pause before the 10 s cancels the show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing at 5 s, before the 10 s delay ends, removes the pending show, so 20 more seconds
        // pass without one.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        verify(interstitial, never()).show();

        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        verify(interstitial, never()).show();
        // 9 s after the resume nothing has shown; by 11 s the show has run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        verify(interstitial, times(1)).show();
        // Closing it requested the next one.
        verify(interstitial, times(1)).loadAd(any());
        // Thirty more seconds bring no second show: one show per resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        verify(interstitial, times(1)).show();
    }
}
