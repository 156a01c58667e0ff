/*
 * Shows a bottom popup with two linked wheels for picking a board type and a grade within it,
 * built from the GradeModel.DataBean passed in. initData turns the data's snow_board and skis
 * lists into board type names, per-type grade title arrays in childrenByParent and matching
 * description lists; initParent and initChild then fill the lists that the wheel adapters read.
 * Turning the parent wheel rebuilds the child list and adapter, and stopping the child wheel
 * updates the grade and description text. Confirming looks up the chosen title's level and posts
 * an ApplyGradeEveBus event; every click handled by onClick, and every tap released above the
 * panel, dismisses the popup and restores the activity's background alpha.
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
import com.calvono.huabei.model.ApplyGradeEveBus;
import com.calvono.huabei.model.GradeModel;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.wheel.AbstractWheelTextAdapter;
import com.calvono.huabei.views.customview.wheel.OnWheelChangedListener;
import com.calvono.huabei.views.customview.wheel.OnWheelScrollListener;
import com.calvono.huabei.views.customview.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

@SuppressLint("ResourceAsColor")
public class ApplyGradePopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private WheelView parentWheel;
    private WheelView childWheel;
    private Activity activity;
    private AddressTextAdapter parentAdapter;
    private AddressTextAdapter childAdapter;
    private OnAddressCListener addressListener;
    /**
     * Filled by initData: two slots only when both snow_board and skis are non-empty, otherwise
     * one; when both are empty that single slot stays null.
     */
    private String[] boardTypes;
    /**
     * Sizes handed to the adapters and used by setTextviewSize: big for the item matching the
     * selection, small for the rest.
     */
    private int bigTextSize = 18;
    private int smallTextSize = 14;
    /**
     * Set in the constructor to 单板 if snow_board has entries, else to 双板 if skis has entries; it
     * stays empty if neither has entries.
     */
    private String selectedParent = "";
    /**
     * initChild replaces this with the first child item whenever the value is not in childItems.
     */
    private String selectedChild = "一级";
    private ArrayList<String> childItems = new ArrayList<String>();
    private ArrayList<String> parentItems = new ArrayList<String>();
    /**
     * Filled in the same loop as the snow board titles, so index i of the child wheel maps to
     * description i; skiDescs works the same way for skis.
     */
    private ArrayList<String> snowBoardDescs = new ArrayList<String>();
    private ArrayList<String> skiDescs = new ArrayList<String>();
    /**
     * Maps a board type name to its grade titles; a type gets an entry only when its list is
     * non-empty.
     */
    private Map<String, String[]> childrenByParent = new HashMap<String, String[]>();
    private TextView sureButton;
    private TextView cancelButton;
    private TextView gradeText, contentText;
    private boolean awaitingConfirm = true;
    private GradeModel.DataBean data;

    /**
     * 选中回调
     */
    public interface OnAddressCListener {
        /**
         * Takes the parent and child names; setAddresskListener stores the listener in
         * addressListener.
         */
        void onClick(String parent, String child);
    }

    public ApplyGradePopupWindow(Activity context, GradeModel.DataBean data) {
        super(context);
        this.activity = context;
        this.data = data;
        // 单板 wins when both lists have entries.
        if (data.getSnow_board() != null && data.getSnow_board().size() > 0) {
            selectedParent = "单板";
        } else if (data.getSkis() != null && data.getSkis().size() > 0) {
            selectedParent = "双板";
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.apply_board_grade, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_appear));

        sureButton = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);
        parentWheel = (WheelView) contentView.findViewById(R.id.classification_parent_id);
        childWheel = (WheelView) contentView.findViewById(R.id.classification_child_id);

        gradeText = (TextView) contentView.findViewById(R.id.grade_text);//等级说明
        contentText = (TextView) contentView.findViewById(R.id.content_text);//技能描述

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        // A non-null background lets the PopupWindow react to outside touches; the fully
        // transparent color keeps it from drawing anything.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is in contentView coordinates, so a release above it lands in
                // the transparent area over the panel and closes the popup. Returning true
                // consumes every touch that reaches contentView.
                int height = contentView.findViewById(R.id.apply_grade_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // This order is required. Views must be found before listeners are set. initData fills
        // boardTypes before initParent copies it, and parentItems must be filled before
        // getParentItem searches it.
        setClickListeners();
        initData();
        initParent();
        // If selectedParent is not in parentItems, getParentItem returns parentItems.size(),
        // which is one past the last index.
        parentAdapter = new AddressTextAdapter(context, parentItems, getParentItem(selectedParent),
                bigTextSize, smallTextSize);
        // Five rows of the wheel are visible at once.
        parentWheel.setVisibleItems(5);
        parentWheel.setViewAdapter(parentAdapter);
        parentWheel.setCurrentItem(getParentItem(selectedParent));

        // A null lookup here, as when selectedParent is empty, makes initChild fall back to the 单板
        // titles. Example: only skis present, so selectedParent is 双板 and childItems gets the ski
        // titles.
        initChild(childrenByParent.get(selectedParent));
        // initChild has already replaced selectedChild with childItems.get(0) when 一级 is missing,
        // so this index is in range whenever childItems is non-empty.
        childAdapter = new AddressTextAdapter(context, childItems, getChildItem(selectedChild),
                bigTextSize, smallTextSize);
        childWheel.setVisibleItems(5);
        childWheel.setViewAdapter(childAdapter);
        childWheel.setCurrentItem(getChildItem(selectedChild));


        // On every parent change the child list is rebuilt for the new type and the child wheel is
        // reset to its first row.
        parentWheel.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) parentAdapter.getItemText(wheel.getCurrentItem());
                selectedParent = currentText;
                setTextviewSize(currentText, parentAdapter);
                String[] childs = childrenByParent.get(currentText);
                // Clearing the child name makes initChild pick the first item of the new list,
                // since an empty name is never in it.
                selectedChild = "";
                initChild(childs);
                // The adapter holds the shared childItems list. A new one is installed with
                // current item 0 so the child wheel starts again at the first grade.
                childAdapter = new AddressTextAdapter(activity, childItems, 0, bigTextSize, smallTextSize);
                childWheel.setVisibleItems(5);
                childWheel.setViewAdapter(childAdapter);
                childWheel.setCurrentItem(0);
            }
        });

        // While the wheel is still scrolling the change listener resizes text; this call applies
        // the final sizes once scrolling stops.
        parentWheel.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) parentAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, parentAdapter);
            }
        });
        childWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) childAdapter.getItemText(wheel.getCurrentItem());
                selectedChild = currentText;
                setTextviewSize(currentText, childAdapter);
            }
        });


        childWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // The grade label and description are only refreshed once scrolling stops, not on each
            // change.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) childAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, childAdapter);
                gradeText.setText(currentText);

                // 单板 reads snowBoardDescs; any other parent reads skiDescs, using the same index
                // as the child wheel.
                if (selectedParent.equals("单板")) {
                    contentText.setText(snowBoardDescs.get(wheel.getCurrentItem()));
                } else {
                    contentText.setText(skiDescs.get(wheel.getCurrentItem()));
                }

            }
        });


    }


    /**
     * Needs the views already found. All four views route to onClick, which dismisses after
     * handling; only the confirm button does more.
     */
    private void setClickListeners() {
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        parentWheel.setOnClickListener(this);
        childWheel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 when no bean title matches the chosen child name.
        int grade = 0;
        switch (v.getId()) {
            case R.id.btn_myinfo_sure:
                awaitingConfirm = false;

                // Both names are read by wheel position from the same lists the adapters display.
                String childName = childItems.get(childWheel.getCurrentItem());//子类标题

                String parentName = parentItems.get(parentWheel.getCurrentItem());

                // 单板 is searched in snow_board and any other parent in skis. The loop does not
                // break, so if two beans share a title the last one's level wins.
                if (parentName.equals("单板")) {
                    if (data.getSnow_board() != null && data.getSnow_board().size() > 0) {
                        for (GradeModel.DataBean.SnowBoardBean bean : data.getSnow_board()) //单板
                        {
                            if (bean.getTitle().equals(childName))//匹配当前选中项标题
                            {
                                grade = bean.getLevel();
                            }
                        }
                    }
                } else {
                    if (data.getSkis() != null && data.getSkis().size() > 0) {
                        for (GradeModel.DataBean.SkisBean bean : data.getSkis()) //双板
                        {
                            if (bean.getTitle().equals(childName))//匹配当前选中项标题
                            {
                                grade = bean.getLevel();
                            }
                        }
                    }

                }
                // Example: parent 双板, child title matching a skis bean with level 3, so the event
                // is ApplyGradeEveBus(3, "双板", that title).
                HermesEventBus.getDefault().post(new ApplyGradeEveBus(grade, parentName, childName));//发布选中的等级

                break;

        }
        // Every click reaching here ends by dismissing the popup, including cancel and the wheels'
        // own clicks.
        dismiss();
    }

    /**
     * 设置字体大小
     */
    public void setTextviewSize(String currentText, AddressTextAdapter adapter) {
        // Compares the text of each view the adapter holds against currentText. Views with equal
        // text get the big size, so duplicate titles are all enlarged.
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        String currentTextTemp;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentTextTemp = textvew.getText().toString();
            if (currentText.equals(currentTextTemp)) {
                textvew.setTextSize(bigTextSize);
            } else {
                textvew.setTextSize(smallTextSize);
            }
        }

    }


    /**
     * 设置监听方法
     */
    public void setAddresskListener(OnAddressCListener addresskListener) {
        // The listener is only stored here.
        this.addressListener = addresskListener;
    }

    /**
     * 根据单板、双板等级数据初始化选项
     */
    private void initData() {
        // The loop below runs once per entry of this resource array: index 0 reads snow_board and
        // each later index reads skis.
        String[] boardTypesTemp = activity.getResources().getStringArray(R.array.board_type);

        // Example: only skis present, so boardTypes gets one slot and the ski name goes into slot
        // 0 at the else branch below.
        if (data.getSnow_board() != null && data.getSnow_board().size() > 0 && data.getSkis() != null && data.getSkis().size() > 0) {
            boardTypes = new String[boardTypesTemp.length];
        } else {
            boardTypes = new String[1];
        }


        for (int i = 0; i < boardTypesTemp.length; i++) {
            if (i == 0) {
                // A null list gives a zero-length array, so that type gets no board type slot and
                // no map entry.
                String[] sbs =
                        new String[data.getSnow_board() == null ? 0 : data.getSnow_board().size()];
                for (int j = 0; j < sbs.length; j++) {
                    sbs[j] = data.getSnow_board().get(j).getTitle();
                    snowBoardDescs.add(data.getSnow_board().get(j).getDesc());
                }
                if (sbs != null && sbs.length > 0) {
                    String parentTitle = boardTypesTemp[0];
                    boardTypes[0] = parentTitle;
                    childrenByParent.put(parentTitle, sbs);
                }
            } else {
                String[] sks = new String[data.getSkis() == null ? 0 : data.getSkis().size()];
                for (int j = 0; j < sks.length; j++) {
                    sks[j] = data.getSkis().get(j).getTitle();
                    skiDescs.add(data.getSkis().get(j).getDesc());
                }

                if (sks != null && sks.length > 0) {
                    // The ski type name is taken from the resource's second entry.
                    String parentTitle = boardTypesTemp[1];
                    // With one slot, the snow board type was left out, so the ski name takes slot
                    // 0.
                    if (boardTypes.length > 1) {
                        boardTypes[1] = parentTitle;
                    } else {
                        boardTypes[0] = parentTitle;
                    }
                    childrenByParent.put(parentTitle, sks);
                }
            }
        }


    }

    /**
     * Copies boardTypes into parentItems in order. Each call appends, so it is meant to run once,
     * after initData.
     */
    public void initParent() {
        int size = boardTypes.length;
        for (int i = 0; i < size; i++) {
            parentItems.add(boardTypes[i]);
        }
    }

    /**
     * Refills childItems in place. The adapters keep a reference to this same list, so they see
     * the new contents.
     */
    public void initChild(String[] szs) {
        if (szs != null && szs.length > 0) {
            childItems.clear();
            int size = szs.length;
            for (int i = 0; i < size; i++) {
                childItems.add(szs[i]);
            }
        } else {
            // Null or empty input falls back to the 单板 titles; if there are none, childItems ends
            // up empty.
            String[] temp = childrenByParent.get("单板");
            childItems.clear();
            if (temp != null && temp.length > 0) {
                int size = temp.length;
                for (int i = 0; i < size; i++) {
                    childItems.add(temp[i]);
                }
            }
        }
        // Keeps selectedChild pointing at an item that is in the list, which getChildItem relies
        // on.
        if (childItems != null && childItems.size() > 0) {
            if (!childItems.contains(selectedChild)) {
                selectedChild = childItems.get(0);
            }

        }



        // The description always shows entry 0 of the list chosen by selectedParent.
        gradeText.setText(selectedChild);//等级说明
        if (selectedParent.equals("单板")) {
            if (snowBoardDescs != null && snowBoardDescs.size() > 0) {
                contentText.setText(snowBoardDescs.get(0));
            }
        } else {
            if (skiDescs != null && skiDescs.size() > 0) {
                contentText.setText(skiDescs.get(0));
            }
        }


    }

    /**
     * Null or empty arguments leave the current selection unchanged.
     */
    public void setData(String p, String c) {
        if (p != null && p.length() > 0) {
            this.selectedParent = p;
        }
        if (c != null && c.length() > 0) {
            this.selectedChild = c;
        }

    }

    // 未找到时返回列表长度
    public int getParentItem(String name) {
        int size = parentItems.size();
        for (int i = 0; i < size; i++) {
            // name must be non-null, since equals is called on it. Example: parentItems ["单板"] and
            // name "双板" returns 1.
            if (name.equals(parentItems.get(i))) {
                return i;
            }
        }
        return size;
    }

    // 未找到时返回列表长度
    public int getChildItem(String name) {
        int size = childItems.size();
        for (int i = 0; i < size; i++) {
            if (name.equals(childItems.get(i))) {
                return i;
            }
        }
        return size;
    }

    /**
     * Serves wheel rows from a list reference shared with the popup, showing each entry in the
     * tempValue view of grade_parent_child_item.
     */
    class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                     int maxsize, int minsize) {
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
            // String concatenation turns a null entry into the text "null" rather than failing.
            return list.get(index) + "";
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity to half opacity while shown; the dismiss override restores full
        // opacity on every close path.
        ViewUtils.backgroundAlpha(activity, 0.5f);//0.0-1.0
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        ViewUtils.backgroundAlpha(activity, 1.0f);
        super.dismiss();
    }
}
