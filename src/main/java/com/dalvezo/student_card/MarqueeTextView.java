/*
 * A TextView that always reports itself focused and ignores focus changes. A marquee ellipsize
 * setting therefore keeps scrolling even while another view holds focus.
 */
package com.dalvezo.student_card;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class  MarqueeTextView extends TextView { 	  
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    public MarqueeTextView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MarqueeTextView(Context context) {  
        super(context);  
    }  
  
    // 忽略焦点变化，保持跑马灯滚动
    @Override  
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {  
}  
  
/**
 * TextView only scrolls a marquee while focused or selected, so always returning true keeps it
 * running.
 */
@Override  
	public boolean isFocused() {  
	return true;  
}  
}
