/*
 * Checks the route draft that home keeps in the OrderItem table, and the picker's history and
 * frequent address lists, by driving the real screens against the local test server. Each picker
 * starts after the location fix is set to one of three places, then waits until its pin names that
 * place. Confirming writes the place and contact into the home row given by the "position" extra.
 * Every home and picker opened through the helpers goes into screens, and tearDown destroys those
 * still alive. Reopening home destroys the old one and builds a new one, so the rows it shows can
 * only come from the table.
 */
package com.jaltenia.ycc;

import static com.jaltenia.ycc.OrderKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderItem_Table;
import com.jaltenia.ycc.service.LocationService;
import com.jaltenia.ycc.ui.activity.AddUselyActivity;
import com.jaltenia.ycc.ui.activity.MapSelectActivity;
import com.jaltenia.ycc.ui.activity.MapSelectActivity2;
import com.jaltenia.ycc.ui.fragment.MapHistoryFragment;
import com.jaltenia.ycc.ui.fragment.MapSearchMainFragment;
import com.jaltenia.ycc.ui.fragment.MapUselyFragment;
import com.jaltenia.ycc.util.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home route draft kept in the OrderItem table, and the history and
 * frequent addresses of the picker (AdressModel), all through the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteDraftTest {
    /**
     * Controllers opened through home() and picker(), destroyed in tearDown. The field is static
     * because the helpers that fill it are static.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Location fixes as latitude,longitude. The pickers are expected to name them 临沂站, 临沂市人民医院 and
     * 临沂机场.
     */
    private static final String STATION = "35.1265,118.3410", HOSPITAL = "35.0615,118.3520", AIRPORT = "35.0460,118.4120";

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        Utils.setCity("临沂");
    }

    @After
    public void tearDown() {
        // Runs what is still queued on the main looper before the screens are closed.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("ycc.location");
        // Clears the fix the location service kept, so the next test starts without one.
        LocationService.mAmapLocation = null;
        // Destroys the pickers and homes a test left open, as Android would, so none stays subscribed
        // and no answer still on its way reaches one during the next test.
        for (ActivityController<?> c : screens) {
            // Pickers closed through confirm are already destroyed, so they are skipped here.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        screens.clear();
    }

    private static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(home);
        // Once its list is laid out, a fresh home shows at least two rows: the pickup and one
        // drop-off.
        waitFor(() -> titles(home.get()).size() >= 2);
        return home;
    }

    private static RecyclerView.ViewHolder rowAt(MainActivity home, int i) {
        return ((RecyclerView) home.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(i);
    }

    /** The title each home row shows; "" for a slot still asking for an address. */
    private static List<String> titles(MainActivity home) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = home.findViewById(R.id.recyclerview);
        // The last adapter item is left out. The walk also stops at the first position without a
        // laid-out holder, so only laid-out address rows count.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1 && rowAt(home, i) != null; i++) {
            View ad = rowAt(home, i).itemView.findViewById(R.id.ad_layout);
            // A row whose ad_layout is hidden has no address yet and is listed as "".
            out.add(ad.getVisibility() == View.VISIBLE
                    ? ((TextView) ad.findViewById(R.id.tv_title)).getText().toString() : "");
        }
        return out;
    }

    /** Opens the picker from an intent with the device fix at a place and waits for the pin to name it. */
    private static ActivityController<MapSelectActivity> picker(Intent intent, String fix, String place) {
        System.setProperty("ycc.location", fix);
        // Drops the kept fix so the new picker takes the one just set.
        LocationService.mAmapLocation = null;
        ActivityController<MapSelectActivity> c = Robolectric.buildActivity(MapSelectActivity.class, intent).setup();
        screens.add(c);
        waitFor(() -> place.equals(pin(c.get())));
        assertEquals(place, pin(c.get()));
        return c;
    }

    private static String pin(Activity a) {
        TextView name = a.findViewById(R.id.mapView).findViewById(R.id.tv_name);
        // Returns "" while the pin view has no name field, so waitFor can poll it without a null
        // pointer.
        return name == null ? "" : name.getText().toString();
    }

    /** Fills the contact, confirms, and lets the finished picker go as Android would. */
    private static void confirm(ActivityController<MapSelectActivity> c, String person, String phone) {
        MapSelectActivity a = c.get();
        a.onBackPressed();
        ((EditText) a.findViewById(R.id.et_person)).setText(person);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
        // Under Robolectric, finishing alone leaves the activity alive. Destroying it ends it the
        // way Android would.
        c.pause().stop().destroy();
    }

    /** Taps home row i, confirms the picked place in the picker and comes back home. */
    private static void pick(ActivityController<MainActivity> home, int i, String fix, String place, String person) {
        rowAt(home.get(), i).itemView.performClick();
        // The picker is built from the intent home recorded for the tap, with the fix at the place
        // to be picked.
        confirm(picker(shadowOf(home.get()).getNextStartedActivity(), fix, place), person, "13800000001");
        // Pausing and resuming home acts as the return from the picker; the test expects the new
        // row to show after it.
        home.pause().resume();
        // Waits both for row i to exist and for it to show the place, since a new row may not be
        // laid out yet.
        waitFor(() -> titles(home.get()).size() > i && place.equals(titles(home.get()).get(i)));
        assertEquals(place, titles(home.get()).get(i));
    }

    private static ActivityController<MainActivity> reopen(ActivityController<MainActivity> home) {
        // The old home is destroyed first, so the new one can only get the route from the table.
        home.pause().stop().destroy();
        return home();
    }

    @Test
    public void pickedRouteWithContactsSurvivesLeavingHome() {
        ActivityController<MainActivity> home = home();
        // The pickup gets no contact name. The drop-offs get 王 and 李, both with the same phone.
        pick(home, 0, STATION, "临沂站", "");
        pick(home, 1, HOSPITAL, "临沂市人民医院", "王");
        // Adds a third row; idling lays it out so pick can tap position 2.
        home.get().findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(home, 2, AIRPORT, "临沂机场", "李");

        home = reopen(home);
        MainActivity again = home.get();
        waitFor(() -> titles(again).size() == 3);
        assertEquals(Arrays.asList("临沂站", "临沂市人民医院", "临沂机场"), titles(again));
        // A row's contact shows as person, a space, then phone.
        assertEquals("王 13800000001", ((TextView) rowAt(again, 1).itemView.findViewById(R.id.tv_person)).getText().toString());
    }

    private static <T extends Fragment> T page(MapSelectActivity a, Class<T> type) {
        // The history and frequent pages are children of MapSearchMainFragment, so they are
        // searched in its child manager. Returns null if none matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapSearchMainFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(p)) {
                        return type.cast(p);
                    }
                }
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        // The id of the picker pages' list differs from home's recyclerview.
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static Intent toPicker(int position) {
        // position is the home row index the picker fills. The first test below finds its pick in
        // the row at position 0.
        return new Intent(RuntimeEnvironment.getApplication(), MapSelectActivity.class).putExtra("position", position);
    }

    @Test
    public void aConfirmedAddressComesBackFromHistory() {
        // Confirming a place at position 1 is what puts it into the history.
        confirm(picker(toPicker(1), HOSPITAL, "临沂市人民医院"), "王", "13800000001");

        // A second picker, for the pickup, opens at another place so the history entry can be told
        // apart from the pin.
        MapSelectActivity a = picker(toPicker(0), STATION, "临沂站").get();
        RecyclerView history = list(page(a, MapHistoryFragment.class));
        waitFor(() -> history.getChildCount() > 0);
        assertEquals("临沂市人民医院", ((TextView) history.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Tapping the entry moves the pin to it and brings back its contact; the search pages then
        // hide.
        history.getChildAt(0).performClick();
        waitFor(() -> "临沂市人民医院".equals(pin(a)));
        assertEquals("王", ((EditText) a.findViewById(R.id.et_person)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_layout).getVisibility());
        a.findViewById(R.id.tv_confirm).performClick();
        // The confirm writes into row 0, the position this picker was opened for, with the phone
        // stored with the history entry.
        OrderItem pickup = SQLite.select().from(OrderItem.class).where(OrderItem_Table.position.is(0)).querySingle();
        assertEquals("临沂市人民医院", pickup.getAdTitle());
        assertEquals("13800000001", pickup.getAdPhone());
    }

    @Test
    public void aFrequentAddressAddedThroughAddUselyIsListedAndReused() {
        MapSelectActivity a = picker(toPicker(1), STATION, "临沂站").get();
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The pager was just moved to index 1; the frequent page is then found among
        // MapSearchMainFragment's children.
        MapUselyFragment usual = page(a, MapUselyFragment.class);
        // Waits for the page to build its view with the add button.
        waitFor(() -> usual.getView().findViewById(R.id.tv_xuanzhi) != null);
        usual.getView().findViewById(R.id.tv_xuanzhi).performClick();
        Intent toAdd = shadowOf(a).getNextStartedActivity();
        assertEquals(AddUselyActivity.class.getName(), toAdd.getComponent().getClassName());
        AddUselyActivity add = Robolectric.buildActivity(AddUselyActivity.class, toAdd).setup().get();

        add.findViewById(R.id.layout_xuanzhi).performClick();
        Intent toPick = shadowOf(add).getNextStartedActivity();
        // The second picker, opened for the add screen, starts at the airport fix.
        System.setProperty("ycc.location", AIRPORT);
        LocationService.mAmapLocation = null;
        MapSelectActivity2 pick2 = Robolectric.buildActivity(MapSelectActivity2.class, toPick).setup().get();
        waitFor(() -> "临沂机场".equals(((TextView) pick2.findViewById(R.id.tv_name)).getText().toString()));
        pick2.findViewById(R.id.tv_confirm).performClick();
        // Idles so the picked place reaches the add screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("临沂机场", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) add.findViewById(R.id.et_person)).setText("李");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000002");
        add.findViewById(R.id.tv_confirm).performClick();
        // Saving the frequent address finishes the add screen.
        assertTrue(add.isFinishing());

        RecyclerView frequent = list(usual);
        // The frequent list, still in the first picker, shows the one saved address.
        waitFor(() -> frequent.getChildCount() == 1);
        assertEquals(1, frequent.getChildCount());
        assertEquals("临沂机场", ((TextView) frequent.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        frequent.getChildAt(0).performClick();
        waitFor(() -> "临沂机场".equals(pin(a)));
        // Choosing it fills the saved phone into the picker, and confirming writes the saved
        // person into row 1.
        assertEquals("13900000002", ((EditText) a.findViewById(R.id.et_phone)).getText().toString());
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("李", SQLite.select().from(OrderItem.class).where(OrderItem_Table.position.is(1)).querySingle().getAdPersion());
    }
}
