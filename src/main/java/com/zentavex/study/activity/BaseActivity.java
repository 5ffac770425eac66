/*
 * Shared base for the app's activities. On creation it hides the window title, hands the activity
 * to the application object and signals app start to the push agent, and it forwards resume and
 * pause to analytics. Subclasses get helpers for a title bar, a single replaceable toast, a
 * cancelable loading dialog, slide transitions and screen size. The current exchange and the
 * exchange list are static fields, so every subclass instance reads and writes the same two
 * values, and they outlive any one activity.
 */
package com.zentavex.study.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.model.MallCoolExchange;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.ILoadingDialog;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class BaseActivity extends FragmentActivity
{
	public Dialog loadingDialog;
	private Toast toast;

	private static MallCoolExchange currentExchange;
	private static ArrayList<MallCoolExchange> exchangeList;
	
	public BaseApplication application;
	public TitleBarView titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
		// The no-title feature has to be requested before any content is added to the window, so
		// this comes before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		application = (BaseApplication) this.getApplicationContext();
		application.addActivity(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPause(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// loadingDialog is set only by initLoadingDialog, so it stays null in activities that
		// never call it.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

    public void initTitleBar(int centerRes)
    {
        // Call after setContentView so that the layout holding R.id.titlebar is already attached.
        titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(centerRes);
    }

	public void initTitleBar(String center)
	{
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(center);
	}
	
	public void showToast(String message) {
		// Cancelling the previous toast keeps quick successive messages from queuing. A null
		// message is shown as empty text.
		if (toast != null)
			toast.cancel();
		toast = Toast.makeText(this, message == null ? "" : message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showToastLong(String message) {
		if (toast != null)
			toast.cancel();
		toast = Toast.makeText(this, message == null ? "" : message, Toast.LENGTH_LONG);
		toast.show();
	}

	public void initLoadingDialog() {
		loadingDialog = new ILoadingDialog.Builder(this)
				.setMessage(R.string.operator_loading).create();
		// Unlike the dialog in BaseFragment, this one can be dismissed with back or an outside
		// touch.
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
	}
	
	protected MallCoolExchange getCurrentExchange() {
		return currentExchange;
	}
	protected void setCurrentExchange(MallCoolExchange currentExchange) {
		// Writes the static field, so the value is seen by every BaseActivity subclass.
		BaseActivity.currentExchange = currentExchange;
	}
	
	public ArrayList<MallCoolExchange> getExchangeList() {
		return exchangeList;
	}

	protected void setExchangeList(ArrayList<MallCoolExchange> exchangeList) {
		BaseActivity.exchangeList = exchangeList;
	}
    
	public void transitionForward() {
		// Call right after startActivity or finish so the override applies to that transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public void transitionBack() {
		overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
	}
	
	public int getWidth() {
		// Width and height come from the default display in pixels, read through the Display
		// getters.
		return getWindowManager().getDefaultDisplay().getWidth();
	}
	public int getHeight() {
		return getWindowManager().getDefaultDisplay().getHeight();
	}
}
