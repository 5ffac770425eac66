/*
 * A ScrollView that lets its single child be dragged past the top or bottom edge and animates it
 * back on release. onFinishInflate captures the first child, and onTouchEvent feeds each event to
 * commOnTouchEvent before normal scrolling. While the finger moves at an edge, the child is
 * shifted by half the finger delta and its pre-drag bounds are saved in originalRect. On
 * ACTION_UP, a non-empty originalRect triggers animation(), which restores the layout, plays a 200
 * ms slide and clears the rect.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 弹性ScrollView，设置ScrollView的子View为实际内容，上下滑动的时候内容会有粘性
 */
public class BounceScrollView extends ScrollView {
    /** 上次触摸的Y坐标 */
    private float lastY;
    /** 内容视图对象 */
    private View contentView;
    /** 内容视图的原始位置 */
    private Rect originalRect = new Rect();
    /** 是否移动过 */
    private boolean moved = false;
    
    
    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        // Only the first child is used; with no children, contentView stays null and onTouchEvent
        // skips the bounce logic.
        if (getChildCount() > 0)
        contentView = getChildAt(0);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
        	commOnTouchEvent(ev);
        }
        // The event still reaches ScrollView, so ordinary scrolling continues alongside the bounce
        // offset.
        return super.onTouchEvent(ev);
    }
    
    public void commOnTouchEvent(MotionEvent ev){
    	switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isNeedAnimation()) {
                	animation();
                } 
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Positive when the finger moves up: lastY 300 and y 280 give deltaY 20.
                int deltaY = (int) (lastY - y);
                // lastY is updated only on moves, so on the first move of a gesture it holds a
                // stale position from the previous gesture; zeroing the delta avoids a jump.
                if (!moved) {
                    deltaY = 0; // 第一次移动不偏移
                }
                
                lastY = y;
                if (isNeedMove()) {
                    // Bounds are saved once per drag, so later moves keep the true resting
                    // position to return to.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                        contentView.getRight(), contentView.getBottom());
                        
                    }
                    // Half the finger delta is applied as resistance: deltaY 20 lifts the child 10
                    // px. Integer division drops odd remainders, so a delta of 1 moves nothing.
                    contentView.layout(contentView.getLeft(), contentView.getTop()
                    - deltaY / 2, contentView.getRight(), contentView.getBottom() - deltaY
                    / 2);
                }
                
                moved = true;
            default:
        }
    }

    // 开启动画移动
    public void animation() {
        // 开启移动动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, contentView.getTop(),originalRect.top);
        // The slide lasts 200 ms. The layout is reset right after it starts, so the final position
        // does not depend on the animation finishing.
        ta.setDuration(200);
        contentView.startAnimation(ta);
        // 设置回到正常的布局位置
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,originalRect.bottom);

        // An empty rect marks the content as back in place, so isNeedAnimation stays false until
        // the next edge drag.
        originalRect.setEmpty();
    }
    
    public boolean isNeedAnimation() {
        return !originalRect.isEmpty();
    }
    
    /**
     * 是否需要移动内容视图（滚动到顶部或底部时）
     */
    public boolean isNeedMove() {
        // offset is the largest scroll position: a 1500 px child in a 1000 px view gives 500, so
        // scrollY 0 or 500 counts as being at an edge.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return (scrollY == 0 || scrollY == offset ) ? true : false;
    }
    
}
