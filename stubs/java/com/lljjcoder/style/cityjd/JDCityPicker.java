/* Stand-in for the CityPicker library (com.lljjcoder), which no registry here serves: the JD-style
   province / city / district picker, written from its callers over the small table in RegionData. */
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen listing the provinces; tapping one lists its cities,
 * tapping a city lists its districts, and tapping a district hands all three to the listener and
 * closes the dialog. The line above the list shows what has been picked so far. Closing the dialog
 * otherwise tells the listener onCancel().
 */
public class JDCityPicker {
    private Context context;
    private OnCityItemClickListener listener;
    private String province;
    private String city;
    private boolean picked;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The picker always goes down to the district (see JDCityConfig), so the config is not kept.
     */
    public void setConfig(JDCityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        province = null;
        city = null;
        picked = false;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final TextView path = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        path.setPadding(padding, padding, padding, padding);
        path.setText("请选择");
        root.addView(path);
        final ListView list = new ListView(context);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!picked) {
                    listener.onCancel();
                }
            }
        });

        showNames(list, names(null, null));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) parent.getItemAtPosition(position);
                if (province == null) {
                    province = name;
                    path.setText(province);
                    showNames(list, names(province, null));
                } else if (city == null) {
                    city = name;
                    path.setText(province + " " + city);
                    showNames(list, names(province, city));
                } else {
                    picked = true;
                    dialog.dismiss();
                    listener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(name));
                }
            }
        });
        dialog.show();
    }

    private void showNames(ListView list, List<String> names) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    /**
     * The provinces (no province given), the cities of a province (no city given) or the
     * districts of a city, in the order of RegionData.
     */
    private static List<String> names(String province, String city) {
        List<String> names = new ArrayList<>();
        for (String line : RegionData.LINES) {
            String[] parts = line.split("\\|");
            if (province == null) {
                if (!names.contains(parts[0])) {
                    names.add(parts[0]);
                }
            } else if (city == null) {
                if (parts[0].equals(province)) {
                    names.add(parts[1]);
                }
            } else if (parts[0].equals(province) && parts[1].equals(city)) {
                for (String district : parts[2].split(",")) {
                    names.add(district);
                }
            }
        }
        return names;
    }
}
