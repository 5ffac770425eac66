/*
 * Shows a short coin-reward popup. The constructor builds the layout, starts the coin frame
 * animation and a fade-and-slide animation on the amount text, then posts a message that cancels
 * the dialog after 1.5 seconds. Closing passes through the overridden dismiss, which tells the
 * hosting activity, picked by its toString text, that the coin display has finished.
 */
package com.zentavex.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.login.SignInActivity;
import com.zentavex.study.activity.student.AskEditActivity;
import com.zentavex.study.activity.student.AskEditTwoActivity;
import com.zentavex.study.util.AppUtils2;

public class CoinGainDialog extends Dialog{

	private ImageView coinImage;
	private AnimationDrawable coinAnimation;
	private TextView coinCountText;
	private float coinValue;
	private float travelX;
	private float travelY;
	private Context context;
	
	
	public CoinGainDialog(Context context,float coinValue,int xValue,int yValue)
	{
		// Fields are set before initViews because the view setup reads context, coinValue and the
		// travel distances.
		super(context,R.style.my_dialog);
		this.context = context;
		this.coinValue = coinValue;
		this.travelX = xValue;
		this.travelY = yValue;
		initViews();
		// dismissHandler already exists here because field initializers run before the constructor
		// body. Its message cancels the dialog, and cancelling leads into dismiss.
		dismissHandler.sendEmptyMessageDelayed(0, 1500);
	}

	private void initViews()
	{
		this.setContentView(LayoutInflater.from(context).inflate(R.layout.gain_coin_success_dialog, null));
		coinImage = (ImageView)this.findViewById(R.id.coin_view);
		coinAnimation = (AnimationDrawable)coinImage.getBackground();
		coinCountText = (TextView)this.findViewById(R.id.coin_count);
		coinCountText.setText("+"+AppUtils2.StringFormatDouble(coinValue));
		// Stopping first makes start replay the frame animation from its first frame.
		coinAnimation.stop();
		coinAnimation.start();
		AnimationSet set = createCoinAnimation();
		coinCountText.startAnimation(set);
	}

	private AnimationSet createCoinAnimation()
	{
		AnimationSet aSet = new AnimationSet(false);
		aSet.addAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_notice_in));
		// The text drifts half of each given distance, rightward and upward. With 200 and 100 it
		// moves 100 pixels right and 50 up.
		TranslateAnimation translateAnimation = new TranslateAnimation(0f, travelX/2,0f,-(travelY/2));
		aSet.addAnimation(translateAnimation);
		aSet.setDuration(2000);
		aSet.setFillAfter(true);
		return aSet;
	}
	
	Handler dismissHandler = new CoinGainDialogHandler(this);
	
	@Override
	public void dismiss() {
		super.dismiss();
		String contextName = context.toString();
		// A name containing AskEditTwoActivity does not contain AskEditActivity, so the order of
		// these checks hides no case.
		if(contextName.contains("AskEditActivity"))
		{
			((AskEditActivity)context).coinFinish();
		}else if(contextName.contains("AskEditTwoActivity"))
		{
			((AskEditTwoActivity)context).coinFinish();
		}else if(contextName.contains("SignInActivity"))
		{
			((SignInActivity)context).coinFinish();
		}
	}

}
