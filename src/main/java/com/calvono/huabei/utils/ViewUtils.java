/*
 * Static Android UI helpers used across the app: view lookup and layout-parameter casts, layout
 * inflation, text and visibility setters, pull-to-refresh mode changes with a no-data footer, a
 * family of dialogs, soft-keyboard control, video thumbnail capture, bitmap scaling, screen size
 * and measurement. The dialog methods share three static fields: each show method records its
 * activity in currentActivity and stores the new Dialog in either promptDialog or knowDialog.
 * closePromptDiaog and closeKnowDiaog then cancel only the dialog most recently stored in the
 * matching field. A close call must come after the show it targets, and a second show of the same
 * kind replaces the stored reference.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * view工具
 */
public class ViewUtils {
	
	/**
	 * Latest dialog created by showPromptDiaog, showThreeDiaog, showSpecialPromptDiaog,
	 * showSpecialDiaog, onlyShowPromptDiaog, transcodingDiaog, exchangePhotoDiaog, buyPhotoDiaog
	 * or consultationPayDialog. Only closePromptDiaog cancels it.
	 */
	private static Dialog promptDialog;
	/**
	 * Latest dialog created by showTextDiaog, showImageDiaog or showKnowDiaog. Only closeKnowDiaog
	 * cancels it.
	 */
	private static Dialog knowDialog;
	/**
	 * Activity passed to the most recent show call of either dialog kind. Both close methods check
	 * that this activity is not finishing before they cancel.
	 */
	private static Activity currentActivity;

	/**
	 * 根据id找view
	 * @param parentView  父view
	 * @param id  view的id值
	 * @param <T> 任意view
	 */
	public static <T extends View> T find(View parentView, int id) {
		// The cast is unchecked, so a wrong T fails with ClassCastException where the caller
		// assigns the result, not here. An id that is not in the subtree gives null.
		return (T) parentView.findViewById(id);
	}

	/**
	 * 根据id找view
	 * @param activity  页面
	 * @param id    view的id值
	 */
	public static <T extends View> T find(Activity activity, int id) {
		// Searches the activity's content hierarchy. It gives null before setContentView or when
		// the id is absent, and the cast is unchecked as in the View overload.
		return (T) activity.findViewById(id);
	}
	
