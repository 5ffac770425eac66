/*
 * Abstract callback for HttpRequestManager. sendRequest stores the calling Context in it before
 * anything else, then the response handler calls onSucess or onError. The class also builds one
 * LoadingDialog from that Context and reuses it for every oproDialog and odisDialog call.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.zentavex.study.widget.LoadingDialog;

/**
 * HttpRequestManager 的回调：onSucess 收到数据、应答码和说明；网络失败时 onError
 */
public abstract class ApiRequestListener<T> {

	/** 发请求的页面，HttpRequestManager 设置 */
	Context context;
	/**
	 * Stays null until the first oproDialog, which builds it from context, so context must already
	 * be set by then.
	 */
	private LoadingDialog progressDialog;

	public abstract void onSucess(T data, String codes, String desmsg);

	public abstract void onError(MyRequest request, ApiException apiException);

	public abstract void showProgress(String msg);

	public abstract void dismissProgress();

	/** 显示进度框 */
	public void oproDialog(String msg) {
		// The dialog is built once and reused, so repeated calls only change its text and show it
		// again.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
		}
		progressDialog.setContent(msg);
		progressDialog.show();
	}

	/** 关闭进度框 */
	public void odisDialog() {
		// Calling this before any oproDialog does nothing, because no dialog exists yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
