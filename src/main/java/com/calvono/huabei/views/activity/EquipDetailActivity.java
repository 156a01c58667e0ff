/*
 * Shows a brand list for one equipment category, chosen by an int intent extra. The user can
 * filter the list by name or pinyin, jump to an index letter, and confirm a selection. onCreate
 * injects the views, init sets the labels and asks Presenter_EquipDetail for the list (or shows a
 * no-network panel when offline), and bindEvents wires the listeners. The presenter answers
 * through the Inter_EquipDetail callbacks (showDataList, noData, the progress-bar methods and
 * showToast). The current selection lives in SaveModelToSP: showDataList fills it from the
 * server's selected brands, back navigation clears it, and confirming calls presenter.selectEquip
 * only when something is stored.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.EquipModel;
import com.calvono.huabei.model.SortModel;
import com.calvono.huabei.presenters.Presenter_EquipDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_EquipDetail;
import com.calvono.huabei.utils.CharacterParser;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PinyinComparator;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.EquipAdapter;
import com.calvono.huabei.views.adapter.SelectedEquipAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.calvono.huabei.views.customview.QuickLocationBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EquipDetailActivity extends BaseActivity implements View.OnClickListener, Inter_EquipDetail {
	/**
	 * Intent extra key for the category id; init reads it with a default of 0.
	 */
	public static final String TAG_EQUIP_ID = "EquipDetailActivity.tag_equip_id";
	@InjectView(R.id.theme_name_text)
	TextView themeNameText;
	@InjectView(R.id.filter_name_text)
	TextView filterNameText;
	@InjectView(R.id.left_back_button)
	ImageButton leftBackButton;
	@InjectView(R.id.sidebar)
	QuickLocationBar sidebar;
	@InjectView(R.id.equip_list)
	ListView equipList;
	@InjectView(R.id.hint_image)
	ImageView hintImage;
	@InjectView(R.id.hint_text)
	TextView hintTextView;
	@InjectView(R.id.refresh_button)
	Button refreshButton;
	@InjectView(R.id.no_layout)
	RelativeLayout noLayout;
	@InjectView(R.id.search)
	ImageButton search;
	@InjectView(R.id.search_key_edit)
	EditText searchKeyEdit;
	@InjectView(R.id.search_layout)
	RelativeLayout searchLayout;
	@InjectView(R.id.progress_bar)
	ProgressBar progressBar;
	private EquipAdapter equipAdapter;
	private Presenter_EquipDetail presenter;
	private CharacterParser characterParser;
	/**
	 * Full letter-tagged, pinyin-sorted brand list from the last showDataList; searchEquip filters
	 * from it and does not replace it.
	 */
	private List<SortModel> sortModels;
	private PinyinComparator pinyinComparator;
	private int equipId;
	private String searchKey;
	/**
	 * Inflated on the first non-empty selected-brands response and reused afterwards; searchEquip
	 * removes it from the list and showDataList adds it back.
	 */
	private RelativeLayout selectedHeaderLayout;
	private SelectedEquipAdapter selectedEquipAdapter;
	NoScrollListView selectedListView;
	TextView selectedTextView;
	private String selectedHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equip_detail);
		ButterKnife.inject(this);
		init();
		bindEvents();
	}

	private void init() {
		equipId = getIntent().getIntExtra(TAG_EQUIP_ID, 0);
		String equipName = "";
		String hintName = "";
		// Ids 1 to 7 each set a title, search hint and header label; any other id, including the
		// default 0, leaves empty strings and selectedHint null.
		switch (equipId) {
			case 1:
				equipName = "雪板";
				hintName = "请输入雪板名称";
				selectedHint = "已选择雪板";
				break;
			case 2:
				equipName = "固定器";
				hintName = "请输入固定器名称";
				selectedHint = "已选择固定器";
				break;
			case 3:
				equipName = "雪鞋";
				hintName = "请输入雪鞋名称";
				selectedHint = "已选择雪鞋";
				break;
			case 4:
				equipName = "雪服";
				hintName = "请输入雪服名称";
				selectedHint = "已选择雪服";
				break;
			case 5:
				equipName = "雪镜";
				hintName = "请输入雪镜名称";
				selectedHint = "已选择雪镜";
				break;
			case 6:
				equipName = "头盔";
				hintName = "请输入头盔名称";
				selectedHint = "已选择头盔";
				break;
			case 7:
				equipName = "其他";
				hintName = "请输入其他雪具名称";
				selectedHint = "已选择其他雪具";
				break;
			default:break;
		}
		themeNameText.setText(equipName);
		searchKeyEdit.setHint(hintName);
		filterNameText.setText("确定");

		// Created only once, so calling init again would keep the same presenter.
		if (presenter == null) {
			presenter = new Presenter_EquipDetail(this, this);
		}
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		equipAdapter = new EquipAdapter(this);
		equipList.setAdapter(equipAdapter);
		// The list is requested only when online; otherwise the panel shows the no-network hint
		// plus a refresh button, which retries through onClick.
		if (NetWorkUtils.isNetworkConnected()) {
			presenter.getEquipList(equipId);
		} else {
			if (this.mIsViewDestroyed) return;
			noLayout.setVisibility(View.VISIBLE);
			hintImage.setImageResource(R.drawable.claim_finish_icon);
			hintTextView.setText(R.string.no_network);
			refreshButton.setVisibility(View.VISIBLE);
		}
	}

	private void bindEvents() {
		leftBackButton.setOnClickListener(this);
		filterNameText.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		searchKeyEdit.addTextChangedListener(searchKeyWatcher);
		sidebar.setOnTouchLitterChangedListener(new QuickLocationBar.OnTouchLetterChangedListener() {
			@Override
			public void touchLetterChanged(String s) {
				if (equipAdapter == null || equipList == null) {
					return;
				}
				// Finds the first item whose section letter matches the touched letter (-1 when
				// none exists). The header count is added because the selected-brands header sits
				// at list position 0: adapter position 3 becomes list position 4 when the header
				// is present.
				int position = equipAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					equipList.setSelection(position + equipList.getHeaderViewsCount());
				}
			}
		});
		searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
						String searchKey = searchKeyEdit.getText().toString().trim();
						// A blank trimmed key only shows a toast and returns false; a non-empty
						// key is filtered locally and the action is reported as handled.
						if (searchKey.equals("")) {
							ToastUtils.show(EquipDetailActivity.this, "搜索内容不能为空");
						} else {
							searchEquip(searchKey);
							return true;
						}
						break;
					default:
						break;
				}
				return false;
			}
		});
		equipList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hides the soft keyboard on any scroll-state change, so it drops as soon as the
				// user starts dragging the list.
				ViewUtils.hideIMEInThisActivity(EquipDetailActivity.this);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_back_button:
				// Clears the stored selection before leaving, as onKeyDown does for the hardware
				// back key.
				SaveModelToSP.clearSelectedEquip();
				finish();
				break;
			case R.id.filter_name_text:
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtils.show(this, R.string.no_network_hint);
					return;
				}
				// Confirming requires a stored selection, which showDataList saves or other code
				// writes through SaveModelToSP.
				if (SaveModelToSP.getSelectedEquip() == null) {
					ToastUtils.show(this, "请选择装备");
				} else {
					presenter.selectEquip(equipId);
				}
				break;
			case R.id.refresh_button:
				if (NetWorkUtils.isNetworkConnected()) {
					presenter.getEquipList(equipId);
				} else {
					ToastUtils.show(this, R.string.no_network_hint);
				}
				break;
		}
	}

	@Override
	public void showDataList(EquipModel.DataBean equipModels) {
		if (this.mIsViewDestroyed) return;
		noLayout.setVisibility(View.GONE);
		// Runs only when the server reports already-selected brands; their names are stored, so
		// confirming works without any new pick.
		if (equipModels.getSelected_brands() != null && equipModels.getSelected_brands().size() > 0) {
			List<String> equipNames = new ArrayList<>();
			for (EquipModel.DataBean.SelectedBrandsBean selectedBrand : equipModels.getSelected_brands()) {
				equipNames.add(selectedBrand.getName());
			}
			SaveModelToSP.saveSelectedEquip(equipNames);
			// On later responses the header is re-added only when it is absent, for example after
			// a search removed it, so it never appears twice.
			if (selectedHeaderLayout == null) {
				selectedHeaderLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.selected_equip_layout, null);
				equipList.addHeaderView(selectedHeaderLayout);
				selectedListView = (NoScrollListView) ViewUtils.find(selectedHeaderLayout, R.id.selected_list);
				selectedTextView = (TextView) ViewUtils.find(selectedHeaderLayout, R.id.selected_text);
				selectedTextView.setText(selectedHint);
			} else if (equipList.getHeaderViewsCount() == 0) {
				equipList.addHeaderView(selectedHeaderLayout);
			}
			// A fresh adapter is built on every response and filled with the selected brands.
			selectedEquipAdapter = new SelectedEquipAdapter(this);
			selectedListView.setAdapter(selectedEquipAdapter);
			selectedEquipAdapter.fillData(equipModels.getSelected_brands());
		}
		// An empty or missing brands list leaves the adapter showing its previous data.
		if (equipModels.getBrands() != null && equipModels.getBrands().size() > 0) {
			sortModels = fillSortLetters(equipModels.getBrands());
			Collections.sort(sortModels, pinyinComparator);
			equipAdapter.fillData(sortModels);
		}
	}

	/**
	 * Builds one SortModel per brand, tagged with the uppercased first letter of the name's pinyin
	 * from CharacterParser. For example, pinyin "burton" gives "B", while pinyin starting with "3"
	 * gives "*".
	 */
	private List<SortModel> fillSortLetters(List<EquipModel.DataBean.BrandsBean> brands) {
		List<SortModel> sortModels = new ArrayList<>();
		for (int i = 0; i < brands.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(brands.get(i).getName());
			sortModel.setLogo(brands.get(i).getLogo());
			String pinyin = characterParser.getSelling(brands.get(i).getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// Names not starting with a Latin letter are grouped under "*"
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("*");
			}
			sortModels.add(sortModel);
		}
		return sortModels;
	}

	@Override
	public void noData() {
		// Unlike the offline panel, the empty-data panel hides the refresh button.
		if (this.mIsViewDestroyed) return;
		noLayout.setVisibility(View.VISIBLE);
		hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
		hintTextView.setText(R.string.no_data);
		refreshButton.setVisibility(View.GONE);
	}

	@Override
	public void showProgressBar() {
		// Null-checked because presenter callbacks may arrive after reset has cleared the injected
		// fields.
		if(progressBar!=null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgressBar() {
		if(progressBar!=null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void showToast(String content) {
		ToastUtils.show(this, content);
	}

	/**
	 * Removes the selected-brands header so only results are listed. A brand matches when its name
	 * contains the key or its pinyin starts with it, both case-sensitive: key "bu" matches a name
	 * whose pinyin is "burton". An empty key restores the full list.
	 */
	private void searchEquip(String searchKey) {
		List<SortModel> filterDateList = new ArrayList<>();
		equipList.removeHeaderView(selectedHeaderLayout);
		if (TextUtils.isEmpty(searchKey)) {
			filterDateList = sortModels;
		} else {
			filterDateList.clear();
			if (sortModels != null && sortModels.size() > 0) {
				for (SortModel equip : sortModels) {
					String name = equip.getName();
					if (name.indexOf(searchKey.toString()) != -1 || characterParser.getSelling(name).startsWith(searchKey.toString())) {
						filterDateList.add(equip);
					}
				}
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		if (equipAdapter != null) {
			equipAdapter.fillData(filterDateList);
		}
	}

	/**
	 * Runs after every edit of the search box: a blank key re-requests the list from the
	 * presenter, which brings the header back through showDataList, and any other key filters
	 * locally.
	 */
	TextWatcher searchKeyWatcher = new TextWatcher() {
		private CharSequence changedText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			changedText = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			searchKey = searchKeyEdit.getText().toString().trim();
			if (searchKey.equals("")) {
				presenter.getEquipList(equipId);
			} else {
				searchEquip(searchKey);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key clears the stored selection, as the on-screen back button does,
		// then default handling continues.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SaveModelToSP.clearSelectedEquip();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and nulls the injected view fields.
		ButterKnife.reset(this);
	}
}
