/*
 * ImageView that slowly pans a picture across the screen when the preferences hold a
 * "main_move_background" URI. The constructor decodes that image, or a bundled drawable if
 * decoding fails, and scales it to three screen widths by one screen height. It then frees the
 * source and starts a Timer that fires MoveTimerTask every 50 ms. Each tick reaches MoveHandler,
 * which shifts scrollOffset and invalidates, and onDraw paints the wide bitmap at that x offset.
 * With no path set, nothing is loaded, no timer runs and onDraw paints nothing.
 */
package com.dalvezo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Timer;

public class MyImageView extends ImageView {
	/*
	 * 使用一个位移动画来实现背景的平移
	 */
	private Bitmap scrollBitmap=null;								//位移背景位图
	private Bitmap sourceBitmap;									//原背景位图(为了减少内存消耗，在处理好后马上将其回收)
	/**
	 * The offset ranges from 0 down to -2 × screenWidth. It is a double so that the 0.5 px steps
	 * add up.
	 */
	double scrollOffset=0;											//为实现位移效果的x坐标
	public String scrollDirection="first";							//当前位移的方向
	public String moveBackgroundPath;								//位移背景的路径
	public String userInfoPrefName="education_login_user_info";	 	//Preferences文件：偏好设置
	AppUtils helper = new AppUtils();								//应用程序处理类
	public int screenWidth;											//屏幕宽度
	public int screenHeight;										//屏幕高度
	Timer scrollTimer;												//位移定时器，视图移出窗口时取消
	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		DisplayMetrics metric = this.getResources().getDisplayMetrics();  
	    screenWidth = metric.widthPixels;  								//获得屏幕宽度
	    screenHeight = metric.heightPixels;  							//获得屏幕高度
		//查看是否有自定义位移图片，有则加载
		moveBackgroundPath=helper.getPreferenceString(context, userInfoPrefName, "main_move_background");
		if(moveBackgroundPath.equals("")){
			//默认不进行背景移动
		}else{
			//加载自定义背景图片
			BitmapFactory.Options opt=new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory
			// of the decoded source.
			opt.inPreferredConfig=Bitmap.Config.RGB_565; 						
			opt.inPurgeable=true;
			opt.inInputShareable=true;
			try {
				// The flag is set by reflection. Where the field does not exist,
				// NoSuchFieldException is caught and decoding goes on without it.
				Field field = BitmapFactory.Options.class.getField( "inNativeAlloc" );
				field.setBoolean( opt, true );
			} catch ( IllegalArgumentException e ) {
				e.printStackTrace();
			} catch ( SecurityException e ) {
				e.printStackTrace();
			}catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
						
			Uri imageUri=Uri.parse(moveBackgroundPath);
			try {
				// If opening fails, the error is logged and sourceBitmap stays null, which selects
				// the fallback below.
				InputStream imageStream = context.getContentResolver().openInputStream(imageUri);
				this.sourceBitmap = BitmapFactory.decodeStream(imageStream, null, opt);
				imageStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(this.sourceBitmap==null){
				// 图片已不存在或无法解码时使用自带的背景图片
				this.sourceBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.move_back_ground);
			}
			try{
				// For example, a 480 × 800 screen gives a 1440 × 800 bitmap, so the view can pan
				// across two extra screen widths.
				this.scrollBitmap=Bitmap.createScaledBitmap(sourceBitmap, screenWidth*3, screenHeight, true);	//处理出特效背景图片
			}catch(OutOfMemoryError e){ 
				// After an OutOfMemoryError, the code asks for GC and finalization, then scales
				// the bundled drawable. It repeats this until a bitmap comes back.
				while(scrollBitmap==null){ 
					System.gc(); 
					System.runFinalization(); 
					this.scrollBitmap=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.move_back_ground), screenWidth*3, screenHeight, true);	//处理出特效背景图片
			    } 
			}
			if(this.sourceBitmap!=null){
				if(!this.sourceBitmap.isRecycled()){
					this.sourceBitmap.recycle();  		//回收原背景图片位图资源
					this.sourceBitmap=null; 
					System.gc(); 						//释放内存
				}
			}
			// The handler is created in the constructor, so it binds to this thread's Looper and
			// handleMessage runs there; the Timer only posts messages.
			Handler moveHandler = new MoveHandler(this);
			scrollTimer=new Timer();
			// The first tick comes at once and then every 50 ms, which is 20 steps of 0.5 px each
			// second.
			scrollTimer.schedule(new MoveTimerTask(this, moveHandler), 0, 50);				//延时0秒后每50毫秒执行一次
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// scrollTimer is null when no moving background was set.
		if(scrollTimer!=null){
			scrollTimer.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas){
		// super.onDraw is not called, so ImageView's own drawable is never painted. A recycled
		// bitmap is skipped, because drawing one throws.
		if(!moveBackgroundPath.equals("")){
			try{
				if(this.scrollBitmap!=null){
					if(!this.scrollBitmap.isRecycled()){
						canvas.drawBitmap(this.scrollBitmap, (float) this.scrollOffset, 0, null);	
					}	
				}
			}catch(OutOfMemoryError e){ 
				return;
			}
		}
	}

}
