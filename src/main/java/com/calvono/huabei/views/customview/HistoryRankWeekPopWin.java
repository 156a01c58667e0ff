/*
 * Shows a two-wheel picker built from the week list of a HistoryRankDate bean: years on one wheel
 * and the chosen year's week ranges on the other. On confirm it posts a week-type
 * SetRankFilterEveBus event over HermesEventBus with the chosen date, year and rankParam.
 * buildYearMap turns the bean into yearArray and a year-to-dates map, initParent copies the years
 * into yearList, and initChild refills the shared dateList for one year. Both adapters read their
 * lists directly, so a year change refills dateList in place and then installs a fresh date
 * adapter at index 0. Any click closes the popup.
 */
package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.HistoryRankDate;
import com.calvono.huabei.model.SetRankFilterEveBus;
import com.calvono.huabei.views.customview.wheel.AbstractWheelTextAdapter;
import com.calvono.huabei.views.customview.wheel.OnWheelChangedListener;
import com.calvono.huabei.views.customview.wheel.OnWheelScrollListener;
import com.calvono.huabei.views.customview.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

@SuppressLint("ResourceAsColor")
public class HistoryRankWeekPopWin extends PopupWindow implements View.OnClickListener {
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Text sizes in sp, passed to both adapters as their largest and smallest size;
     * setTextviewSize repeats them as literals.
     */
    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    private String selectedYear = "";
    private String selectedDate = "";

    private ArrayList<String> dateList = new ArrayList<String>();
    private ArrayList<String> yearList = new ArrayList<String>();
    /**
     * Keyed by the year as text; filled once by buildYearMap and read on every year change.
     */
    private Map<String, String[]> yearToDatesMap = new HashMap<String, String[]>();

    private View rootView;
    private Activity activity;
    private WheelView yearWheel;
    private String[] yearArray;
    private WheelView dateWheel;
    private AddressTextAdapter yearAdapter;
    private AddressTextAdapter dateAdapter;

    private HistoryRankDate.DataBean dataBean;

    private String rankParam;

