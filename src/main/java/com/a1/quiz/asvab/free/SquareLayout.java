/*
 * A LinearLayout that sizes itself from the display instead of from its parent: one third of the
 * screen width by one quarter of the screen height, passed to the superclass as exact specs.
 */
package com.a1.quiz.asvab.free;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout { 
	 private Context context;
	 public SquareLayout(Context context) { 
	  super(context); 
	  this.context = context ;
	 } 
	 public SquareLayout(Context context, AttributeSet attrs) { 
	  super(context, attrs); 
	  this.context = context ;
	 } 
	 @Override 
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	  final DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
	  // On a 1080x1920 display the layout measures 360x480 pixels.
	  final int width = dm.widthPixels ;
	  final int height = dm.heightPixels ;
	  Log.i("Square layout ", ">>>>>>>>>>>>>>>>>>>> :" + width);
	  // Size is taken from the screen, ignoring the parent's measure specs
	  super.onMeasure( 
	    MeasureSpec.makeMeasureSpec(width/3, MeasureSpec.EXACTLY), 
	    MeasureSpec.makeMeasureSpec(height/4, MeasureSpec.EXACTLY)); 
	 } 
	}
