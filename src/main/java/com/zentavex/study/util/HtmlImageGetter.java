/*
 * Supplies Html image placeholders: every img source, whatever its value, gets a new
 * BitmapDrawable holding no bitmap, so no picture is drawn.
 */
package com.zentavex.study.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

public class HtmlImageGetter implements Html.ImageGetter {
	
	private Context context;
	
	public HtmlImageGetter(Context context){
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		return new BitmapDrawable();
	}

}
