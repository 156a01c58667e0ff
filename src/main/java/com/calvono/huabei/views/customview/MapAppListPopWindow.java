/*
 * Shows a bottom pop-up that lists map app names, and on a tap opens the chosen app with driving
 * directions to the given point, then closes. The constructor binds the names to the pop-up's
 * list. The click handler looks the tapped name up by position and passes it to startNavigation,
 * which picks the URI scheme and target package by exact name match.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvono.huabei.R;

import java.util.List;

public class MapAppListPopWindow extends BottomPopWindow {

    public MapAppListPopWindow(Activity activity, final List<String> appNames, final String lat, final String lng, final String destName) {
        super(activity, R.layout.list_pop_window);
        ListView listView = popList();
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.list_pop_item, R.id.item_text, appNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same appNames list the adapter displays, so the name passed
                // on is the one the user saw.
                startNavigation(appNames.get(position), lat, lng, destName);
                dismiss();
            }
        });
    }

    private void startNavigation(String appName, String lat, String lng, String destName) {
        // A null destination name becomes empty. Any other name is percent-encoded so spaces or an
        // "&" in it can't split the query. lat and lng are concatenated exactly as given.
        String dest = destName == null ? "" : Uri.encode(destName);
        Intent intent;
        if ("高德地图".equals(appName)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
                    + activity.getPackageName() + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + dest + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
        } else if ("百度地图".equals(appName)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=name:" + dest
                    + "|latlng:" + lat + "," + lng + "&coord_type=gcj02&mode=driving"));
            intent.setPackage("com.baidu.BaiduMap");
        } else {
            // Any name matching neither literal, null included, falls through to the
            // google.navigation scheme, which carries only the coordinates and drops destName.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng));
            intent.setPackage("com.google.android.apps.maps");
        }
        // setPackage limits the intent to the one package named in the chosen branch.
        activity.startActivity(intent);
    }
}
