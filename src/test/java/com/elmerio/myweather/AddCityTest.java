/*
 * Drives Add_City through its search box against WeatherStandIn. search types a name, fires the
 * keyboard's search action, then pumps the main looper until the expected row count or a toast
 * appears; row reads one row's city text. The cases cover listing and adding a match, a name with
 * no match, and a name already saved.
 */
package com.elmerio.myweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCityTest extends AppTest {

    /** Types the name, presses the keyboard's search action and waits for rows (-1: none) or a toast. */
    static ListView search(Add_City activity, String name, final int rows) throws Exception {
        EditText editText = activity.findViewById(R.id.edittext);
        editText.setText(name);
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = activity.findViewById(R.id.addCityList);
        // With rows at -1 the count never matches, so only a toast ends the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null
                || (list.getAdapter() != null && list.getAdapter().getCount() == rows));
        return list;
    }

    static String row(ListView list, int position) {
        // getView with a null convertView builds a fresh row, so the text does not depend on what
        // the ListView has laid out.
        return MainActivityTest.text(list.getAdapter().getView(position, null, list), R.id.city);
    }

    @Test
    public void searchListsMatchesAndTappingOneAddsIt() throws Exception {
        // The first run saves an empty list, then opens Add City.
        Robolectric.buildActivity(MainActivity.class).create();
        // Robolectric only records the intent MainActivity started, so Add_City is created on its
        // own here.
        Add_City activity = Robolectric.setupActivity(Add_City.class);

        ListView list = search(activity, "paris", 2);
        assertEquals("Paris, FR", row(list, 0));
        assertEquals("Paris, US", row(list, 1));
        // A second search replaces the earlier results instead of adding to them: one row, not
        // three.
        list = search(activity, "TOK", 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tokyo, JP", row(list, 0));

        shadowOf(list).performItemClick(0);
        // The row shows "Tokyo, JP", but only "Tokyo" is saved, both in the list and as the
        // current city.
        assertEquals("[\"Tokyo\"]", new My_Prefs(context).getCitylist());
        assertEquals("Tokyo", new Current_prefs(context).getCity());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = launchMain();
        assertEquals("Tokyo", main.getSupportActionBar().getTitle());
        assertEquals("6°C", MainActivityTest.text(main.getWindow().getDecorView(), R.id.temperature));
    }

    @Test
    public void unknownNameGivesPlaceNotFound() throws Exception {
        saveCities("London");
        Add_City activity = Robolectric.setupActivity(Add_City.class);

        ListView list = search(activity, "Atlantis", -1);
        assertEquals(context.getString(R.string.place_not_found), ShadowToast.getTextOfLatestToast());
        // The list keeps an adapter after the failed search, holding no rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void cityAlreadySavedIsNotAddedAgain() throws Exception {
        saveCities("Paris");
        Add_City activity = Robolectric.setupActivity(Add_City.class);

        ListView list = search(activity, "Paris", 2);
        // Row 1 is "Paris, US", yet the saved "Paris" counts as the same city, so the comparison
        // uses the name without its country.
        shadowOf(list).performItemClick(1);
        assertEquals("City is already added", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"Paris\"]", new My_Prefs(context).getCitylist());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
