/*
 * Touch handling for a zoomable image. Each event goes to the view's gesture detector first. A
 * press starts dragging, a move pans the image by the finger's step, and a release near the press
 * point counts as a click. The matrix is applied and the view redrawn after every event.
 */
package com.zentavex.study.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageListener implements View.OnTouchListener
{
    final TouchImageView touchImage;

    TouchImageListener(TouchImageView touchImage)
    {
      this.touchImage = touchImage;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
      this.touchImage.gestureDetector.onTouchEvent(event);
      PointF point = new PointF(event.getX(), event.getY());
      switch (event.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        this.touchImage.lastPoint.set(point);
        this.touchImage.startPoint.set(this.touchImage.lastPoint);
        this.touchImage.mode = TouchImageView.DRAG;
        // At scale 1 the parent may take over the gesture. Once zoomed, the parent is told not to
        // intercept, so the drag pans the image instead.
        if(this.touchImage.currentScale == 1.0f){
        	v.getParent().requestDisallowInterceptTouchEvent(false);
        }else{
        	v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      // POINTER_UP also ends dragging.
      case MotionEvent.ACTION_UP:
        this.touchImage.mode = TouchImageView.NONE;
        // Pressing at (100,100) and releasing at (102,101) gives deltas of 2 and 1. Both are below
        // 3, so the release counts as a click.
        int deltaX = (int)Math.abs(point.x - this.touchImage.startPoint.x);
        int deltaY = (int)Math.abs(point.y - this.touchImage.startPoint.y);
        // a release close to the press point counts as a click
        if ((deltaX >= 3) || (deltaY >= 3))
          break;
        this.touchImage.performClick();
        break;
      case MotionEvent.ACTION_POINTER_UP:
        this.touchImage.mode = TouchImageView.NONE;
        break;
      case MotionEvent.ACTION_MOVE:
        if (this.touchImage.mode == TouchImageView.DRAG)
        {
          float dragX = point.x - this.touchImage.lastPoint.x;
          float dragY = point.y - this.touchImage.lastPoint.y;
          // Each step is limited against the view size and the scaled image size, and
          // clampTranslation then adjusts the translated matrix.
          dragX = this.touchImage.limitDragDelta(dragX, this.touchImage.viewWidth, this.touchImage.originalWidth * this.touchImage.currentScale);
          dragY = this.touchImage.limitDragDelta(dragY, this.touchImage.viewHeight, this.touchImage.originalHeight * this.touchImage.currentScale);
          this.touchImage.matrix.postTranslate(dragX, dragY);
          this.touchImage.clampTranslation();
          this.touchImage.lastPoint.set(point.x, point.y);
        }
      }
      this.touchImage.setImageMatrix(this.touchImage.matrix);
      this.touchImage.invalidate();
      // Returning false leaves the event unconsumed here, so the view's own touch handling still
      // runs.
      return false;
    }
}
