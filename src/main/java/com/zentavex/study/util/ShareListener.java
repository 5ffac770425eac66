/*
 * Callback for postShare that ignores both the start and the completion of a share, including its
 * platform and result code.
 */
package com.zentavex.study.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareListener implements SocializeListeners.SnsPostListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,
                           SocializeEntity entity) {
    }
}
