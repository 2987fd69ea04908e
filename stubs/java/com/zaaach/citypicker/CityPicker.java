// Stand-in for CityPicker (com.zaaach.citypicker): a list dialog of cities. Row 0 is the located
// city (tapping it without a fix asks for one through onLocate); the other rows are a fixed city
// list. locateComplete updates the picker that is showing and does nothing when none is.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

public class CityPicker {
    /**
     * A fixed list of city names stands in for the library's full city data with hot cities and
     * search.
     */
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "济南", "青岛", "临沂"};
    private static CityPicker showing;

    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private OnPickListener listener;
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * Ignored here; the library uses it to turn dialog animation on or off.
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        adapter.add(locatedLabel());
        for (String c : CITIES) {
            adapter.add(c);
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0 && locatedCity == null) {
                if (listener != null) listener.onLocate();
                return;
            }
            City city = position == 0 ? locatedCity : new City(CITIES[position - 1], null, null);
            showing = null;
            dialog.dismiss();
            if (listener != null) listener.onPick(position, city);
        });
        dialog = new AlertDialog.Builder(activity).setTitle("选择城市").setView(listView)
                .setOnCancelListener(d -> {
                    showing = null;
                    if (listener != null) listener.onCancel();
                })
                .show();
        showing = this;
    }

    public void locateComplete(LocatedCity city, int state) {
        CityPicker picker = showing;
        // Any state other than SUCCESS is dropped here, while the library shows a failed location
        // in the located row.
        if (picker == null || picker.activity != activity || state != LocateState.SUCCESS) {
            return;
        }
        picker.locatedCity = city;
        picker.adapter.remove(picker.adapter.getItem(0));
        picker.adapter.insert(picker.locatedLabel(), 0);
    }

    private String locatedLabel() {
        return locatedCity == null ? "定位城市: 点击定位" : "定位城市: " + locatedCity.getName();
    }
}
