/*
 * Shows the about_haiqian layout without a title bar and, on the first Back press, finishes the
 * activity with a slide animation.
 */
package com.dalvezo.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.dalvezo.zshd.R;

public class about_haiqian_activity extends Activity{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	    this.setContentView(R.layout.about_haiqian);
	    
	}
	
	public boolean onKeyDown(int keyCoder,KeyEvent event){
		// A held key repeats with counts above zero, so only the first Back press finishes the
		// activity and runs the transition.
		if(keyCoder == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			this.finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		return false;
	}



}
