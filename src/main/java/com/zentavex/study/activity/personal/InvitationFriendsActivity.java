/*
 * Shows the current user's invite code and four share buttons that send an invitation through the
 * sharing SDK. Each click formats a title with the invite code and picks content text by target.
 * It then hands title, content, the app download link and a SHARE_MEDIA target to ShareHelper.
 * Results of the SDK's sign-on flows come back through onActivityResult, which fetches the service
 * by the same descriptor string that CollectionVideoDetailActivity uses.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.study.util.ShareHelper;
import com.tools.util.UIUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class InvitationFriendsActivity extends BaseActivity implements
		View.OnClickListener {

	private TitleBarView titleBar;
	private TextView inviteCodeText, wechatText, wechatCircleText, qqText,
			weiboText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_invitation_friends_layout);
		this.initViews();
	}

	private void initViews() {
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		this.titleBar.setCenterText(R.string.invitation_friends);
		this.titleBar.link(this);

		inviteCodeText = (TextView) UIUtil.find(this,
				R.id.person_invitation_code);
		wechatText = (TextView) UIUtil.find(this, R.id.inviation_wx_tv);
		wechatCircleText = (TextView) UIUtil.find(this, R.id.inviation_pyq_tv);
		qqText = (TextView) UIUtil.find(this, R.id.inviation_qq_tv);
		weiboText = (TextView) UIUtil.find(this, R.id.inviation_xlwb_tv);

		wechatText.setOnClickListener(this);
		wechatCircleText.setOnClickListener(this);
		qqText.setOnClickListener(this);
		weiboText.setOnClickListener(this);
		// Requires a current user; the code is read from it directly.
		inviteCodeText.setText(application.getCurrentUser().getInvite_code());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// The title is formatted before the switch, so it is built on every click, including ids
		// that fall to default.
		String title = String.format(
				this.getString(R.string.invitation_code_share_title),
				application.getCurrentUser().getInvite_code());
		switch (v.getId()) {
		case R.id.inviation_wx_tv:
			// 分享微信
			ShareHelper.setShareQQHYContent(this, title,
					this.getString(R.string.invitation_code_share_content),
					"http://qrcode.learnapp.example/app_mobile/",
					SHARE_MEDIA.WEIXIN);
			break;
		// This target and the last one use the second content string, which takes the invite code
		// as its format argument.
		case R.id.inviation_pyq_tv:
			// 分享朋友圈
			ShareHelper.setShareQQHYContent(this, title,
					String.format(getString(R.string.invitation_code_share_content_two),
							application.getCurrentUser().getInvite_code()),
					"http://qrcode.learnapp.example/app_mobile/",
					SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.inviation_qq_tv:
			// 分享qq
			ShareHelper.setShareQQHYContent(this, title,
					this.getString(R.string.invitation_code_share_content),
					"http://qrcode.learnapp.example/app_mobile/",
					SHARE_MEDIA.QQ);
			break;
		// This target also appends the link to the content text, in addition to passing it as the
		// link argument.
		case R.id.inviation_xlwb_tv:
			// 新浪微博
			ShareHelper.setShareQQHYContent(this, title,
					String.format(getString(R.string.invitation_code_share_content_two),
							application.getCurrentUser().getInvite_code())
							+ "http://qrcode.learnapp.example/app_mobile/",
					"http://qrcode.learnapp.example/app_mobile/",
					SHARE_MEDIA.SINA);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据requestCode获取对应的SsoHandler
		UMSocialService shareService = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		// Request codes that do not belong to a sign-on flow have no handler and are ignored.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
