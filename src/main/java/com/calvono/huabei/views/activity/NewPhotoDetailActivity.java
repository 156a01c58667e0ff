/*
 * Shows a swipeable set of photos passed in through the starting Intent, and drops photos as their
 * deletion is announced over the event bus. onCreate inflates the layout, binds the pager and
 * registers with HermesEventBus before running init. init reads the extras, fills the adapter and
 * jumps to the starting page. onPageSelected tracks the visible page, while onEventMainThread
 * removes the deleted photo from the shared photoList and refills the adapter, or closes the
 * screen when none are left. onDestroy unbinds the views and unregisters from the bus.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DelPhotoSuccessEveBus;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.views.adapter.MaterialSlidingAroundAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class NewPhotoDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.photo_detail_vp)
    ViewPager photoDetailVp;
    public static final String TAG_PHOTO_DATA = "NewPhotoDetailActivity.tag_photo_data";
    public static final String TAG_CURRENT_POSITION = "NewPhotoDetailActivity.tag_current_position";
    public static final String TAG_FROM_WHERE = "NewPhotoDetailActivity.tag_from_where";
    private FragmentManager fragmentManager;
    private MaterialSlidingAroundAdapter adapter;
    private List<PhotoWallModelInfo> photoList;
    private int currentPosition;
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // The photo extra is a serializable list whose first element is itself the photo list. If
        // the extra is missing or empty, photoList stays null and that null is what fillData
        // receives below.
        ArrayList list = (ArrayList) intent.getSerializableExtra(TAG_PHOTO_DATA);
        if (list != null && list.size() > 0) {
            photoList = (List<PhotoWallModelInfo>) list.get(0);
        }
        // Both ints default to 0, so without these extras the pager opens on the first page and
        // fromWhere is 0.
        currentPosition = intent.getIntExtra(TAG_CURRENT_POSITION, 0);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);

        fragmentManager = getSupportFragmentManager();
        adapter = new MaterialSlidingAroundAdapter(fragmentManager);
        photoDetailVp.setAdapter(adapter);
        adapter.fillData(photoList, fromWhere);
        photoDetailVp.setOnPageChangeListener(this);
        // This comes after fillData so that the pager already holds the pages it is asked to jump
        // to.
        photoDetailVp.setCurrentItem(currentPosition);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition on the page the user last landed on.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onEvent(Boolean isSuccess) {

    }

    /**
     * 接收删除成功的回调，删除成功之后，删除当前删除的图集，当这个图集对应的图片删除没了，则回上一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelPhotoSuccessEveBus dataBean) {
        // A photoId of 0 is ignored. Matching is by id and the loop stops at the first hit, so
        // only one photo with that id is removed.
        if (dataBean != null && dataBean.photoId != 0) {
            if (photoList != null && photoList.size() > 0) {
                for (PhotoWallModelInfo info : photoList) {
                    if (info.getId() == dataBean.photoId) {
                        photoList.remove(info);
                        // For example, deleting one of three photos refills the adapter with the
                        // remaining two. Deleting the only photo leaves photoList empty, so the
                        // adapter is notified of the change before finish().
                        if (photoList.size() > 0) {
                            adapter.fillData(photoList, fromWhere);
                        } else {
                            adapter.notifyDataSetChanged();
                            finish();
                        }
                        // the list was modified, so the iteration must stop here
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // This pairs with the register call in onCreate, so the bus no longer delivers deletion
        // events to a destroyed activity.
        HermesEventBus.getDefault().unregister(this);
    }
}
