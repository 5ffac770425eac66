/*
 * Small pause-button handler that toggles playback, then keeps the controls visible for another
 * five seconds.
 */
package com.zentavex.study.widget;

import android.view.View;

class PauseResumeClickListener
  implements View.OnClickListener
{
  final VideoControllerView controller;

  PauseResumeClickListener(VideoControllerView controller)
  {
    this.controller = controller;
  }

  public void onClick(View v)
  {
    this.controller.doPauseResume();
    this.controller.show(5000);
  }
}
