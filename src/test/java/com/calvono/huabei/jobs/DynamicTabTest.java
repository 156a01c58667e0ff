package com.calvono.huabei.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.SelectPictureActivity;
import com.calvono.huabei.views.fragment.DynamicFragment;
import com.calvono.huabei.views.fragment.MainDynamicFragment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the dynamic feed's tests share: the dynamic tab, its lists and popups, posts made from another device. */
public abstract class DynamicTabTest extends AppJobTest {

    /** Signs in (phone 1380000xxxx) and opens the main screen's dynamic tab; returns the tab's fragment. */
    protected MainDynamicFragment openDynamicTab(String phone) throws Exception {
        account(phone, "snowboard1", "Me");
        MainActivity main = launch(logIn(phone, "snowboard1"));
        main.findViewById(R.id.btnDynamicMain).performClick();
        assertTrue(waitFor(() -> fragment(main, MainDynamicFragment.class) != null));
        return fragment(main, MainDynamicFragment.class);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The feed list of page n (0: the category tab, 1: the circle tab) of the dynamic tab. */
    protected static ListView feed(MainDynamicFragment tab, int n) {
        DynamicFragment page = (DynamicFragment) tab.getChildFragmentManager().getFragments().get(n);
        return (ListView) page.getView().findViewById(R.id.dynamic_list);
    }

    /** The rows a list shows, less its header and footer views. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of this id in the popup shown last, or null. */
    protected static View popup(int id) {
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView().findViewById(id);
    }

    /** The session the app stored at sign-in, for calls as the signed-in user's own device. */
    protected static Map<String, String> session() {
        Map<String, String> session = new HashMap<>();
        session.put("access-token", pref("save_request_token_info"));
        session.put("client", pref("save_request_client_info"));
        session.put("uid", pref("save_request_uid_info"));
        return session;
    }

    protected static DynamicModel item(ListView list, int n) {
        return (DynamicModel) list.getAdapter().getItem(n + list.getHeaderViewsCount());
    }

    /** The list's row at this position, as the list would show it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static int count(Activity screen, int recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(recycler)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static String photoPost(Map<String, String> who, String desc, String topics) throws Exception {
        return call("POST", "/api/act_photos", json("image_path", "/files/topic.png", "width", "120", "height", "80",
                "desc", desc, "topics", topics), who).toString();
    }

    /** Picks the gallery's photos (the first n) on the picker the app opened, and confirms them. */
    protected void pickPhotos(int n) {
        SelectPictureActivity gallery = follow(SelectPictureActivity.class);
        GridView photos = (GridView) gallery.findViewById(R.id.native_photo_gridview);
        assertTrue(waitFor(() -> photos.getAdapter().getCount() >= n));
        for (int i = 0; i < n; i++) {
            photos.getAdapter().getView(i, null, photos).performClick();
        }
        click(gallery, R.id.filter_name_text);
    }
}
