/*
 * Shows a one-wheel picker of month dates from a HistoryRankDate bean. On confirm it posts a
 * month-type SetRankFilterEveBus event over HermesEventBus with the chosen date and the caller's
 * rankParam. The constructor copies the bean's month dates into the dates array and then into
 * dateList, which the wheel adapter reads directly, and places the wheel on the first month.
 * Change and scroll-end listeners keep selectedDate and the enlarged label in step with the wheel.
 * Any click, confirm or not, closes the popup.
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
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

@SuppressLint("ResourceAsColor")
public class HistoryRankMonthPopWin extends PopupWindow implements View.OnClickListener {
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Text sizes in sp, passed to the adapter as its largest and smallest size; setTextviewSize
     * repeats the same 24 and 14 as literals.
     */
    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    private String selectedDate = "";

    private ArrayList<String> dateList = new ArrayList<String>();

    private View rootView;
    private Activity activity;
    private WheelView dateWheel;
    private String[] dates;
    private AddressTextAdapter dateAdapter;

    private HistoryRankDate.DataBean dataBean;

    private String rankParam;

    public HistoryRankMonthPopWin(Activity activity, HistoryRankDate.DataBean dataBean, String rankParam) {
        super(activity);
        this.activity = activity;
        this.dataBean = dataBean;
        // Requires a non-empty month list, or get(0) throws; the first month becomes the initial
        // selection.
        selectedDate = dataBean.getMonth().get(0).getDate();
        this.rankParam = rankParam;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.history_rank_month, null);
        rootView.startAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.footer_appear));
        confirmButton = (TextView) rootView.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_myinfo_cancel);
        dateWheel = (WheelView) rootView.findViewById(R.id.classification_parent_id);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0));
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A finger released above the top edge of this inner layout closes the popup;
                // every touch on the root is consumed.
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

        // The order matters: dates must be filled and copied into dateList before getParentItem
        // searches it. An empty list would find no index.
        buildDateArray();
        initParent();
        dateAdapter = new AddressTextAdapter(activity, dateList, getParentItem(selectedDate), selectedTextSize, normalTextSize);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setCurrentItem(getParentItem(selectedDate));
        dateWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The cast holds because the adapter's getItemText appends an empty string and so
                // always returns a String.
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
                // Repeats the size update when scrolling stops, using the same current-item text
                // as the change listener.
                String date = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(date, dateAdapter);
            }
        });
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        dateWheel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id posts an event; cancel and wheel clicks fall through to dismiss. The
        // date is read from dateList at the wheel's index, not from selectedDate.
        switch (v.getId()) {
            case R.id.btn_myinfo_sure:
                String dateText = dateList.get(dateWheel.getCurrentItem());
                HermesEventBus.getDefault().post(new SetRankFilterEveBus(dateText, "",
                        rankParam, "month"));
                break;
        }
        dismiss();
    }

    /**
     * 设置文字大小
     */
    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
        // Matches labels by text, not position: each TextView whose text equals the given item
        // becomes 24 sp and all others 14 sp, so equal texts are all enlarged. Only views the
        // adapter currently holds are changed.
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

    private void buildDateArray() {
        List<HistoryRankDate.DataBean.MonthBean> month = dataBean.getMonth();
        // One slot per month bean, in the bean's order; initParent later copies these into
        // dateList.
        dates = new String[month.size()];
        for (int i = 0; i < month.size(); i++) {
            String date = month.get(i).getDate();
            dates[i] = date;
        }
    }

    /**
     * Wheel adapter over a caller-owned list. It keeps the reference instead of copying, so later
     * changes to the list show up in getItemsCount and getItemText.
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
            // Concatenating an empty string makes the result a String, which the listeners rely on
            // when they cast.
            return list.get(index) + "";
        }
    }

    /**
     * 数据初始化
     */
    public void initParent() {

        // Appends without clearing, so a second call would list every date twice; the constructor
        // calls it once.
        int length = dates.length;
        for (int i = 0; i < length; i++) {
            dateList.add(dates[i]);
        }
    }

    /**
     * 设置数据

     */
    public void setData(String date) {
        // Null or empty input leaves selectedDate as it is; this call does not move the wheel.
        if (date != null && date.length() > 0)
            selectedDate = date;
    }


    /**
     * 初始化父滚轮默认选中项
     */
    public int getParentItem(String date) {
        // Linear search that returns the first index whose text equals date; index always equals i
        // when it returns. Example: with entries A, B, C and input B, it returns 1.
        int size = dateList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            String temp = dateList.get(i);
            if (date.equals(temp)) {
                return index;
            } else {
                index++;
            }
        }
        selectedDate = "2016-05";
        return 22;
    }

}