    public HistoryRankWeekPopWin(Activity activity, HistoryRankDate.DataBean dataBean,
                                 String rankParam) {
        super(activity);
        this.activity = activity;
        this.dataBean = dataBean;
        // Requires a non-empty week list whose first entry has at least one date; that year and
        // its first week range become the initial selection.
        selectedYear = String.valueOf(dataBean.getWeek().get(0).getYear());
        selectedDate = dataBean.getWeek().get(0).getDatas().get(0).getDate();
        this.rankParam = rankParam;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.filter_history_rank, null);
        rootView.startAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.footer_appear));
        confirmButton = (TextView) rootView.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_myinfo_cancel);

        yearWheel = (WheelView) rootView.findViewById(R.id.classification_parent_id);
        dateWheel = (WheelView) rootView.findViewById(R.id.classification_child_id);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0));
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = rootView.findViewById(R.id.apply_grade_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        bindClickListeners();

        // Order matters: the map and yearArray must exist before initParent fills yearList, and
        // yearList before getParentItem searches it; initChild must then fill dateList before
        // getChildItem can find the selected date.
        buildYearMap();
        initParent();
        yearAdapter = new AddressTextAdapter(activity, yearList, getParentItem(selectedYear), selectedTextSize, normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getParentItem(selectedYear));

        // Fills dateList with the selected year's ranges; if selectedDate is not among them,
        // initChild swaps in the first range.
        initChild(yearToDatesMap.get(selectedYear));

        dateAdapter = new AddressTextAdapter(activity, dateList, getChildItem(selectedDate), selectedTextSize, normalTextSize);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setCurrentItem(getChildItem(selectedDate));

        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String year = (String) yearAdapter.getItemText(wheel
                        .getCurrentItem());
                selectedYear = year;
                setTextviewSize(year, yearAdapter);
                // Example: moving from a year with ranges A, B to one with C, D, E refills
                // dateList with C, D, E, resets selectedDate to C because the list no longer holds
                // the old range, and puts the date wheel at index 0 under a newly built adapter.
                String[] dates = yearToDatesMap.get(year);
                initChild(dates);
                dateAdapter = new AddressTextAdapter(activity, dateList, 0, selectedTextSize, normalTextSize);
                dateWheel.setVisibleItems(5);
                dateWheel.setViewAdapter(dateAdapter);
                dateWheel.setCurrentItem(0);
            }
        });
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reapplies the label sizes for the year wheel once scrolling stops.
                String year = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(year, yearAdapter);
            }
        });
        dateWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String date = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                selectedDate = date;
                setTextviewSize(date, dateAdapter);
            }
        });
        dateWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String date = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(date, dateAdapter);
            }
        });
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        yearWheel.setOnClickListener(this);
        dateWheel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_myinfo_sure:
                // Both values are read from the lists at the wheels' current indices; cancel and
                // wheel clicks skip the post and only dismiss.
                String dateText = dateList.get(dateWheel.getCurrentItem());
                String yearText = yearList.get(yearWheel.getCurrentItem());
                HermesEventBus.getDefault().post(new SetRankFilterEveBus(dateText, yearText,
                        rankParam, "week"));// eventbus事件
                break;
        }
        dismiss();
    }

    /**
     * 设置文字大小
     */
    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
        // Enlarges every label whose text equals the given item to 24 sp and shrinks the rest to
        // 14 sp, using only views the adapter currently holds.
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
            } else {
                textvew.setTextSize(14);
            }
        }
    }

    /**
     * 选择地址返回监听对象
     *
     */
    public interface OnAddressCListener {
        public void onClick(String year, String date);
    }

    /**
     * 回调接口
     */
    private OnAddressCListener addressListener;

    public void setAddresskListener(OnAddressCListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Years become text so they can serve as map keys. If two beans share a year, yearArray lists
     * it twice while the map keeps only the later bean's ranges.
     */
    private void buildYearMap() {
        List<HistoryRankDate.DataBean.WeekBean> week = dataBean.getWeek();
        this.yearArray = new String[week.size()];
        for (int i = 0; i < week.size(); i++) {
            String year = String.valueOf(week.get(i).getYear());
            yearArray[i] = year;
            String[] dates = new String[week.get(i).getDatas().size()];
            List<HistoryRankDate.DataBean.WeekBean.DatasBean> datas = dataBean.getWeek().get(i).getDatas();
            for (int j = 0; j < dates.length; j++) {
                dates[j] = datas.get(j).getDate();
            }
            yearToDatesMap.put(year, dates);
        }
    }

    /**
     * Wheel adapter that keeps a reference to the list it is given, so in-place refills of
     * dateList show up at once in its count and texts.
     */
    class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.grade_parent_child_item, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }

    /**
     * 数据初始化
     */
    public void initParent() {

        // Appends without clearing, so a second call would list every year twice; the constructor
        // calls it once.
        int length = yearArray.length;
        for (int i = 0; i < length; i++) {
            yearList.add(yearArray[i]);
        }
    }

    /**
     * 数据初始化
     */
    public void initChild(String[] dates) {

        // Clears before refilling, so dateList holds exactly one year's ranges, and the adapter
        // that shares it sees the new size.
        if (dates != null) {
            dateList.clear();
            int length = dates.length;
            for (int i = 0; i < length; i++) {
                dateList.add(dates[i]);
            }
        } else {
            String[] dates_2 = yearToDatesMap.get("2016");
            dateList.clear();
            int length = dates_2.length;
            for (int i = 0; i < length; i++) {
                dateList.add(dates_2[i]);
            }
        }
        // Keeps selectedDate valid for the new list: a date not present is replaced by the first
        // entry; an empty list leaves it unchanged.
        if (dateList != null && dateList.size() > 0 && !dateList.contains(selectedDate)) {
            selectedDate = dateList.get(0);
        }
    }

    /**
     * 设置数据
     *
     * @param year
     * @param date
     */
    public void setData(String year, String date) {
        // Each argument replaces its field only when non-null and non-empty; this call does not
        // move either wheel.
        if (year != null && year.length() > 0)
            selectedYear = year;
        if (date != null && date.length() > 0)
            selectedDate = date;
    }

    /**
     * 初始化父滚轮默认选中项
     */
    public int getParentItem(String year) {
        // Linear search for the first year whose text equals the input; index always equals i when
        // it returns. Example: with years X, Y and input Y, it returns 1.
        int size = yearList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            String temp = yearList.get(i);
            if (year.equals(temp)) {
                return index;
            } else {
                index++;
            }
        }
        selectedYear = "2016";
        return 22;
    }

    /**
     * 初始化子滚轮默认选中项
     */
    public int getChildItem(String date) {
        // Same first-match search over the current year's ranges in dateList.
        int size = dateList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            String temp = dateList.get(i);
            System.out.println(dateList.get(i));
            if (date.equals(temp)) {
                return index;
            } else {
                index++;
            }
        }
        selectedDate = "05.02-05.08";
        return 0;
    }

}
