package com.zentavex.study.widget;

import android.view.View;

/**
 * Control bar play/pause: toggles and keeps the bar visible for 5 s.
 */
class PauseResumeClickListener
  implements View.OnClickListener
{
  final VideoControllerView controller;

  PauseResumeClickListener(VideoControllerView paramMediaController)
  {
    this.controller = paramMediaController;
  }

  public void onClick(View paramView)
  {
    this.controller.doPauseResume();
    this.controller.show(5000);
  }
}
