/*
 * Shows a single-column list of filter options and hands the tapped option to MainHuaBeiFragment.
 * The int intent extra TAG_FROM_WHERE selects which option set init builds. Most sets are fixed
 * strings, one depends on the current year and one on the logged-in user. Sets 11 and 12 are
 * requested from Presenter_ResortFilterByMine and arrive later through the Inter_ResortFilter
 * methods. Every option listener passes fromWhere and the chosen text to the fragment and then
 * finishes the activity, as the cancel button also does.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_ResortFilterByMine;
import com.calvono.huabei.presenters.mvpinterface.Inter_ResortFilter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.TextViewAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResortFilterByMineActivity extends BaseActivity implements Inter_ResortFilter {
    /**
     * Intent extra key whose int value selects the option set. When the extra is absent it reads
     * as 0, which no branch in init handles, so the list gets no adapter.
     */
    public static final String TAG_FROM_WHERE = "ResortFilterByMineActivity.tag_from_where";
    @InjectView(R.id.filter_condition)
    RecyclerView filterCondition;
    @InjectView(R.id.bt_cancel)
    TextView btCancel;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    /**
     * Read once in init and again by each item listener, so the fragment learns which filter the
     * tapped key belongs to.
     */
    private int fromWhere;
    private TextViewAdapter filterAdapter;
    /**
     * Each list is filled only by its own branch in init. boardOptions and timeOptions are shared
     * by several branches, but one init call runs just one branch, so their entries never mix.
     */
    private ArrayList<String> yearOptions = new ArrayList<>();
    private ArrayList<String> sortOptions = new ArrayList<>();
    private ArrayList<String> clubOptions = new ArrayList<>();
    private ArrayList<String> venueOptions = new ArrayList<>();
    private ArrayList<String> regionOptions = new ArrayList<>();
    private ArrayList<String> boardOptions = new ArrayList<>();
    private ArrayList<String> reviewOptions = new ArrayList<>();
    private ArrayList<String> orderOptions = new ArrayList<>();
    private ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Created with newInstance in init; every item listener calls filter or filterEvent on this
     * instance.
     */
    private MainHuaBeiFragment mainFragment;
    private Presenter_ResortFilterByMine presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resort_filter_by_mine);
        // Must come before init, which writes to themeNameText and filterCondition.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        themeNameText.setText("筛选条件");
        fromWhere = getIntent().getIntExtra(TAG_FROM_WHERE, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filterCondition.setLayoutManager(layoutManager);
        if (mainFragment == null) {
            mainFragment = MainHuaBeiFragment.newInstance();
        }
        if (presenter == null) {
            // Created before the branches because cases 11 and 12 call it straight away.
            presenter = new Presenter_ResortFilterByMine(this,this);
        }
        // Only the season list of case 1 uses this year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Each fixed branch fills its list and builds an adapter whose listener forwards fromWhere
        // and the tapped text, then closes the screen.
        if (fromWhere == 2) {
            sortOptions.add("默认排序");
            sortOptions.add("记录最多");
            sortOptions.add("评分最高");
            sortOptions.add("点评最多");
            filterAdapter = new TextViewAdapter(this, sortOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 1) {
            yearOptions.add("全部雪季");
            // Lists seasons from the current year down to 2015, newest first. If the current year
            // is 2015 + 3, the all-seasons entry is followed by four season entries.
            for (int i = year; i >= 2015; i--) {
                yearOptions.add(i + "-" + (i + 1) + "雪季");
            }
            filterAdapter = new TextViewAdapter(this, yearOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 3) {
            clubOptions.add("我的俱乐部");
            clubOptions.add("俱乐部列表");
            filterAdapter = new TextViewAdapter(this, clubOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 4) {
            venueOptions.add("有视频的雪场");
            venueOptions.add("雪场列表");
            filterAdapter = new TextViewAdapter(this, venueOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 5) {
            regionOptions.add("全部");
            regionOptions.add("国内");
            regionOptions.add("国外");
            filterAdapter = new TextViewAdapter(this, regionOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });

        } else if (fromWhere == 6) {
            boardOptions.add("全部");
            boardOptions.add("单板");
            boardOptions.add("双板");
            filterAdapter = new TextViewAdapter(this, boardOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 7) {
            reviewOptions.add("最热点评");
            reviewOptions.add("最新点评");
            PersonalCenterInfo.DataBean.UserBean loginedUser = LoginManager.getUserLogined(this);
            if (loginedUser != null) {
                // The third option is added only for a logged-in user who has at least one
                // instructor level, a non-null kol value, or a ski school whose id is not 0;
                // otherwise two options remain.
                if ((loginedUser.getInstructor_levels() != null && loginedUser.getInstructor_levels().size() > 0)
                        || (loginedUser.getKol() != null)
                        || (loginedUser.getSki_school() != null && loginedUser.getSki_school().getId() != 0)) {
                    reviewOptions.add("最新求教");
                }
            }
            filterAdapter = new TextViewAdapter(this, reviewOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 8) {
            // Case 8 fills the same boardOptions field with a longer list than cases 6 and 10.
            boardOptions.add("全部");
            boardOptions.add("单板");
            boardOptions.add("单板 滑行");
            boardOptions.add("单板 公园");
            boardOptions.add("单板 平花");
            boardOptions.add("双板");
            boardOptions.add("双板 滑行");
            boardOptions.add("双板 公园");
            boardOptions.add("双板 猫跳");
            filterAdapter = new TextViewAdapter(this, boardOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 9) { //最新/最热
            orderOptions.add("最新");
            orderOptions.add("最热");
            filterAdapter = new TextViewAdapter(this, orderOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 10) {
            boardOptions.add("全部");
            boardOptions.add("单板");
            boardOptions.add("双板");
            filterAdapter = new TextViewAdapter(this, boardOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 11) {
            // Cases 11 and 12 build no adapter here, so the line at the end of init sets a null
            // adapter until data comes back from the presenter; for areas that happens in
            // showAreas.
            presenter.getEventAreas();
        } else if (fromWhere == 12) {
            presenter.getEventCategorys();
        } else if (fromWhere == 13) {
            timeOptions.add("开始时间");
            timeOptions.add("发布时间");
            filterAdapter = new TextViewAdapter(this, timeOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 14) {
            timeOptions.add("最新");
            timeOptions.add("最热");
            filterAdapter = new TextViewAdapter(this, timeOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        } else if (fromWhere == 16) {
            timeOptions.add("全部");
            timeOptions.add("人数最多");
            timeOptions.add("活动最多");
            filterAdapter = new TextViewAdapter(this, timeOptions, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filter(fromWhere, key);
                    finish();
                }
            });
        }
        // Applies whichever adapter the branch built. It is null when fromWhere matched no branch
        // or when the options are fetched later.
        filterCondition.setAdapter(filterAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the injector's reset so the destroyed activity no longer holds its views.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.bt_cancel)
    public void onViewClicked(View view) {
        // Only bt_cancel is bound, so this switch has a single case.
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showAreas(final HashMap<String, Integer> areaMap) {
        // The response is ignored once the views are destroyed, since it can arrive after the
        // screen has gone.
        if (!mIsViewDestroyed) {
            // The entries are copied into a list and sorted by value, lowest first. For {A=3, B=1}
            // the list shows the all option, then B, then A.
            List<Map.Entry<String, Integer>> list = new ArrayList<>(areaMap.entrySet());

            // The raw Comparator casts both arguments and passes them to a typed helper that
            // compares the Integer values. Entries with equal values keep their copied order,
            // because Collections.sort is stable.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    return CompareEntry((Map.Entry<String, Integer>) obj1, (Map.Entry<String, Integer>) obj2);
                }

                public int CompareEntry(Map.Entry<String, Integer> obj1, Map.Entry<String, Integer> obj2) {
                    return obj1.getValue().compareTo(obj2.getValue());
                }
            });

            ArrayList<String> strings = new ArrayList<>();
            // The all option always comes first, ahead of the sorted area names.
            strings.add("全部");
            for (Map.Entry<String, Integer> mapping : list) {
                strings.add(mapping.getKey());
            }

            // Unlike the fixed lists, this listener passes the whole areaMap along with the key,
            // so the fragment gets each name's Integer value as well as the name.
            filterAdapter = new TextViewAdapter(this, strings, new SearchActivity.onItemClickListener() {
                @Override
                public void onClick(String key) {
                    mainFragment.filterEvent(fromWhere, key, areaMap);
                    finish();
                }
            });

            filterCondition.setAdapter(filterAdapter);
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String reason) {
        // Shows the presenter's message through ToastUtils.
        ToastUtils.show(this,reason);
    }
}
