/*
 * Lets the user pick a start and end time, using four wheels for hour and minute. It reads an
 * optional "time" extra in "HH:mm-HH:mm" form into two Calendars and sets the wheels to match. As
 * the wheels turn, onChanged copies each new value back into the Calendars. On submit it formats
 * both Calendars into the same "HH:mm-HH:mm" form and returns it with result code timeselect. The
 * activity is itself the listener for all four wheels.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Lets the user pick a start and an end time of day and returns them as "HH:mm-HH:mm".
 */
public class TimeSelectActivity extends BaseActivity implements OnWheelChangedListener{
    @Bind(R.id.shour)
    WheelView shour;
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;
    @Bind(R.id.ehour)
    WheelView ehour;
    @Bind(R.id.sminute)
    WheelView sminute;
    @Bind(R.id.eminute)
    WheelView eminute;

    /**
     * Passed to setResult as the result code, so the caller must compare against this value rather
     * than RESULT_OK.
     */
    public static int timeselect = 345;

    /**
     * Only the hour and minute of start and end are ever read or written here.
     */
    private Calendar start;
    private Calendar end;

    /**
     * This one 24-hour pattern both parses the incoming extra and formats the result, so a value
     * like "08:30-17:45" survives the round trip unchanged.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        ButterKnife.bind(this);

        title.setText("日期选择");
        backBut.setVisibility(View.VISIBLE);

        // This must run before the setCurrentItem calls below, because they read start and end.
        initCalendar();

        shour.setVisibleItems(7);
        sminute.setVisibleItems(7);
        ehour.setVisibleItems(7);
        eminute.setVisibleItems(7);

        // The adapters start at 0, so each item's index equals its value, e.g. index 9 shows
        // "09时". That is why hours and minutes can be passed to setCurrentItem directly. The hour
        // and minute adapters are each shared by the start and end wheels.
        NumericWheelAdapter horadapter = new NumericWheelAdapter(this,
                0, 23, "%02d时");
        NumericWheelAdapter minuteadapter = new NumericWheelAdapter(this,
                0, 59, "%02d分");

        shour.setViewAdapter(horadapter);
        sminute.setViewAdapter(minuteadapter);
        ehour.setViewAdapter(horadapter);
        eminute.setViewAdapter(minuteadapter);

        shour.setCurrentItem(start.get(Calendar.HOUR_OF_DAY));
        ehour.setCurrentItem(end.get(Calendar.HOUR_OF_DAY));

        sminute.setCurrentItem(start.get(Calendar.MINUTE));
        eminute.setCurrentItem(end.get(Calendar.MINUTE));

        shour.addChangingListener(this);
        sminute.addChangingListener(this);
        ehour.addChangingListener(this);
        eminute.addChangingListener(this);

    }

    private void initCalendar(){
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        // Without the extra, both Calendars keep the current time.
        String time = getIntent().getStringExtra("time");
        if(time != null){
            try {
                // For "08:30-17:45", t[0] is "08:30" and t[1] is "17:45". Each parsed Date
                // replaces the Calendar's whole time, not just its hour and minute.
                String[] t = time.split("-", -1);
                start.setTime(sdf.parse(t[0]));
                end.setTime(sdf.parse(t[1]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.submit_but)
    public void submit(){
        Intent intent = new Intent();
        // For start 8:30 and end 17:45 this gives "08:30-17:45". Nothing requires end to be after
        // start.
        intent.putExtra("time", sdf.format(start.getTime()) + "-" + sdf.format(end.getTime()));
        setResult(timeselect,intent);
        finish();
    }

    @OnClick(R.id.back_but)
    public void back(){
        // The result is set only in submit, never here.
        onBackPressed();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // One listener serves all four wheels, so they are told apart by view id. newValue is the
        // item index, which equals the hour or minute value.
        if(wheel.getId() == R.id.shour){
            start.set(Calendar.HOUR_OF_DAY,newValue);
        }else if(wheel.getId() == R.id.sminute){
            start.set(Calendar.MINUTE,newValue);
        }else if(wheel.getId() == R.id.ehour){
            end.set(Calendar.HOUR_OF_DAY,newValue);
        }else if(wheel.getId() == R.id.eminute){
            end.set(Calendar.MINUTE,newValue);
        }
    }
}
