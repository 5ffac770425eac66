/*
 * Shows the about screen: it reads the installed package's version name, sets up the title bar,
 * and fills the version text with that name. loadVersionInfo runs before initViews so the name is
 * ready when the text is formatted.
 */
package com.zentavex.study.activity.personal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

public class AboutActivity extends BaseActivity {

    private TitleBarView titleBar;
    private TextView versionText;

    private String versionName;
    private int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_about_layout);
        loadVersionInfo();
        initViews();
    }

    private void loadVersionInfo() {
        PackageManager pm = getPackageManager();
        PackageInfo pkgInfo;
        try {
            pkgInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = pkgInfo.versionName;
            versionCode = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.about_title);
        titleBar.link(AboutActivity.this);
        versionText = (TextView) UIUtil.find(this, R.id.app_version);
        // version_num is a format string that takes the version name as its argument.
        versionText.setText(getString(R.string.version_num, versionName));
    }
}
