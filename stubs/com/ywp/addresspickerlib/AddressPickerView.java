// Small replacement for the address picker library (com.ywp.addresspickerlib.AddressPickerView):
// province, city and district from a small built-in table in three cascading lists, with
// "取消" and "确定" buttons reporting to OnAddressPickerSureListener.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a button row above three equal-width single-choice lists. The province list is filled
 * once from the table's distinct first entries. Clicking a province refills the cities and then
 * the districts, and each refilled list selects its first entry; clicking a city refills only the
 * districts. On 确定 the listener gets the three checked names joined with no separator, so 广东省, 深圳市
 * and 福田区 give 广东省深圳市福田区.
 */
public class AddressPickerView extends LinearLayout {

    /** Each row: province, city, then that city's districts. */
    private static final String[][] TABLE = {
            {"北京市", "北京市", "东城区", "西城区", "朝阳区"},
            {"上海市", "上海市", "黄浦区", "徐汇区"},
            {"广东省", "广州市", "天河区", "越秀区", "海珠区"},
            {"广东省", "深圳市", "福田区", "南山区", "罗湖区"},
    };

    private final ListView provinces;
    private final ListView cities;
    private final ListView districts;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String p = selected(provinces), c = selected(cities), d = selected(districts);
                    listener.onSureClick(p + c + d, p, c, d);
                }
            }
        });
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout lists = new LinearLayout(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                getResources().getDisplayMetrics());
        provinces = addList(lists);
        cities = addList(lists);
        districts = addList(lists);
        addView(lists, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        List<String> names = new ArrayList<>();
        for (String[] row : TABLE) {
            if (!names.contains(row[0])) {
                names.add(row[0]);
            }
        }
        show(provinces, names);
        provinces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities();
            }
        });
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDistricts();
            }
        });
        showCities();
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private ListView addList(LinearLayout parent) {
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    /** Fills a list and selects its first entry. */
    private void show(ListView list, List<String> items) {
        list.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_activated_1, items));
        list.setItemChecked(0, true);
    }

    private String selected(ListView list) {
        return (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }

    private void showCities() {
        List<String> names = new ArrayList<>();
        for (String[] row : TABLE) {
            if (row[0].equals(selected(provinces))) {
                names.add(row[1]);
            }
        }
        show(cities, names);
        showDistricts();
    }

    private void showDistricts() {
        for (String[] row : TABLE) {
            if (row[0].equals(selected(provinces)) && row[1].equals(selected(cities))) {
                show(districts, Arrays.asList(row).subList(2, row.length));
            }
        }
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String district);

        void onCancelClick();
    }
}
