package com.galrito.base;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltenia.user.R;
import com.jaltenia.ycc.db.AdressModel;
import com.jaltenia.ycc.ui.fragment.MapHistoryFragment;
import com.jaltenia.ycc.ui.fragment.MapSearchMainFragment;
import com.jaltenia.ycc.ui.fragment.MapUselyFragment;
import com.jaltenia.ycc.ui.order.RemarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galrito.base.StatusOverlayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * jumpToContainerActivity hosts a fragment by class; a lazy fragment runs processLogic only once
 * it is shown (the current pager page, or a hidden fragment made visible).
 */
@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {
    private static final String USELY_TEXT = "添加常用地址";

    private ContainerActivity open(Class<?> fragment) {
        RemarkActivity from = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        from.jumpToContainerActivity(fragment);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private static <F extends Fragment> F find(Iterable<Fragment> fragments, Class<F> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private static String xuanzhi(Fragment f) {
        return ((TextView) f.getView().findViewById(R.id.tv_xuanzhi)).getText().toString();
    }

    @Test
    public void pagerStartsOnlyTheShownPage() throws Exception {
        AdressModel saved = new AdressModel();
        saved.setType(2);
        saved.setAdTitle("公司");
        saved.setAdDesc("东路9号");
        saved.save();
        ContainerActivity activity = open(MapSearchMainFragment.class);
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        MapHistoryFragment history = find(main.getChildFragmentManager().getFragments(), MapHistoryFragment.class);
        final MapUselyFragment usely = find(main.getChildFragmentManager().getFragments(), MapUselyFragment.class);
        assertNotNull(((RecyclerView) history.getView().findViewById(R.id.recyclerView)).getAdapter());
        final RecyclerView uselyList = usely.getView().findViewById(R.id.recyclerView);
        assertNull(uselyList.getAdapter());
        assertNotEquals(USELY_TEXT, xuanzhi(usely));

        ((ViewPager) main.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> uselyList.getChildCount() == 1);
        assertEquals(USELY_TEXT, xuanzhi(usely));
        assertEquals("公司", ((TextView) uselyList.getChildAt(0).findViewById(com.galrito.base.R.id.tv_title)).getText().toString());
    }

    @Test
    public void hiddenLazyFragmentStartsWhenShown() throws Exception {
        final ContainerActivity activity = open(MapHistoryFragment.class);
        final MapUselyFragment usely = new MapUselyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, usely).hide(usely).commitNow();
        assertTrue(usely.isResumed());
        assertNotEquals(USELY_TEXT, xuanzhi(usely));

        activity.changeFragment(R.id.container_fragment, usely);
        waitFor(() -> USELY_TEXT.equals(xuanzhi(usely)));
    }
}
