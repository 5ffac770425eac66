/*
 * Builds two-button alert dialogs from one custom layout, filling in the caller's title, message
 * and button labels. Both overloads show the dialog first and only then replace its window
 * content. They wire the cancel button to just close the dialog, and the confirm button to close
 * it and report the operation code back. The first overload can report to a fragment or an
 * activity; the second reports only to the context.
 */
package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseFragment;

public class EditAlertDialogs {
	
	public static void showEditAlert(Context context,BaseFragment baseFragment,String title,String info,String cancel,String certain,int operateCode)
	{
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show comes first because the dialog builds its own content while showing, which would
		// overwrite a layout set earlier.
		dialog.show();
		
		Window mwindow = dialog.getWindow();
		mwindow.setContentView(R.layout.custom_dialog_layout);
		// Clearing this flag lets the soft keyboard serve views inside the custom layout.
		mwindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		TextView titleText = (TextView)mwindow.findViewById(R.id.dialog_title);
		TextView infoText = (TextView)mwindow.findViewById(R.id.dialog_info);
		TextView cancelText = (TextView)mwindow.findViewById(R.id.dialog_cancel);
		TextView certainText = (TextView)mwindow.findViewById(R.id.dialog_sure);
		
		titleText.setText(title);
		infoText.setText(info);
		cancelText.setText(cancel);
		certainText.setText(certain);
		
		// These toString texts are captured now and later matched by substring to decide where
		// OperateOK is called.
		String ctxName =context.toString();
		String bfagName = baseFragment.toString();
		
		cancelText.setOnClickListener(new AlertCancelClickListener(dialog));
		certainText.setOnClickListener(new ActivityConfirmClickListener(dialog,bfagName,baseFragment,operateCode,ctxName,context));
	}
	
	public static void showEditAlert(Context context,String title,String info,String cancel,String certain,int operateCode)
	{
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		Window mwindow = dialog.getWindow();
		mwindow.setContentView(R.layout.custom_dialog_layout);
		mwindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		TextView titleText = (TextView)mwindow.findViewById(R.id.dialog_title);
		TextView infoText = (TextView)mwindow.findViewById(R.id.dialog_info);
		TextView cancelText = (TextView)mwindow.findViewById(R.id.dialog_cancel);
		TextView certainText = (TextView)mwindow.findViewById(R.id.dialog_sure);
		
		titleText.setText(title);
		infoText.setText(info);
		cancelText.setText(cancel);
		certainText.setText(certain);
				
		String ctxName =context.toString();
		
		cancelText.setOnClickListener(new SimpleAlertCancelClickListener(dialog));
		certainText.setOnClickListener(new ContextConfirmClickListener(dialog,ctxName,context,operateCode));
	}

}
