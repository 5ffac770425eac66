/*
 * A TextView that always reports itself focused and ignores focus changes, so focus-dependent
 * behaviour such as a marquee keeps running even when another view actually holds focus.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeScrollView extends TextView {
	  public AlwaysMarqueeScrollView(Context con){
		  super(con);
	  }
	  public AlwaysMarqueeScrollView(Context con,AttributeSet  attrs){
		  super(con,attrs);
	  }
	  public AlwaysMarqueeScrollView(Context con,AttributeSet  attrs,int defStyle){
		  super(con,attrs,defStyle);
	  }
        @Override 
        public boolean isFocused() {
                // Returning true unconditionally is what lets focus-dependent drawing run whether
                // or not the view really has focus.
                return true; 
        } 

        /**
         * The empty body skips TextView's own focus handling, so a focus loss never reaches the
         * superclass.
         */
        @Override 
        protected void onFocusChanged(boolean focused, int direction,  
                        Rect previouslyFocusedRect) { 
        } 
}
