/*
 * Bottom popup built from three NumberPickers whose values are indexes: day 0 to 2 (days from
 * today), hour 0 to 23, and minute 0 to 5 (tens of minutes). onCreate sets the ranges and labels,
 * onShow presets them each time the popup opens, and confirm turns the indexes into a Calendar.
 */
package com.jaltenia.ycc.ui.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.jaltenia.user.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Calendar;

/**
 * Bottom sheet for booking a time: day (today, tomorrow, the day after), hour and minute in
 * 10-minute steps. It opens on the next full hour and hands the picked time to OnPick.
 */
public class TimeSelcetView extends BottomPopupView {
    private NumberPicker npDay;
    private NumberPicker npHour;
    private NumberPicker npMinute;
    private OnPick onPick;

    public interface OnPick {
        void pick(Calendar calendar);
    }

    public TimeSelcetView(Context context) {
        super(context);
    }

    public void setPick(OnPick onPick) {
        this.onPick = onPick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_time_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        npDay = findViewById(R.id.np_day);
        npHour = findViewById(R.id.np_hour);
        npMinute = findViewById(R.id.np_minute);
        npDay.setMinValue(0);
        npDay.setMaxValue(2);
        npDay.setDisplayedValues(new String[]{"今天", "明天", "后天"});
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(5);
        npMinute.setDisplayedValues(new String[]{"00", "10", "20", "30", "40", "50"});
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void onShow() {
        super.onShow();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, 1);
        // Day is 0 if one hour from now is still today, else 1. For example, at 23:20 the next
        // hour is 00:20 tomorrow, so day is 1 and hour is 0.
        npDay.setValue(next.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? 0 : 1);
        npHour.setValue(next.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(0);
    }

    private void confirm() {
        Calendar calendar = Calendar.getInstance();
        // Counts days from now, then overwrites the time of day. For example, day 1, hour 9 and
        // minute index 3 give tomorrow at 09:30:00.000.
        calendar.add(Calendar.DAY_OF_MONTH, npDay.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, npHour.getValue());
        calendar.set(Calendar.MINUTE, npMinute.getValue() * 10);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Dismissed before the callback, so the listener sees the popup already closing.
        dismiss();
        if (onPick != null) {
            onPick.pick(calendar);
        }
    }
}
