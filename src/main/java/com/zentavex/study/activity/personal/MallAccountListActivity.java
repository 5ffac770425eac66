/*
 * Lists accounts fetched from the mall account endpoint and lets the user open one or add another.
 * initViews builds the title bar, the network loading frame and a list whose adapter is given the
 * accounts list. onCreate then calls taskGetData, which requests the accounts for the stored user
 * id and hands the reply to MallAccountListCallback. Item taps go to MallAccountItemClickListener
 * and the add row to MallAccountAddClickListener.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.widget.ListViewForScrollView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MallAccountListActivity extends BaseActivity {

    private TitleBarView titleBar;
	NetWorkFrameLayout networkLayout;
    private ListViewForScrollView accountList;
    ArrayList<AccountDetail> accounts;
    MallAccountListAdapter accountAdapter;
    private RelativeLayout addAccountLayout;
    /**
     * Built at construction, so it exists before initViews attaches it to the add row.
     */
    private View.OnClickListener addAccountClickListener = new MallAccountAddClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.persional_mall_userlist_activity);
		this.initViews();
        // Runs after initViews so the adapter and loading frame exist before the request is sent.
        this.taskGetData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initViews(){
        this.titleBar = (TitleBarView) UIUtil.find(this,R.id.titlebar);
        this.titleBar.setCenterText(getResources().getString(R.string.mall_withdrawals));
        this.titleBar.link(this);
        this.networkLayout = (NetWorkFrameLayout) UIUtil.find(this,R.id.net_framelayout);
		// Puts the frame into its loading state before the first request.
		this.networkLayout.initLoadView();
        this.accountList = (ListViewForScrollView) this.findViewById(R.id.mall_user_list);
        this.accounts = new ArrayList<AccountDetail>();
        this.accountAdapter = new MallAccountListAdapter(this,accounts);
        this.accountList.setAdapter(accountAdapter);
        this.accountList.setOnItemClickListener(new MallAccountItemClickListener(this));

        this.addAccountLayout = (RelativeLayout) this.findViewById(R.id.mall_addaccount_layout);
        this.addAccountLayout.setOnClickListener(addAccountClickListener);
    }

    /**
     * Sends the account field list and the user id from preferences, converted to a string; each
     * call issues a fresh request.
     */
    public void taskGetData(){
        Map<String,String> params = new HashMap<String,String>();
        params.put(ParamKeys.FIELDS_PARAM,ApiUrls.ACCOUNT_FIELDS);
        params.put(ParamKeys.UID_PARAM,""+this.application.getShareIntValues(PrefKeys.UID_KEY));
        RequestSender.sendRequest(MallAccountListActivity.this,ApiUrls.MALL_ACCOUNT_LIST_URL,
                new MallAccountListCallback(this),
                new MallAccountListTypeReference(this).getType(),
                params);
    }

}
