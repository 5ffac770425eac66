/*
 * Blocking notice that can only be left through its button, which leads to login. Outside touches
 * do not close it, and every key press is consumed.
 */
package com.zentavex.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zentavex.iaskuseniorchinese.R;

public class TokenConsumeDialog extends Dialog{

	Context context;
	private Button consumeButton;
	
	public TokenConsumeDialog(Context context)
	{
		super(context,R.style.my_dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
		setupViews();
	}
	
	// swallows every key so the dialog cannot be dismissed
	public boolean onKeyDown(int keyCode,KeyEvent event){
		return true;
	}
	
	/**
	 * The button gets TokenLoginClickListener, which opens login with this dialog's context and
	 * then dismisses the dialog.
	 */
	private void setupViews()
	{
		View view = LayoutInflater.from(context).inflate(R.layout.token_consume_dialog, null);
		this.setContentView(view);
		consumeButton = (Button)view.findViewById(R.id.token_consume_dialog_img);
		consumeButton.setOnClickListener(new TokenLoginClickListener(this));
		
	}
}
