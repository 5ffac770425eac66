/*
 * Configures the Umeng social SDK for sharing to QQ, Qzone, Sina Weibo and WeChat. The
 * setShareContent overloads turn an image URL or resource into a UMImage and fill per-platform
 * content on the service without posting. setShareQQHYContent sets up only the chosen platform and
 * posts at once, while addPlatform only registers the SSO handlers. Every method reads app ids and
 * secrets from string resources.
 */
package com.zentavex.study.util;

import android.app.Activity;

import com.zentavex.pay.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Help to share
 */
public class ShareHelper {

    /**
     * @param targetUrl the webpage url which you wang to share
     * @param shareContent shareContent
     * @param imageUrl image url which you want to share
     */
    public static void setShareContent(Activity activity, String title, String shareContent, String targetUrl, String imageUrl) {
        // A null imageUrl leaves urlImage null, so the main overload falls back to the app icon.
        UMImage urlImage = null;
        if (imageUrl != null) {
            urlImage = new UMImage(activity, imageUrl);
        }
        // The convenience overloads always pass isFinish as true.
        setShareContent(activity, title, shareContent, targetUrl, urlImage, true);
    }

    /**
     * @param targetUrl the webpage url which you wang to share
     * @param shareContent shareContent
     * @param imageRes image res which you want to share
     */
    public static void setShareContent(Activity activity, String title, String shareContent, String targetUrl, int imageRes) {
        UMImage resImage = null;
        // Resource id 0 counts as no image and also leads to the app icon.
        if (imageRes != 0) {
            resImage = new UMImage(activity, imageRes);
        }
        setShareContent(activity, title, shareContent, targetUrl, resImage, true);
    }

    public static void setShareContent(Activity activity, String title, String shareContent, String targetUrl, UMImage image, boolean isFinish) {
        // Every method in this class passes the same descriptor string.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        // Turns off the SDK's own toast messages for this service.
        mController.getConfig().closeToast();
        // Removes SHARE_MEDIA.QZONE and SHARE_MEDIA.TENCENT from the platforms configured on this
        // service.
        mController.getConfig().removePlatform(SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);

        // 这是分享的软件本身的LOGO
        UMImage appImage = new UMImage(activity, R.drawable.ic_launcher);

        // Set Url of Image
        if (image != null) {
            // A supplied image is linked to targetUrl; a null image is replaced by the app icon
            // built above.
            image.setTargetUrl(targetUrl);
        } else {
            image = appImage;
        }

        // Set Title of Share Content
        if (title == null) {
            // Falls back to app_name from the imported R class; the other strings here come from a
            // fully qualified R in a different package.
            title = activity.getString(R.string.app_name);
        }

        // Set target url of wechat, sina weibo
        if (targetUrl == null) {
            // A null targetUrl falls back to the share_target_url resource for all content objects
            // built below.
            targetUrl = activity.getString(com.zentavex.iaskuseniorchinese.R.string.share_target_url);
        }

        // 设置分享内容
        mController.setShareContent(shareContent);

        // 设置qq分享参数
        String qqappId = activity.getString(com.zentavex.iaskuseniorchinese.R.string.qqappid);
        String qqsecret = activity.getString(com.zentavex.iaskuseniorchinese.R.string.qqsecret);

        // 添加QQ支持,并设置分享内容
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
                qqappId, qqsecret);
        // The QQ and Qzone handlers use the same app id and secret pair.
        qqSsoHandler.addToSocialSDK();

