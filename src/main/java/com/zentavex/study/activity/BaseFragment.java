/*
 * Shared base for fragments, with the same title bar, loading dialog and single toast helpers as
 * BaseActivity, and the application object cached in onCreate. Subclasses must assign rootView
 * before calling initTitleBar, because the title bar is looked up inside it.
 */
package com.zentavex.study.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.ILoadingDialog;

public class BaseFragment extends Fragment{
	
	public BaseApplication application;
	public TitleBarView titleBar;
	public View rootView;
	public Dialog loadingDialog;
	public Toast toast;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (BaseApplication) getActivity().getApplicationContext();
	}
	
	public void initTitleBar(int centerRes)
	{
		titleBar = (TitleBarView) UIUtil.find(rootView, R.id.titlebar);
		titleBar.setCenterText(centerRes);
	}
	
	public void initLoadingDialog() {
		loadingDialog = new ILoadingDialog.Builder(getActivity())
				.setMessage(R.string.operator_loading).create();
		// This dialog can't be dismissed by touch or back, so the caller has to dismiss it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
	}
	
	public void showToast(String message) {
		if (toast != null)
			toast.cancel();
		toast = Toast.makeText(getActivity(), message == null ? ""
				: message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	@Override
	public void onStop() {
		// Cancels a toast that is still showing so it doesn't stay over the next screen.
		if (toast != null) {
			toast.cancel();
		}
		super.onStop();
	}
}
