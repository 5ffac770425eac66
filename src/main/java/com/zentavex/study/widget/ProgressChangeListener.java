/*
 * Seek-bar handler whose bar runs from 0 to 100 as a percentage of the duration. Dragging seeks
 * live, and the periodic refresh is paused while the thumb is held.
 */
package com.zentavex.study.widget;

import android.widget.SeekBar;

class ProgressChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  final VideoControllerView controller;

  ProgressChangeListener(VideoControllerView controller)
  {
    this.controller = controller;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser)
  {
    if ((!fromuser) || (this.controller.mediaPlayer == null))
      return;
    
    // Multiplying as a long keeps large durations from overflowing int: progress 25 on a 200000 ms
    // video seeks to 50000 ms.
    long newposition = (long) this.controller.mediaPlayer.getDuration() * progress / 100L;
    this.controller.mediaPlayer.seekTo((int)newposition);
    if (this.controller.positionText != null)
    	this.controller.positionText.setText(this.controller.formatTime((int)newposition));
  }
    

  public void onStartTrackingTouch(SeekBar seekBar)
  {
    this.controller.userSeeking = true;
    // show posts a refresh and schedules a fade-out an hour away. The refresh is removed just
    // below, so the bar stays put and visible during the drag.
    this.controller.show(3600000);
    this.controller.userSeeking = true;
    // 2: periodic progress refresh
    this.controller.messageHandler.removeMessages(2);
  }

  public void onStopTrackingTouch(SeekBar seekBar)
  {
    this.controller.userSeeking = false;
    this.controller.updateProgress();
    this.controller.updatePlayPauseState();
    this.controller.show(5000);
    // Restarts the refresh loop that was stopped when the drag began.
    this.controller.messageHandler.sendEmptyMessage(2);
  }
}
