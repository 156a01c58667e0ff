package com.calvono.huabei.views.customview.bannerview;

/**
 * 标准的指示器，需要view继承实现
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * 设置连接ViewFlow
	 * @param view
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * 滑动
	 *
	 * @param h
	 * @param v
	 * @param oldh
	 * @param oldv
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
