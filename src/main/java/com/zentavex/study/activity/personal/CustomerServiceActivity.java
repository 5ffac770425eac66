/*
 * Shows the customer-service page with a title bar and two contact actions. One is a phone call to
 * the number in the customer_service_phone string, made through AppUtils2; the other opens an
 * online chat with a view intent that uses a custom URI scheme. The back key is routed to the
 * title bar's left image, so it behaves like tapping that image.
 */
package com.zentavex.study.activity.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

public class CustomerServiceActivity extends BaseActivity{

    private TitleBarView titleBar;
    int from = 0;
    public static int defaultSource = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.person_customer_service_layout);
        // The caller's "From" extra, 0 when absent.
        from = this.getIntent().getIntExtra("From",0);
        this.initData();
        this.initViews();
    }

    private void initData(){}
    private void initViews(){
        titleBar = (TitleBarView) UIUtil.find(this,R.id.titlebar);
        this.titleBar.setCenterText(R.string.customer_service_title);
        this.titleBar.link(this);
        this.titleBar.setLeftImageView(new CustomerServiceClickListener(this));
    }
    public void onClick(View v){
        int id = v.getId();
        if(id==R.id.service_mobile){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +this.getString(R.string.customer_service_phone)));
            AppUtils2.call(this, intent);
        }else if(id==R.id.service_online){
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1&src_type=web&web_src=oicqzone.com"));
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                this.showToast("您的手机上未发现QQ，请确认安装！");
            }

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true so the default back handling does not also run.
            this.titleBar.getLeftIv().performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
