package com.galrito.recyclerView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Rows by view type, the footer after the last row, the empty view after an empty load, and item
 * clicks with their positions.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {
    private RecyclerView recyclerView;
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(-1, -1));
    }

    /** Like the home route list: the first row has its own layout (type 3), the others type 1. */
    private RecyclerAdapter<String> adapter(final List<String> data) {
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(data) {
            @Override
            protected void bindData(RecyclerViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return viewType == 3 ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1;
            }

            @Override
            protected int getDefItemViewType(int position) {
                return position == 0 ? 3 : 1;
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
    }


    @Test
    public void rowsByTypeThenFooterLast() {
        RecyclerAdapter<String> adapter = adapter(new ArrayList<>(Arrays.asList("A", "B", "C")));
        TextView footer = new TextView(recyclerView.getContext());
        adapter.setFooterView(footer);
        layout();

        assertEquals(4, recyclerView.getChildCount());
        assertNotNull(recyclerView.getChildAt(0).findViewById(android.R.id.text2));
        assertEquals(null, recyclerView.getChildAt(1).findViewById(android.R.id.text2));
        assertEquals("C", ((TextView) recyclerView.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        assertSame(recyclerView.getChildAt(3), footer.getParent());

        recyclerView.getChildAt(2).performClick();
        recyclerView.getChildAt(3).performClick();
        assertEquals(Arrays.asList(2), clicks);
    }

    @Test
    public void emptyViewOnlyAfterEmptyLoad() {
        List<String> data = new ArrayList<>();
        RecyclerAdapter<String> adapter = adapter(data);
        TextView footer = new TextView(recyclerView.getContext());
        adapter.setFooterView(footer);
        layout();
        // Before any load the footer alone shows.
        assertEquals(1, recyclerView.getChildCount());
        assertSame(recyclerView.getChildAt(0), footer.getParent());

        TextView empty = new TextView(recyclerView.getContext());
        adapter.setEmptyView(empty);
        adapter.setLoadEmpty();
        layout();
        assertEquals(1, recyclerView.getChildCount());
        assertSame(recyclerView.getChildAt(0), empty.getParent());

        data.add("A");
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("A", ((TextView) recyclerView.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertSame(recyclerView.getChildAt(1), footer.getParent());
    }

    @Test
    public void nullListShowsDefaultEmptyText() {
        adapter(null).setLoadEmpty();
        layout();
        assertEquals("暂无数据", ((TextView) ((ViewGroup) recyclerView.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
