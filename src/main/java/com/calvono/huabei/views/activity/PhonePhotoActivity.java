/*
 * Lets the user pick photos from the phone and send them for upload, with a limit on how many can
 * be chosen at once. onCreate binds the views, registers with HermesEventBus and starts
 * GetPhonePhotoService. The photo list comes back as a PhonePhotoEveBus event and fills the grid.
 * Tapping a tile toggles it in selectedPhotos, up to MAX_UPLOAD_COUNT minus uploadedPhoneCount. On
 * confirm, "Apply" posts the selection back through ApplyUploadDataEveBus; other types save it and
 * start UploadPhotoService.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ApplyUploadDataEveBus;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PhonePhotoEveBus;
import com.calvono.huabei.model.UploadCountEveBus;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.service.GetPhonePhotoService;
import com.calvono.huabei.service.UploadPhotoService;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.PhonePhotoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PhonePhotoActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.left_back_button)
	ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text)
	TextView themeNameText;
	@InjectView(R.id.right_button)
	ImageButton rightButton;
	@InjectView(R.id.phone_photo_grid)
	GridView phonePhotoGrid;
	@InjectView(R.id.progress_bar)
	ProgressBar progressBar;
	@InjectView(R.id.upload_button)
	Button uploadButton;
	@InjectView(R.id.apply_computer_upload)
	Button applyComputerUpload;
	@InjectView(R.id.computer_upload)
	LinearLayout computerUpload;

	/**
	 * Intent extra keys read in initView. TAG_PHOTO_TYPE must be supplied, because photoType is
	 * compared with equals without a null check.
	 */
	public static final String TAG_PHOTO_WALL_ID = "PhonePhotoActivity.tag_photo_wall_id";
	public static final String TAG_PHOTO_TYPE = "PhonePhotoActivity.tag_photo_type";
	public static final String TAG_MATCH_COUNT = "PhonePhotoActivity.tag_match_count";
	public static final String TAG_ALLOW_COMPUTER = "PhonePhotoActivity.tag_allow_computer";

	/**
	 * The remaining quota is MAX_UPLOAD_COUNT - uploadedPhoneCount; for example, 20 - 5 leaves 15
	 * selectable photos.
	 */
	private static final int MAX_UPLOAD_COUNT = 20;
	/**
	 * Set from UploadCountEveBus, or forced to 18 in onStart when the type is "Apply".
	 */
	private int uploadedPhoneCount = 0;
	private String photoWallId;
	private String photoType;
	private int matchCount;
	private boolean allowComputer;
	private PhonePhotoAdapter adapter;
	/**
	 * Indexed by grid position in the item click handler, so it must hold the same list the
	 * adapter displays.
	 */
	private List<NativePhotoModel> photos;
	private List<NativePhotoModel> selectedPhotos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_photo);
		// Runs before initView, which reads the injected fields. Registration follows, before
		// initView starts the photo service, so the result event has a subscriber.
		ButterKnife.inject(this);
		HermesEventBus.getDefault().register(this);
		initView();
		setListeners();
	}

	private void initView() {
		Intent intent = getIntent();
		photoWallId = intent.getStringExtra(TAG_PHOTO_WALL_ID);
		photoType = intent.getStringExtra(TAG_PHOTO_TYPE);
		matchCount = intent.getIntExtra(TAG_MATCH_COUNT, 0);
		// Defaults to true, so the computer-upload button stays hidden unless the caller passes
		// false.
		allowComputer = intent.getBooleanExtra(TAG_ALLOW_COMPUTER, true);

		if (allowComputer)
			applyComputerUpload.setVisibility(View.GONE);
		else
			applyComputerUpload.setVisibility(View.VISIBLE);

		themeNameText.setText(R.string.phone_photo);
		rightButton.setImageResource(R.drawable.trail_help);
		// "Club" and "Yard" show the club rule dialog, "Apply" shows none, and any other type
		// shows the native rule dialog.
		if (photoType.equals("Club"))
			showClubUploadRule();
		else if (photoType.equals("Apply"))
			;
		else if (photoType.equals("Yard"))
			showClubUploadRule();
		else
			showNativeUploadRule();
		SaveModelToSP.saveUploadFromWhere(photoType);

		// Stays visible until the PhonePhotoEveBus handler hides it.
		progressBar.setVisibility(View.VISIBLE);
		GetPhonePhotoService.startRecommendService(this, photoType);
		adapter = new PhonePhotoAdapter(this, onItemClickListener);
		phonePhotoGrid.setAdapter(adapter);

		photos = new ArrayList<NativePhotoModel>();
		selectedPhotos = new ArrayList<NativePhotoModel>();
	}

	private void setListeners() {
		leftBackButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		applyComputerUpload.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the foreground. "Apply" overwrites any count set by
		// UploadCountEveBus and leaves 2 slots, so the label reads n/2; other types keep that count.
		if (photoType.equals("Apply")) {
			// leaves room for 2 photos out of MAX_UPLOAD_COUNT
			uploadedPhoneCount = 18;
			uploadButton.setText("上 传（" + String.valueOf(selectedPhotos.size())
					+ "/"
					+ String.valueOf(MAX_UPLOAD_COUNT - uploadedPhoneCount)
					+ "）");
		} else {
			uploadButton.setText("上 传（" + String.valueOf(selectedPhotos.size())
					+ "/"
					+ String.valueOf(MAX_UPLOAD_COUNT - uploadedPhoneCount)
					+ "）");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back_button:
			finish();
			break;
		case R.id.right_button:
			ToggleActivityUtils.toCommonWebviewActivity(this, 4);
			break;
		case R.id.apply_computer_upload:
			// Status -1 opens the computer upload screen, 0 shows a review toast, and 2 or 3 show
			// the canceled hint. Any other value does nothing.
			switch (LoginManager.getUserLogined(this).getUser_computer_upload_status()) {
			case -1:
				ToggleActivityUtils.toComputerPictureUploadActivity(this);
				break;
			case 0:
				ToastUtils.show(this, "您的权限正在审核中");
				break;
			case 2:
				showHintDialog(getResources().getString(
						R.string.upload_canceled_hint));
				break;
			case 3:
				showHintDialog(getResources().getString(
						R.string.upload_canceled_hint));
				break;
			default:
				break;
			}
			break;
		case R.id.upload_button:
			// With nothing selected, the tap is ignored.
			if (selectedPhotos.size() > 0)
				showUploadConfirm();
			break;
		}

	}

	private void showHintDialog(String content) {
		View uploadHintView = View.inflate(this,
				R.layout.know_dialog_hint_layout, null);
		// Every button click closes the dialog before the switch runs.
		ViewUtils.showKnowDiaog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closeKnowDiaog();
				switch (v.getId()) {
				case R.id.know_button:
					ViewUtils.closeKnowDiaog();
					break;

				default:
					break;
				}
			}
		}, PhonePhotoActivity.this, uploadHintView, content,
				getResources().getString(R.string.know));
	}

	/**
	 * Shown when connected but not on Wi-Fi. Choosing bt_ok saves the selection and starts the
	 * upload, the same as the Wi-Fi path in showUploadConfirm.
	 */
	private void showNetworkHint() {
		View uploadHintView = View.inflate(this,
				R.layout.custom_dialog_hint_layout, null);
		ViewUtils.showPromptDiaog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closePromptDiaog();
				switch (v.getId()) {
				case R.id.bt_ok:
					SaveModelToSP.saveUploadPhotoSpInfo(selectedPhotos);
					UploadPhotoService.startUploadPhotoService(PhonePhotoActivity.this);
					View showView = View.inflate(PhonePhotoActivity.this,
							R.layout.start_upload_hint_layout, null);
					ViewUtils
							.onlyShowPromptDiaog(PhonePhotoActivity.this, showView);
					break;
				default:
					break;
				}
			}
		}, PhonePhotoActivity.this, uploadHintView,
				getResources().getString(R.string.network_environment_hint),
				getResources().getString(R.string.cancel),
				getResources().getString(R.string.continue_upload));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PhonePhotoEveBus eveBus) {
		// The null check covers an event delivered after reset cleared the view fields.
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
		if (eveBus.datas != null && eveBus.datas.size() > 0) {
			// photos is replaced by the event's list, the same list given to the adapter, so click
			// positions stay aligned. On a null or empty list it keeps the empty list made in
			// initView.
			photos = eveBus.datas;
			adapter.fillData(eveBus.datas);
		} else
			ToastUtils.show(this, "没有找到符合要求的照片");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UploadCountEveBus eveBus) {
		// The label is rebuilt so its denominator shows the new remaining quota.
		uploadedPhoneCount = eveBus.model.getData()
				.getUpload_from_phone_count();
		if (uploadButton != null && selectedPhotos != null)
			uploadButton.setText("上 传（" + String.valueOf(selectedPhotos.size())
					+ "/"
					+ String.valueOf(MAX_UPLOAD_COUNT - uploadedPhoneCount)
					+ "）");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(FinishDyPublishEveBus eveBus) {
		if (eveBus.isFinish)
			finish();
	}
	
	@Subscribe
	public void onEvent(Boolean aBoolean){
		
	}

	PhonePhotoAdapter.OnItemClickClass onItemClickListener = new PhonePhotoAdapter.OnItemClickClass() {

		@Override
		public void OnItemClick(View v, int position, CheckBox checkBox) {
			ImageView phoneShadowImage = (ImageView) v
					.findViewById(R.id.shadow_image);
			NativePhotoModel photoModel = new NativePhotoModel();
			// The model is the instance held in photos, so its check status and the later remove
			// act on that same shared object.
			photoModel = photos.get(position);
			if (checkBox.isChecked()) {// 选中时再次点击则取消选取
				checkBox.setChecked(false);
				phoneShadowImage.setVisibility(View.GONE);
				photoModel.setCheckStatus(false);
				// The remove works because the same instance was added on selection.
				selectedPhotos.remove(photoModel);
				uploadButton.setText("上 传（"+String.valueOf(selectedPhotos.size()) + "/" +
						String.valueOf(MAX_UPLOAD_COUNT - uploadedPhoneCount) + "）");
			} else {
				// Blocks a new selection once the quota is used up. For example, with
				// uploadedPhoneCount 18 and two already selected, 2 >= 20 - 18, so a third tap is
				// refused.
				if (uploadedPhoneCount >= MAX_UPLOAD_COUNT ||
						selectedPhotos.size() >= MAX_UPLOAD_COUNT - uploadedPhoneCount) {
					if (photoType.equals("Apply"))
						ToastUtils.show(PhonePhotoActivity.this, "最多只可上传2张图片呦~");
					else
						ToastUtils.show(PhonePhotoActivity.this, "每次最多只可上传20张图片呦~");
					// Returns before the button styling below, which therefore keeps its current
					// look.
					checkBox.setClickable(false);
					return;
				}
				checkBox.setChecked(true);
				phoneShadowImage.setVisibility(View.VISIBLE);
				photoModel.setCheckStatus(true);
				// Each selected model carries the wall id and photo type that the upload will use.
				photoModel.setPhoto_wall_uuid(photoWallId);
				photoModel.setPhoto_type(photoType);
				selectedPhotos.add(photoModel);
				uploadButton.setText("上 传（"+String.valueOf(selectedPhotos.size()) + "/" +
						String.valueOf(MAX_UPLOAD_COUNT - uploadedPhoneCount) + "）");
			}
			// The button is highlighted when anything is selected and dimmed when the selection is
			// empty.
			if (selectedPhotos.size() > 0) {
				uploadButton.setBackground(getResources().getDrawable(
						R.drawable.upload_after_shape));
				uploadButton.setTextColor(getResources()
						.getColor(R.color.white));
			} else {
				uploadButton.setBackground(getResources().getDrawable(
						R.drawable.upload_before_shape));
				uploadButton.setTextColor(getResources().getColor(
						R.color.color_000000));
			}
		}
	};

	private void showNativeUploadRule() {
		View promptView = View.inflate(this,
				R.layout.native_upload_rule_hint_layout, null);
		// Any click closes the rule dialog.
		ViewUtils.showSpecialPromptDiaog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closePromptDiaog();
			}
		}, this, promptView);
	}

	private void showClubUploadRule() {
		View promptView = View.inflate(this,
				R.layout.club_upload_rule_hint_layout, null);
		ViewUtils.showSpecialPromptDiaog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closePromptDiaog();
			}
		}, this, promptView);
	}

	private void showUploadConfirm() {

		View uploadHintView = View.inflate(this,
				R.layout.custom_dialog_hint_layout, null);
		ViewUtils.showPromptDiaog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closePromptDiaog();
				switch (v.getId()) {
				case R.id.bt_ok:
					// "Apply" hands the selection to subscribers and finishes without any network
					// check.
					if (photoType.equals("Apply")) {
						HermesEventBus
								.getDefault()
								.post(new ApplyUploadDataEveBus(selectedPhotos));
						finish();
					} else if (NetWorkUtils.isNetworkConnected()) {
						if (NetWorkUtils.isWifiConnected()) {
							SaveModelToSP
									.saveUploadPhotoSpInfo(selectedPhotos);

							UploadPhotoService
									.startUploadPhotoService(PhonePhotoActivity.this);
							View showView = View.inflate(
									PhonePhotoActivity.this,
									R.layout.start_upload_hint_layout, null);
							ViewUtils.onlyShowPromptDiaog(
									PhonePhotoActivity.this, showView);
						} else {
							showNetworkHint();
						}
					} else {
						ToastUtils.show(PhonePhotoActivity.this,
								R.string.no_network_hint);
					}
					break;
				default:
					break;
				}
			}
		}, PhonePhotoActivity.this, uploadHintView,
				getResources().getString(R.string.is_upload_photo_hint),
				getResources().getString(R.string.cancel),
				getResources().getString(R.string.ok));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are cleared before unregistering, which is why the event handlers null-check
		// views.
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}
}
