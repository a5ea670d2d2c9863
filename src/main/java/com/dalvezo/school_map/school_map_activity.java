/*
 * Shows the campus map image in an ImageView that the user can drag with one finger and pinch-zoom
 * with two, all through one Matrix. onCreate measures the screen and the drawable, offsets the
 * image and shrinks it to fit, then installs itself as the touch listener and wires the lock
 * button. onTouch snapshots the matrix when a gesture starts and rebuilds the current matrix from
 * that snapshot on every move, so offsets never pile up between move events.
 */
package com.dalvezo.school_map;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

public class school_map_activity extends Activity implements View.OnTouchListener {

	int touchMode = 0;
	
	/**
	 * Read and written by LockButtonListener, which only ever stores "lock" or "unlock".
	 */
	public String lockState = "unlock";

	public String userInfoPrefName = "education_login_user_info";

	float startSpacing = 1f;
	Matrix currentMatrix = new Matrix();
	/**
	 * Copy of currentMatrix taken when a gesture starts; every move resets to it before applying
	 * the new offset or scale.
	 */
	Matrix savedMatrix = new Matrix();
	PointF midPoint = new PointF();
	PointF startPoint = new PointF();

	AppUtils helper = new AppUtils();

	double screenHeight;
	double screenWidth;
	double imageHeight;
	double imageWidth;
	double scale;
	double scaledHeight; 
	double scaledWidth;

	/**
	 * Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50; the
	 * event must carry at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void initScreenAndImageSize() {
		DisplayMetrics metrics = new DisplayMetrics();                    
		getWindowManager().getDefaultDisplay().getMetrics(metrics);             

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		Drawable bg =this.getResources().getDrawable(R.drawable.school_map);    
		imageHeight = bg.getIntrinsicHeight();                          
		imageWidth = bg.getIntrinsicWidth();           
	}

	/**
	 * Writes the average of pointers 0 and 1 into the given point, which then serves as the fixed
	 * centre of a pinch.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// Shrinks the image in 1% steps until it fits on the screen
	private double fitScale() {
		// Returns 1 when the image already fits; otherwise it returns 1 - s for the first step s
		// at which both sides fit, e.g. a 2000-pixel-wide image on a 1080-pixel-wide screen fits
		// near s = 0.46 and gets about 0.54.
		int i = 0;
		if ((screenWidth >= imageWidth) && (screenHeight >= imageHeight)) {
			scale = 1;
			return scale;
		} else {
			scale = 0;
			while (i < 100) {
				scaledHeight = imageHeight * (1 - scale);
				scaledWidth = imageWidth * (1 - scale);                
				if ((scaledHeight > screenHeight) || (scaledWidth > screenWidth)) {
					scale = scale + 0.01;
					i++;
				} else {
					scale = 1 - scale;
					return scale;
				}
			}
			return scale;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_map);
		ImageView imageView = (ImageView) this.findViewById(R.id.imageView);
		TextView mapProvider = (TextView) findViewById(R.id.map_provider);
		int color = helper.getBackgroundColor(this, userInfoPrefName);
		mapProvider.setBackgroundColor(color);
		Button button = (Button) findViewById(R.id.map_view_lock_button);

		initScreenAndImageSize();

		// A quarter of the screen height, e.g. 480 on a 1920-pixel screen; because postScale below
		// runs after this translate, the offset is scaled as well.
		int dy = (int) ((screenHeight / 2) / 2);
		currentMatrix.postTranslate(10, dy);

		float scale1 = (float) fitScale();
		currentMatrix.postScale(scale1, scale1);

		imageView.setImageMatrix(currentMatrix);

		imageView.setOnTouchListener(this);
		button.setOnClickListener(new LockButtonListener(this, button));

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// touchMode: 1 = drag, 2 = pinch zoom
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			savedMatrix.set(currentMatrix);         
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:                             
			startSpacing = spacing(event);
			// A pinch only starts when the two fingers are more than 10 pixels apart.
			if (startSpacing > 10f) {                                               
				savedMatrix.set(currentMatrix);
				midPoint(midPoint, event);

				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); 
			} else if (touchMode == 2) {
				float newSpacing = spacing(event);                
				if (newSpacing > 10f) {                                         
					currentMatrix.set(savedMatrix);
					// Ratio of the current finger distance to the starting one, e.g. moving from
					// 100 to 150 pixels apart scales by 1.5 about the saved midpoint.
					float sx = newSpacing / startSpacing;
					float sy = newSpacing / startSpacing;
					currentMatrix.postScale(sx, sy, midPoint.x, midPoint.y);  
				}
			}
			break;
		}
		// The matrix is applied after every event, and returning true keeps this view receiving
		// the rest of the gesture.
		view.setImageMatrix(currentMatrix);
		return true;
	}

}