        // 添加qzone支持
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
                qqappId, qqsecret);
        qZoneSsoHandler.addToSocialSDK();

        // 添加新浪微博SSO
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // 设置微信分享相关参数
        String wxappId = activity.getString(com.zentavex.iaskuseniorchinese.R.string.wxappid);
        String wxsecret = activity.getString(com.zentavex.iaskuseniorchinese.R.string.wxsecret);

        UMWXHandler wxHandler = new UMWXHandler(activity, wxappId, wxsecret);
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, wxappId, wxsecret);
        // Both WeChat handlers use one id and secret; setToCircle(true) makes the second one serve
        // WEIXIN_CIRCLE.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 微信多媒体内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // An empty shareContent is left out of each platform object, while null does not equal the
        // empty string and is passed on; the same check repeats for every platform below.
        if (!"".equals(shareContent)) {
            weixinContent.setShareContent(shareContent);
        }
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareMedia(image);
        weixinContent.setAppWebSite("http://www.study.example");
        mController.setShareMedia(weixinContent);

        // 微信朋友圈多媒体内容
        CircleShareContent circleMedia = new CircleShareContent();
        if (!"".equals(shareContent)) {
            circleMedia.setShareContent(shareContent);
        }

        circleMedia.setTitle(shareContent);
        circleMedia.setShareImage(image);
        circleMedia.setTargetUrl(targetUrl);
        circleMedia.setAppWebSite("http://www.study.example");
        mController.setShareMedia(circleMedia);

        QQShareContent qqShareContent = new QQShareContent();
        if (!"".equals(shareContent)) {
            qqShareContent.setShareContent(shareContent);
        }
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(image);
        qqShareContent.setTargetUrl(targetUrl);
        // When shareContent is empty, QQ content carries only the title, image and URL.
        mController.setShareMedia(qqShareContent);

        // 分享到sina微博，Set media type with sinaShareContent
        SinaShareContent sinaShareContent = new SinaShareContent(image);
        // Sina content receives the image both in its constructor and through setShareImage.
        sinaShareContent.setTitle(title);
        if (!"".equals(shareContent)) {
            sinaShareContent.setShareContent(shareContent);
        }
        sinaShareContent.setTargetUrl(targetUrl);
        sinaShareContent.setShareImage(image);
        mController.setShareMedia(sinaShareContent);
    }

    /**
     * Configures only the handler and content for share_media and then posts to that platform. For
     * any other SHARE_MEDIA value no handler or content is set here, but postShare still runs with
     * the shared text.
     */
    public static void setShareQQHYContent(Activity activity, String title, String shareContent, String targetUrl, SHARE_MEDIA share_media) {
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        mController.getConfig().closeToast();

        // 这是分享的软件本身的LOGO
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);

        // Set target url of wechat, sina weibo
        image.setTargetUrl(targetUrl);
        // Only the app icon is shared by this method; a null targetUrl falls back to the
        // share_target_url resource for the content objects.
        if (targetUrl == null) {
            targetUrl = activity.getString(com.zentavex.iaskuseniorchinese.R.string.share_target_url);
        }

        // 设置分享内容
        mController.setShareContent(shareContent);

        // Each branch reads its own credentials, so sharing to one platform registers no handlers
        // for the others.
        if (share_media == SHARE_MEDIA.QQ) {
            // 设置qq分享参数
            String qqappId = activity.getString(com.zentavex.iaskuseniorchinese.R.string.qqappid);
            String qqsecret = activity.getString(com.zentavex.iaskuseniorchinese.R.string.qqsecret);

            // 添加QQ支持,并设置分享内容
            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
                    qqappId, qqsecret);
            qqSsoHandler.addToSocialSDK();

            QQShareContent qqShareContent = new QQShareContent();
            if (!"".equals(shareContent)) {
                qqShareContent.setShareContent(shareContent);
            }
            qqShareContent.setTitle(title);
            qqShareContent.setShareImage(image);
            qqShareContent.setTargetUrl(targetUrl);
            mController.setShareMedia(qqShareContent);
        } else if (share_media == SHARE_MEDIA.QZONE) {

            // 设置qq分享参数
            String qqappId = activity.getString(com.zentavex.iaskuseniorchinese.R.string.qqappid);
            String qqsecret = activity.getString(com.zentavex.iaskuseniorchinese.R.string.qqsecret);

            // 添加qzone支持
            QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
                    qqappId, qqsecret);
            // This branch sets Qzone-specific content, which setShareContent does not build.
            qZoneSsoHandler.addToSocialSDK();
            QZoneShareContent qzoneContent = new QZoneShareContent();
            if (!"".equals(shareContent)) {
                qzoneContent.setShareContent(shareContent);
            }
            qzoneContent.setTargetUrl(targetUrl);
            qzoneContent.setTitle(title);
            qzoneContent.setShareImage(image);
            mController.setShareMedia(qzoneContent);

        } else if (share_media == SHARE_MEDIA.SINA) {

            // 添加新浪微博SSO
            mController.getConfig().setSsoHandler(new SinaSsoHandler());

            // 分享到sina微博，Set media type with sinaShareContent
            SinaShareContent sinaShareContent = new SinaShareContent(image);
            sinaShareContent.setTitle(title);
            if (!"".equals(shareContent)) {
                sinaShareContent.setShareContent(shareContent);
            }
            sinaShareContent.setTargetUrl(targetUrl);
            sinaShareContent.setShareImage(image);
            mController.setShareMedia(sinaShareContent);

        } else if (share_media == SHARE_MEDIA.WEIXIN) {

            String wxappId = activity.getString(com.zentavex.iaskuseniorchinese.R.string.wxappid);
            String wxsecret = activity.getString(com.zentavex.iaskuseniorchinese.R.string.wxsecret);
            // A single handler without setToCircle, so this branch covers WEIXIN only.
            UMWXHandler wxHandler = new UMWXHandler(activity, wxappId, wxsecret);
            wxHandler.addToSocialSDK();

            // 微信多媒体内容
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            if (!"".equals(shareContent)) {
                weixinContent.setShareContent(shareContent);
            }
            weixinContent.setTitle(title);
            weixinContent.setTargetUrl(targetUrl);
            weixinContent.setShareMedia(image);
            mController.setShareMedia(weixinContent);

        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

            // 设置微信分享相关参数
            String wxappId = activity.getString(com.zentavex.iaskuseniorchinese.R.string.wxappid);
            String wxsecret = activity.getString(com.zentavex.iaskuseniorchinese.R.string.wxsecret);

            // 添加微信朋友圈
            UMWXHandler wxCircleHandler = new UMWXHandler(activity, wxappId, wxsecret);
            // setToCircle(true) makes this handler the one for WEIXIN_CIRCLE.
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();

            // 微信朋友圈多媒体内容
            CircleShareContent circleMedia = new CircleShareContent();
            if (!"".equals(shareContent)) {
                circleMedia.setShareContent(shareContent);
            }

            circleMedia.setTitle(shareContent);
            circleMedia.setShareImage(image);
            circleMedia.setTargetUrl(targetUrl);
            mController.setShareMedia(circleMedia);
        }
        // Posts at once to share_media; ShareListener receives the start and completion callbacks
        // and ignores them.
        mController.postShare(activity, share_media, new ShareListener());
    }

    /**
     * Registers SSO handlers for Tencent Weibo, Sina, WeChat, WEIXIN_CIRCLE, QQ and Qzone on the
     * service without setting any share content.
     */
    public static void addPlatform(Activity mActivity) {
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        // 添加新浪微博SSO
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // 设置微信分享相关参数
        String wxappId = mActivity.getString(com.zentavex.iaskuseniorchinese.R.string.wxappid);
        String wxsecret = mActivity.getString(com.zentavex.iaskuseniorchinese.R.string.wxsecret);

        UMWXHandler wxHandler = new UMWXHandler(mActivity, wxappId, wxsecret);
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, wxappId, wxsecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 设置qq分享参数
        String qqappId = mActivity.getString(com.zentavex.iaskuseniorchinese.R.string.qqappid);
        String qqsecret = mActivity.getString(com.zentavex.iaskuseniorchinese.R.string.qqsecret);

        // 添加QQ支持,并设置分享内容
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, qqappId, qqsecret);
        // The QQ and Qzone handlers reuse one app id and secret pair, as in setShareContent.
        qqSsoHandler.addToSocialSDK();

        // 添加qzone支持
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, qqappId, qqsecret);
        qZoneSsoHandler.addToSocialSDK();
    }

}
