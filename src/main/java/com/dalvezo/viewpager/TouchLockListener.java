/*
 * Touch listener that swallows touches while the life activity's lock state is 3.
 */
package com.dalvezo.viewpager;

import android.view.MotionEvent;
import android.view.View;

class TouchLockListener implements View.OnTouchListener
{

    /*
    外部类的实例
     */
    final life_page_MainActivity lifeObj;

    /*
    构造函数
     */
    TouchLockListener(life_page_MainActivity lifePageMainActivity)
    {
        lifeObj = lifePageMainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event so the view gets no further touch handling, while
        // false lets it pass on.
        if (lifeObj.lockState == 3) return true;
        else return false;
    }
}
