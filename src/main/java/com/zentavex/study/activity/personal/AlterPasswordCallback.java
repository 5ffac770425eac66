/*
 * Handles the password-change request for AlterPasswordActivity: it builds and shows the
 * activity's loading dialog when the request starts and dismisses it when an error or response
 * arrives. It then shows the result in a toast, and only a 200 code closes the screen.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class AlterPasswordCallback
  implements ResultCallback<String>
{

  final AlterPasswordActivity activity;

  AlterPasswordCallback(AlterPasswordActivity alterPasswordActivity)
  {
    activity = alterPasswordActivity;
  }

  public void onStart(String s)
  {
    // Runs before show, because loadingDialog is read on the very next line.
    activity.initLoadingDialog();
    activity.loadingDialog.show();
  }

  public void onErrorResponse(VolleyError volleyError)
  {
	activity.loadingDialog.dismiss();
	activity.showToast(activity.getResources().getString(R.string.operation_fail));
  }

  public void onResponse(ReturnData<String> returnData)
  {
	activity.loadingDialog.dismiss();  
    // Only a 200 code counts as success. Then the server message is shown and the activity
    // finishes; with any other code the screen stays open for another try.
    if(returnData.getCode() == 200)
    {
      activity.showToast(returnData.getMsg());
      activity.finish();
    } else if(returnData.getMsg().equals("密码输入有误！"))
    {
      activity.showToast("原密码输入有误！");
      return;
    } else
    {
      activity.showToast(returnData.getMsg());
    }
  }
}