	/**
	 * Returns the params the parent assigned, cast to whatever type the caller expects. A view
	 * that has never been given params yields null.
	 */
	public static <T extends ViewGroup.LayoutParams> T getParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return (T) params;
    }
	
	/**
	 * Views whose params are not MarginLayoutParams are left unchanged, with no error.
	 * requestLayout makes the new pixel margins take effect on the next layout pass.
	 */
	public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        	ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        	marginLayoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
	
	/**
	 * Works for any parent whose params extend MarginLayoutParams, which includes the frame,
	 * relative and linear variants below. Other parents throw ClassCastException.
	 */
	public static ViewGroup.MarginLayoutParams getMarginParams(View view) {
		return (ViewGroup.MarginLayoutParams) getParams(view);
	}
	
	/**
	 * This and the next two casts succeed only when the view's parent is of that layout type, for
	 * example getLinearParams for a child of a LinearLayout. Otherwise they throw
	 * ClassCastException.
	 */
	public static FrameLayout.LayoutParams getFrameParams(View view) {
		return (FrameLayout.LayoutParams) getParams(view);
	}
	
	public static RelativeLayout.LayoutParams getRelativeParams(View view) {
		return (RelativeLayout.LayoutParams) getParams(view);
	}
	
	public static LinearLayout.LayoutParams getLinearParams(View view) {
		return (LinearLayout.LayoutParams) getParams(view);
	}

    /**
     * No root is given, so the layout's own layout_* attributes are not turned into LayoutParams.
     * The returned view is detached and has no params until it is added to a parent.
     */
    public static<T extends View> T inflate(Context context, int layoutResource) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (T) inflater.inflate(layoutResource, null, false);
    }

    /**
     * 根据布局id获得view，不附加到父view
     * @param parentView  父view
     * @param layoutResource 布局的id值
     * @param <T> 任意view
     */
	public static<T extends View> T inflate(View parentView, int layoutResource) {
		// With a parent but no attach, the parent only supplies LayoutParams for the root's
		// layout_* attributes. The inflated root is returned and is not added.
		return inflateView(parentView, layoutResource, false);
	}

    /**
     * 根据布局id获得view，并附加到父view
     * @param parentView  父view
     * @param layoutResource  布局的id值
     * @param <T>         任意view
     */
	public static<T extends View> T inflateAndAttach(View parentView, int layoutResource) {
		// With attachToRoot true, LayoutInflater returns the parent itself rather than the
		// inflated layout. T therefore describes parentView, not the new content.
		return inflateView(parentView, layoutResource, true);
	}

    /**
     * 根据布局id获得view
     * @param parentView  父view
     * @param layoutResource  布局的id值
     * @param attachToRoot  是否附加到父view
     * @param <T>  任意view
     */
    private static <T extends View> T inflateView(View parentView, int layoutResource, boolean attachToRoot) {
		// Checked first because the context comes from the parent. A parent that is not a
		// ViewGroup fails in the cast below with ClassCastException.
		if (parentView == null) {
			throw new NullPointerException("Root view cannot be null");
		}
		LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
		return (T) inflater.inflate(layoutResource, (ViewGroup) parentView, attachToRoot);
	}

    /**
     * 数据和控件之间的绑定关系
     * @param tv   角色为TextView  加入到此TextView控件中
     * @param msg  要显示的字符串
     */
	public static void showTextInTV(TextView tv,String msg) {
        // A null TextView is ignored. A message that StringUtils.isBlank accepts is replaced with
        // the empty string before setText.
        if (tv != null) {
			if (StringUtils.isBlank(msg)) {
				msg = "";
			}
			tv.setText(msg);
		}
	}

    /**
     * 控件visible/gone转换
     * @param view                  角色为View，控件
     * @param isShowView            true为显示可见；false为隐藏
     */
    public static void showOrHide(View view,boolean isShowView) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        if (view != null) {
        	if (isShowView) {
				view.setVisibility(View.VISIBLE);
			}else {
				view.setVisibility(View.GONE);
			}
		}
    }

    /**
     * 设置页面列表在下拉刷新和无数据时的变化
     * @param context       角色为Activity
     * @param dataListView  角色为PullToRefreshListView，数据列表
     * @param footerView    ListView的脚部
     */
	public static View changeRefreshModeList(Activity context, PullToRefreshListView dataListView, View footerView){
    	// When no footer is passed, the no_data layout is inflated fresh. Callers keep the
    	// returned view and pass it back on later calls and to hideListFooter, so the same footer
    	// is reused and can be removed.
    	if (footerView == null) {
    		footerView = context.getLayoutInflater().inflate(R.layout.no_data, null);
		}
        TextView noDataTextView = (TextView) footerView.findViewById(R.id.tv_no_data);
        // Mode mapping: BOTH becomes PULL_FROM_START, which turns off pulling from the end;
        // PULL_FROM_START is kept; any other mode, such as PULL_FROM_END, becomes DISABLED.
        if (dataListView.getMode() == PullToRefreshBase.Mode.BOTH) {
        	dataListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  
		}else {  
        	if (dataListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
	            dataListView.setMode(PullToRefreshBase.Mode.DISABLED);
			}  
		}
        // Below 2 footers, one other footer can coexist with the no-data footer. A repeat call
        // then finds 2 and adds nothing; a footer passed back in is removed before it is added, so
        // it is never listed twice. The footer is not selectable.
        if (dataListView.getRefreshableView().getFooterViewsCount() < 2) {
        	dataListView.getRefreshableView().removeFooterView(footerView);
        	dataListView.getRefreshableView().addFooterView(footerView,null,false);
		}
        return footerView;
    }
    
    public static void hideListFooter(PullToRefreshListView dataListView,View footerView){
    	// Removes only the given footer, and only when the list has at least one footer. Any other
    	// footers stay in place.
    	if (dataListView.getRefreshableView().getFooterViewsCount() != 0) {
    		 dataListView.getRefreshableView().removeFooterView(footerView);
		}
    }
    
    /**
     * 设置网格列表的刷新模式
     * @param context
     * @param dataGridView
     * @param myFooterView
     */
    public static void changeRefreshModeGrid(Activity context, PullToRefreshGridView dataGridView, View myFooterView){
    	View footerView;
    	if (myFooterView == null) {
    		// A footer is resolved here as in the list version, but it is not attached to the
    		// grid.
    		footerView = context.getLayoutInflater().inflate(R.layout.no_data, null);
		}else {
			footerView = myFooterView;
		}
    	TextView noDataTextView = (TextView) footerView.findViewById(R.id.tv_no_data);
    	// Same mode mapping as changeRefreshModeList: BOTH becomes PULL_FROM_START,
    	// PULL_FROM_START is kept, and anything else becomes DISABLED.
    	if (dataGridView.getMode() == PullToRefreshBase.Mode.BOTH) {
    		dataGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  
    	}else {  
    		if (dataGridView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
    			dataGridView.setMode(PullToRefreshBase.Mode.DISABLED);
    		}  
    	}
    }

    /**
     * 设置成透明背景
     * @param activity
     * @param alpha  0-1
     */
	public static void backgroundAlpha(Activity activity,float alpha){
		// Changes the whole window's alpha, not a separate dim layer. The value persists until
		// this method is called again, for example with 1.0f to restore full opacity.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha; //0.0-1.0 此值越小背景越透明
		activity.getWindow().setAttributes(lp);
	}

    /**
     * 提示信息对话框
     * @param activity
     * @param contentView
     * @param title
     * @param message
     */
    public static void showTextDiaog(Activity activity,View contentView,String title,String message) {
    	// With a null activity or content view nothing is shown and the static fields keep their
    	// earlier values.
    	if (activity != null && contentView != null) {
			currentActivity = activity;
			TextView titleDiaog = (TextView) contentView.findViewById(R.id.title_text);
			TextView messageDiaog = (TextView) contentView.findViewById(R.id.content_text);
			if (titleDiaog != null) {
				titleDiaog.setText(title);
			}
			if (messageDiaog != null) {
				messageDiaog.setText(message);
			}
			String title_null = "";
			// title must be non-null here. An empty title hides the title view, so only the
			// message shows.
			if (title.equals(title_null)) {
				titleDiaog.setVisibility(View.GONE);
			}
			knowDialog = new Dialog(activity,R.style.custom_window_dialog);
			// contentView must not already have a parent, so the same view cannot be passed again
			// while an earlier dialog still holds it.
			knowDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Unlike most dialogs here, this one closes on an outside touch or the back key as
			// well as through closeKnowDiaog.
			knowDialog.setCanceledOnTouchOutside(true);
			knowDialog.setCancelable(true);
			knowDialog.show();
		}
	}

    /**
     * 展示图片Dialog
     * @param listener 角色为View.OnClickListener
     * @param activity 创建Dialog的窗口
     * @param contentView 显示的View
     * @param url         请求路径
     */
    public static void showImageDiaog(View.OnClickListener listener,Activity activity,View contentView,String url) {
    	if (activity != null && contentView != null) {
			currentActivity = activity;
			// The listener goes on the image itself, so a tap on the picture reaches the caller's
			// handler.
			ImageView imageView = (ImageView) contentView.findViewById(R.id.only_image);
			if (imageView != null) {
				imageView.setOnClickListener(listener);
			}
			// A non-null url is loaded through ImageUtils with default_logo as the fallback
			// drawable. A null url shows default_logo directly.
			if (url != null) {
				ImageUtils.showNetworkImg(activity, imageView, url,
                        R.drawable.default_logo);
			}else {
				if (imageView != null) {
					imageView.setImageResource(R.drawable.default_logo);
				}
			}
			knowDialog = new Dialog(activity,R.style.only_image_window_dialog);
			knowDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Neither an outside touch nor the back key closes this dialog. It stays open until
			// closeKnowDiaog is called, for example from the listener.
			knowDialog.setCanceledOnTouchOutside(false);
			knowDialog.setCancelable(false);
			knowDialog.show();
		 }
	    }

    /**
     * 提示对话框
     * @param listener 角色为View.OnClickListener
     * @param activity 创建Dialog的窗口
     * @param contentView 显示的View
     * @param msg
     * @param leftBtnTxt  取消按钮的文字
     * @param rightBtnTxt  确认按钮的文字
     */
	public static void showPromptDiaog(View.OnClickListener listener,Activity activity,View contentView,String msg,String leftBtnTxt,String rightBtnTxt){
		// Both buttons share one listener, so the listener receives the clicked View and must tell
		// bt_ok and bt_cancle apart.
		if (activity != null && contentView != null) {
			currentActivity = activity;
			TextView promptTV = (TextView) contentView.findViewById(R.id.tv_prompt_content);
			Button oKBtn = (Button) contentView.findViewById(R.id.bt_ok);
			Button cancleBtn = (Button) contentView.findViewById(R.id.bt_cancle);
			
			if (promptTV != null) {
				promptTV.setText(msg);
			}
			// rightBtnTxt labels the OK button and leftBtnTxt the cancel button, matching their
			// left and right placement in the layout.
			if (oKBtn != null) {
				 oKBtn.setText(rightBtnTxt);
				 oKBtn.setOnClickListener(listener);
			}
			if (cancleBtn != null) {
				 cancleBtn.setText(leftBtnTxt);
				 cancleBtn.setOnClickListener(listener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Cancelable is left at the Dialog default, so the back key still closes this dialog
			// while an outside touch does not.
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.show();
		}
	}

    /**
     * 提示框，有两个确认按钮和一个取消按钮
     * @param listener              角色为View.OnClickListener
     * @param activity              创建Dialog的窗口
     * @param contentView           显示的View
     * @param msg                   提示内容，角色为String
     * @param leftBtnTxt            取消按钮的文字
     * @param leftMidBtnTxt         第一个确认按钮的文字
     * @param rightMidBtnTxt        第二个确认按钮的文字
     */
	public static void showThreeDiaog(View.OnClickListener listener,Activity activity,View contentView,String msg,String leftBtnTxt,String leftMidBtnTxt,String rightMidBtnTxt){
		// Text mapping: leftBtnTxt goes to bt_cancle, leftMidBtnTxt to bt_ok_one and
		// rightMidBtnTxt to bt_ok_two. All three buttons report to the same listener.
		if (activity != null && contentView != null) {
			currentActivity = activity;
			TextView promptTV = (TextView) contentView.findViewById(R.id.tv_prompt_content);
			Button oKMidOneBtn = (Button) contentView.findViewById(R.id.bt_ok_one);
			Button oKMidTwoBtn = (Button) contentView.findViewById(R.id.bt_ok_two);
			Button cancleBtn = (Button) contentView.findViewById(R.id.bt_cancle);

			if (promptTV != null) {
				promptTV.setText(msg);
			}

			if (oKMidOneBtn != null) {
				 oKMidOneBtn.setText(leftMidBtnTxt);
				 oKMidOneBtn.setOnClickListener(listener);
			}

			if (oKMidTwoBtn != null) {
				 oKMidTwoBtn.setText(rightMidBtnTxt);
				 oKMidTwoBtn.setOnClickListener(listener);
			}

			if (cancleBtn != null) {
				 cancleBtn.setText(leftBtnTxt);
				 cancleBtn.setOnClickListener(listener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.show();
		}
	}

    /**
     * 知道了对话框
     * @param listener            角色为View.OnClickListener
     * @param activity            创建Dialog的窗口
     * @param contentView         显示的View
     * @param hintTextContants    提示内容
     * @param okContants          按钮的文字
     */
	public static void showKnowDiaog(View.OnClickListener listener,Activity activity,View contentView,String hintTextContants,String okContants){
		// Stored in knowDialog, so closeKnowDiaog, not closePromptDiaog, is the call that closes
		// it.
		if (activity != null && contentView != null) {
			currentActivity = activity;
			TextView hintText = (TextView) contentView.findViewById(R.id.hint_text);
			Button knowButton = (Button) contentView.findViewById(R.id.know_button);
			if (hintText != null) {
				hintText.setText(hintTextContants);
			}
			if (knowButton != null) {
				 knowButton.setText(okContants);
				 knowButton.setOnClickListener(listener);
			}
			knowDialog = new Dialog(activity, R.style.custom_window_dialog);
			knowDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			knowDialog.setCanceledOnTouchOutside(false);
			knowDialog.setCancelable(false);
			knowDialog.show();
		}
	}

    /**
     * 消息提示（仅仅只有一个确定按钮）
     * @param listener          角色为View.OnClickListener
     * @param activity          创建Dialog的窗口
     * @param contentView       显示的View
     */
	public static void showSpecialPromptDiaog(View.OnClickListener listener,Activity activity,View contentView){
		if (activity != null && contentView != null) {
			currentActivity = activity;
			// The layout supplies its own text. Only the ok_button click is wired, and the dialog
			// cannot be dismissed by the back key or an outside touch.
			Button knowButton = (Button) contentView.findViewById(R.id.ok_button);
			if (knowButton != null) {
				 knowButton.setOnClickListener(listener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.setCancelable(false);
			promptDialog.show();
		}
	}

    /**
     * 展示照片数量对话框
     * @param listener
     * @param activity
     * @param contentView
     * @param photoCount     角色为int
     */
	public static void showSpecialDiaog(View.OnClickListener listener,Activity activity,View contentView,int photoCount){
		if (activity != null && contentView != null) {
			currentActivity = activity;
			Button knowButton = (Button) contentView.findViewById(R.id.ok_button);
			TextView photoText = (TextView) contentView.findViewById(R.id.photo_count_text);
			if (photoText != null) {
				// The count is put in front of a fixed suffix, so a photoCount of 5 yields
				// "5张30天内拍摄的参赛".
				photoText.setText(String.valueOf(photoCount) + "张30天内拍摄的参赛");
			}
			if (knowButton != null) {
				 knowButton.setOnClickListener(listener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.setCancelable(false);
			promptDialog.show();
		}
	}

    /**
     * 显示上传提示对话框，3秒后关闭并跳转到上传进度页面
     * @param activity  创建Dialog的窗口，角色为Activity
     * @param contentView 显示的View，角色为View
     */
	public static void onlyShowPromptDiaog(Activity activity,View contentView){
		if (activity != null && contentView != null) {
			currentActivity = activity;
			ImageView gifImageView = (ImageView) contentView.findViewById(R.id.upload_gif_image);
			// Glide plays the bundled GIF resource. DiskCacheStrategy.SOURCE caches the original
			// resource data rather than transformed frames.
			Glide.with(activity)
					.load(Integer.valueOf(R.drawable.upload_hint))
					.asGif()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(gifImageView);
			if (gifImageView != null) {
				// After 3000 ms the runnable closes the prompt, opens the upload progress screen
				// and finishes this activity. closePromptDiaog must run before finish, because it
				// skips cancel once currentActivity is finishing.
				gifImageView.postDelayed(new Runnable() {
					@Override
					public void run() {
						closePromptDiaog();
						ToggleActivityUtils.toUploadProgressActivity(activity);
						activity.finish();
					}
				}, 3000);
			}

			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.show();
		}
	}

    /**
     * 转码对话框
     * @param activity           当前页面Activity
     * @param contentView        转码对话框
     * @param hintTextContants   提示内容
     */
	public static void transcodingDiaog(Activity activity,View contentView,String hintTextContants) {
		if (activity != null && contentView != null) {
			currentActivity = activity;
			// hintText is used without a null check, so the layout must contain hint_text. The
			// dialog cannot be cancelled by the user and stays until closePromptDiaog.
			TextView hintText = (TextView) contentView.findViewById(R.id.hint_text);
			hintText.setText(hintTextContants);
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
		    promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.setCancelable(false);
			promptDialog.show();
		}
	}

    /**
     * 兑换照片对话框
     * @param listener            角色为View.OnClickListener
     * @param checkedListener     角色为CompoundButton.OnCheckedChangeListener
     * @param activity
     * @param contentView
     * @param needScore           需要的点数
     */
	public static void exchangePhotoDiaog(View.OnClickListener listener, CompoundButton.OnCheckedChangeListener checkedListener, Activity activity, View contentView, int needScore){
    	if (activity != null && contentView != null) {
			currentActivity = activity;
			Button okButton = (Button) contentView.findViewById(R.id.bt_ok);
			Button cancelButton = (Button) contentView.findViewById(R.id.bt_cancle);
			TextView needMoneyTxt = (TextView) contentView.findViewById(R.id.money_text);
			CheckBox agreeCheckBox = (CheckBox) contentView.findViewById(R.id.agree_box);
			TextView protocolTxt = (TextView) contentView.findViewById(R.id.protocol_text);
			// needScore is shown as a plain number, with no unit conversion.
			if (needMoneyTxt != null) {
				needMoneyTxt.setText(String.valueOf(needScore));
			}
			if (protocolTxt != null) {
				// Html.fromHtml turns the u tag into an underline span, so the protocol label
				// looks like a link. Its click goes to the same listener as the buttons.
				protocolTxt.setText(Html.fromHtml("<u>照片下载使用协议</u>"));
				protocolTxt.setOnClickListener(listener);
			}
			if (okButton != null) {
				 okButton.setOnClickListener(listener);
			}
			if (cancelButton != null) {
				 cancelButton.setOnClickListener(listener);
			}
			// The agree check box reports to its own checked-change listener, separate from the
			// click listener.
			if (agreeCheckBox != null) {
				 agreeCheckBox.setOnCheckedChangeListener(checkedListener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.setCancelable(false);
			promptDialog.show();
		}
    }

    /**
     * 购买照片对话框
     * @param listener          角色为View.OnClickListener
     * @param checkedListener   角色为OnCheckedChangeListener
     * @param activity          当前页面的Activity
     * @param contentView       该对话框
     * @param needMoney         角色为int，需要的金额
     */
	public static void buyPhotoDiaog(View.OnClickListener listener, CompoundButton.OnCheckedChangeListener checkedListener, Activity activity, View contentView, int needMoney){
    	if (activity != null && contentView != null) {
			currentActivity = activity;
			Button okButton = (Button) contentView.findViewById(R.id.bt_ok);
			Button cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);
			TextView needMoneyTxt = (TextView) contentView.findViewById(R.id.need_money_text);
			CheckBox agreeCheckBox = (CheckBox) contentView.findViewById(R.id.agree_box);
			TextView protocolTxt = (TextView) contentView.findViewById(R.id.protocol_text);
			RelativeLayout weixinLayout = (RelativeLayout) contentView.findViewById(R.id.weixin_pay_layout);
			RelativeLayout aliPayLayout = (RelativeLayout) contentView.findViewById(R.id.ali_pay_layout);
			float needPrice = 0;    //需要金额  单位 元
			// needMoney is treated as hundredths of a yuan. For example, 250 gives 2.5 and the
			// text reads "需要支付 2.5 元". Zero skips the division and shows 0.0.
			if (needMoney != 0) {
				needPrice = needMoney / 100.0f;
			}
			if (needMoneyTxt != null) {
				needMoneyTxt.setText("积分不足？需要支付 "+needPrice+" 元便可下载");
			}
			if (protocolTxt != null) {
				protocolTxt.setText(Html.fromHtml("<u>照片下载使用协议</u>"));
				protocolTxt.setOnClickListener(listener);
			}
			if (okButton != null) {
				 okButton.setOnClickListener(listener);
			}
			if (cancelButton != null) {
				 cancelButton.setOnClickListener(listener);
			}
			if (agreeCheckBox != null) {
				 agreeCheckBox.setOnCheckedChangeListener(checkedListener);
			}
			// The two payment rows are clickable and share the listener with the buttons, so the
			// listener must tell all of these views apart.
			if (weixinLayout != null) {
				weixinLayout.setOnClickListener(listener);
			}
			if (aliPayLayout != null) {
				aliPayLayout.setOnClickListener(listener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.setCancelable(false);
			promptDialog.show();
		}
    }

    /**
     * 咨询费相关对话框
     * @param listener          角色为View.OnClickListener
     * @param checkedListener   角色为OnCheckedChangeListener
     * @param activity          当前页面的Activity
     * @param contentView       该对话框
     * @param needMoney         角色为int，需要的金额
     */
	public static void consultationPayDialog(View.OnClickListener listener, CompoundButton.OnCheckedChangeListener checkedListener, Activity activity, View contentView, int needMoney){
		if (activity != null && contentView != null) {
			currentActivity = activity;
			Button okButton = (Button) contentView.findViewById(R.id.bt_ok);
			Button cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);
			TextView needMoneyTxt = (TextView) contentView.findViewById(R.id.need_money_text);
			CheckBox agreeCheckBox = (CheckBox) contentView.findViewById(R.id.agree_box);
			TextView protocolTxt = (TextView) contentView.findViewById(R.id.protocol_text);
			LinearLayout agreeLayout = (LinearLayout) contentView.findViewById(R.id.agree_layout);
			RelativeLayout weixinLayout = (RelativeLayout) contentView.findViewById(R.id.weixin_pay_layout);
			RelativeLayout aliPayLayout = (RelativeLayout) contentView.findViewById(R.id.ali_pay_layout);
			// agreeLayout is hidden without a null check, so the layout must contain agree_layout.
			// Its check box still gets the listener even though it is not visible.
			agreeLayout.setVisibility(View.GONE);
			// Unlike buyPhotoDiaog, needMoney is shown as given, without dividing by 100. A value
			// of 250 shows as "250".
			if (needMoneyTxt != null) {
				needMoneyTxt.setText("积分不足,需要支付 "+needMoney+" 元进行求教");
			}
			if (protocolTxt != null) {
				protocolTxt.setText(Html.fromHtml("<u>照片下载使用协议</u>"));
				protocolTxt.setOnClickListener(listener);
			}
			if (okButton != null) {
				okButton.setOnClickListener(listener);
			}
			if (cancelButton != null) {
				cancelButton.setOnClickListener(listener);
			}
			if (agreeCheckBox != null) {
				agreeCheckBox.setOnCheckedChangeListener(checkedListener);
			}
			if (weixinLayout != null) {
				weixinLayout.setOnClickListener(listener);
			}
			if (aliPayLayout != null) {
				aliPayLayout.setOnClickListener(listener);
			}
			promptDialog = new Dialog(activity, R.style.custom_window_dialog);
			promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.setCancelable(false);
			promptDialog.show();
		}
	}

    /**
     * 只设置提示对话框的内容和按钮，不创建Dialog
     * @param listener      角色为View.OnClickListener，具体的对话框的动作
     * @param contentView   该Dialog窗口的具体view
     * @param msg           提示内容
     * @param leftBtnTxt    左边按钮
     * @param rightBtnTxt   右边按钮
     */
	public static void showOtherDiaog(View.OnClickListener listener,View contentView,String msg,String leftBtnTxt,String rightBtnTxt){
		// Only fills an existing view with text and listeners. No dialog is created and the static
		// fields are untouched, so the caller decides how the view is displayed.
		if (contentView != null) {
			TextView promptTV = (TextView) contentView.findViewById(R.id.tv_prompt_content);
			Button oKBtn = (Button) contentView.findViewById(R.id.bt_ok);
			Button cancleBtn = (Button) contentView.findViewById(R.id.bt_cancle);
			if (promptTV != null) {
				promptTV.setText(msg);
			}
			if (oKBtn != null) {
				 oKBtn.setText(rightBtnTxt);
				 oKBtn.setOnClickListener(listener);
			}
			if (cancleBtn != null) {
				 cancleBtn.setText(leftBtnTxt);
				 cancleBtn.setOnClickListener(listener);
			}
		
		}	
	}

    /**
     * 取消某个对话框
     */
	public static void closePromptDiaog(){
		
		// Acts only on the most recently stored promptDialog, and only while it is showing.
		// Repeated calls are harmless.
		if (promptDialog != null && promptDialog.isShowing()) {
			
			// currentActivity reflects the last show call of either kind, which can differ from
			// the activity that owns this dialog. cancel also dismisses and fires any cancel
			// listener.
			if (currentActivity != null && !currentActivity.isFinishing()) {
				promptDialog.cancel();
		    }
			
		}
	}

    /**
     * 关闭“知道了”对话框
     */
	public static void closeKnowDiaog(){
		// Same rule as closePromptDiaog, applied to the last stored knowDialog.
		if (knowDialog != null && knowDialog.isShowing()) {
			if (currentActivity != null && !currentActivity.isFinishing()) {
				knowDialog.cancel();
		    }
		}
	}

    /**
     * 隐藏当前焦点view的软键盘
     * @param activity
     */
	public static void hideIMEInThisActivity(Activity activity){
  		// Flag 0 hides the keyboard even when showIMEInThisActivity opened it with SHOW_FORCED,
  		// as the two-argument overload does.
  		if (activity.getCurrentFocus() == null) {
  			// Without a focused view there is no window token to pass, so a warning is logged and
  			// the keyboard is left as it is.
  			LogCus.w("hide没找到焦点view");
		}else {
			((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
  	}

    /**
     * 这个方法是要的软键盘隐藏掉
     * @param activity  当前activity
     * @param editText  编辑框
     */
	public static void hideIMEInThisActivity(Activity activity,EditText editText){
  		// Focus is checked on the activity but the token comes from editText. If the activity has
  		// no focused view, the keyboard is not hidden even when editText is valid.
  		if (activity.getCurrentFocus() == null) {
  			LogCus.w("hide没找到焦点view");
		}else {
			((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
  	}

    /**
     * 主要是设置EditText能输入就行了
     * @param activity
     * @param editText
     */
	public static void showIMEInThisActivity(Activity activity,EditText editText){
		// The view is made focusable first, because requestFocus fails on a view that is not
		// focusable. showSoftInput acts on the focused view, so this order matters.
		editText.setFocusable(true);
		editText.requestFocus();
  		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  		inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
  	}


	/**
	 * Like showIMEInThisActivity, the field takes focus before the keyboard is requested. The
	 * scroll view then moves to y = 300 px.
	 */
	public static void showIMEInThisActivity2(Activity activity, EditText editText, PullToRefreshScrollView pullToRefreshScrollView){
		editText.setFocusable(true);
		editText.requestFocus();
  		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  		inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, 300);
  	}

    /**
     * 取视频第1秒的画面保存在默认路径中
     * @param activity   当前页面
     * @param videoPath  视频的路径
     * @return   图片的路径
     */
		public static String getBitmapsFromVideo(Activity activity,String videoPath) {
		
				// The frame is taken at 1000000 µs, which is 1 s. OPTION_CLOSEST_SYNC picks the
				// nearest sync frame, which may sit before or after that point.
				MediaMetadataRetriever retriever=new MediaMetadataRetriever();
		
				Bitmap fram;
				try {
				// An unreadable path makes setDataSource throw here, outside any catch, so the
				// exception reaches the caller.
				retriever.setDataSource(videoPath);
		
				// getFrameAtTime can return null when no frame is found. compress then throws
				// inside the try below, which prints the trace and returns null.
				fram=retriever.getFrameAtTime(1000000,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
				} finally {
					try {
						// release runs in finally so the retriever's native resources are freed on
						// both paths. An error from release itself is only printed.
						retriever.release();
					} catch (Exception releaseException) {
						releaseException.printStackTrace();
					}
				}
		
				// 保存图片
		
			    String savePath = HBCache.getHBCacheDirThisType(HBCache.DirType.VIDEOPICCUT) 
					+ File.separator + (new Date().getTime()) + ".jpg";
			    // On any failure the trace is printed, the stream is closed and null is returned.
			    FileOutputStream fos = null;
			    try {
					fos = new FileOutputStream( savePath);
		
					// JPEG quality 80 on the 0 to 100 scale. The stream is closed right after on
					// success.
					fram.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		
					fos.close();
			    } catch (Exception e){
			        e.printStackTrace();
			        if (fos != null) {
			            try {
			                fos.close();
			            } catch (Exception closeException) {
			                closeException.printStackTrace();
			            }
			        }
			        return null;
			    }
			    // Runs only after a successful write, so the saved frame is registered through
			    // PhotoUtil before its path is returned.
			    PhotoUtil.fileScan(activity, savePath);
			    return savePath;
	}

    /**
     * 将照片文件缩放成不同的尺寸
     * @param bitmap    图片文件
     * @param w
     * @param h
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h){
		
		// The two scale factors are independent, so the aspect ratio changes unless w and h match
		// it. For example, 400x200 scaled to 100x100 uses 0.25 and 0.5. Filtering is on, and the
		// source bitmap is not recycled.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,matrix, true);
		return newBitmap;
	}

	/**
	 * 获取设备的宽度
	 */
	public static final int getWindowsWidth(Activity activity){
		// getMetrics reports the display in its current orientation, so width and height swap when
		// the device rotates.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int windowsWidth = displayMetrics.widthPixels;
		return windowsWidth;
	}
	
	/**
	 * 获取设备的高度
	 */
	public static final int getWindowsHeight(Activity activity){
		// Same measurement as getWindowsWidth, reading heightPixels instead.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int windowsHeight = displayMetrics.heightPixels;
		return windowsHeight;
	}

	/**
	 * 获取布局或者控件的大小
	 * @param measureSpec 标识作用在View上面的约束
	 * @param isWidth     是否是宽度
	 * @param contentView 内容视图
	 * @param parentView  父视图
	 */
	public static int getMeasuredSize(int measureSpec, boolean isWidth, View contentView, View parentView) {
        // EXACTLY returns the spec size, and a null contentView gives 0. Otherwise the result is
        // the content's current size plus the parent's padding on that axis. Example: padding
        // 10+10 and width 300 give 320; under AT_MOST with size 250 it is capped to 250, while
        // UNSPECIFIED is not capped.
        final int specMode = View.MeasureSpec.getMode(measureSpec);
        final int specSize = View.MeasureSpec.getSize(measureSpec);
        int measuredSize;
        
        int padding;
        if (isWidth) {
            // Padding is read before the mode is checked, so parentView must be non-null even
            // under EXACTLY.
            padding = parentView.getPaddingLeft() + parentView.getPaddingRight();
		}else {
			padding = parentView.getPaddingTop() + parentView.getPaddingBottom();
		}
        
        if (specMode == View.MeasureSpec.EXACTLY) {
            measuredSize = specSize;
        }else if(contentView == null) {
            measuredSize = 0;
        }else {
        	if (isWidth) {
                // getWidth and getHeight are the sizes from the content's last layout. Before its
                // first layout they are 0, so the result is just the padding.
                measuredSize = padding + contentView.getWidth();
			}else {
				measuredSize = padding + contentView.getHeight();
			}
            if (specMode == View.MeasureSpec.AT_MOST) {
                measuredSize = Math.min(measuredSize, specSize);
            }
        }
        return measuredSize;
    }
	
}
