/*
 * Static helpers used across the app: a centred toast, heap usage logging around a garbage
 * collection request, a host value from private preferences, rounded-corner bitmaps and display
 * size. It also appends text to files, formats and shortens date strings, and sizes a ListView to
 * fit all its rows. The methods share no state. shortSimpleDate expects the 19-character text that
 * formatToSimpleDate produces.
 */
package com.a1.quiz.asvab.free.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	
	/**
	 * Shows a long toast at the screen centre, shifted by half of the toast's own default x and y
	 * offsets.
	 */
	public static void showMsg(String msg, Context context) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		
		int offsetX = toast.getXOffset() / 2;
		int offsetY = toast.getYOffset() / 2;
		toast.setGravity(Gravity.CENTER, offsetX, offsetY);
		toast.show();
	}
	 
	/**
	 * Logs heap use before and after a collection request as used bytes times 100 over total bytes
	 * in long arithmetic. With total 8,000,000 and free 2,000,000 this gives
	 * 6,000,000*100/8,000,000 = 75%.
	 */
	public static void CheckGC(String msg){
		
	    /*Before GC*/
	    long VmfreeMemoryB = Runtime.getRuntime().freeMemory();
	    long VmmaxMemoryB = Runtime.getRuntime().maxMemory();
	    long VmtotalMemoryB = Runtime.getRuntime().totalMemory();
	    Log.i(Setting.TAG, msg+ "Before Memorypercentage" + ((VmtotalMemoryB - VmfreeMemoryB) * 100 / VmtotalMemoryB) + "%" +
	     " VmtotalMemory[" + VmtotalMemoryB + "]" + " VmfreeMemory[" + VmfreeMemoryB + "]" + " VmmaxMemory[" + VmmaxMemoryB + "]" + " ");
 
	    // Finalizers run first so their objects can be freed by the gc() that follows. gc() is
	    // only a request, so the after line may match the before line.
	    System.runFinalization();
	    System.gc();
 
	    /*After GC*/
	    long VmfreeMemoryA = Runtime.getRuntime().freeMemory();
	    long VmmaxMemoryA = Runtime.getRuntime().maxMemory();
	    long VmtotalMemoryA = Runtime.getRuntime().totalMemory();
	    Log.i(Setting.TAG, msg+"_After Memorypercentage" + ((VmtotalMemoryA - VmfreeMemoryA) * 100 / VmtotalMemoryA) + "%" +
	     " VmtotalMemory[" + VmtotalMemoryA + "]" + " VmfreeMemory[" + VmfreeMemoryA + "]" + " VmmaxMemory[" + VmmaxMemoryA + "]" + " ");
	    
	}
	
	/**
	 * Reads key "IP" from the private preferences file "IPHOST", trimmed, or an empty string if it
	 * was never stored.
	 */
	public static String getIP(Context con) {
		SharedPreferences pref1 = con.getSharedPreferences("IPHOST",Context.MODE_PRIVATE);
		String ip = pref1.getString("IP", "").trim();
		return ip;
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap of the source's size whose corners have radius pixels in both
	 * axes. It draws a grey rounded shape and then the source clipped to that shape.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
	    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
	            .getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);

	    final int color = 0xff424242; // grey
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    final RectF rectF = new RectF(rect);
	    final float roundPx = pixels;

	    paint.setAntiAlias(true);
	    // Clears the canvas to fully transparent, so the area outside the rounded shape stays
	    // transparent.
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    // SRC_IN keeps source pixels only where the grey shape has alpha, so the grey itself never
	    // shows.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    return output;
	}

	    /**
	     * Default display size in pixels, x here and y below, boxed into an Integer.
	     */
	    public static Integer getDisplayWidth(Activity act){
	    	Display display = act.getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        return size.x;
	    } 
	    
	    public static Integer getDisplayHeight(Activity act){
	    	Display display = act.getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        return  size.y;
	        
	    } 
	    
	    /**
	     * Creates the folder chain if needed, then appends the data in the platform default
	     * charset with one channel write. The finally block closes the channel even when the write
	     * throws.
	     */
	    public static void writeToFile(String data, String fileName, String path) throws IOException {
	    	File folder = new File(path);
	    	if (! folder.exists()) folder.mkdirs();
	    	
	    	File myFile = new File(folder,fileName);
			myFile.createNewFile();
		    ByteBuffer buffer = ByteBuffer.wrap(data.getBytes());
		    FileChannel channel = new FileOutputStream(myFile, true).getChannel();
		    try {
		        channel.write(buffer);
		    }
		    finally {
		        if (channel != null) channel.close();
		    }
		}
	    
	    /**
	     * Builds a new formatter on each call and uses the default time zone. Output is always 19
	     * characters.
	     */
	    public static String formatToSimpleDate(Date date){
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	return sdf.format(date);
	    }
	    
	    /**
	     * Characters 5 to 15 of the 19-character form keep month, day, hours and minutes and drop
	     * the year and seconds. A string shorter than 16 characters throws
	     * StringIndexOutOfBoundsException.
	     */
	    public static  String shortSimpleDate(String date){
	    	String shortDate = date.substring(5, 16);
	    	Log.i("shortSimpleDate   >>>>>>>>>>>>>>>> ",shortDate); 
	    	return shortDate;
	    }
	    
	    /**
	     * Appends msg with no newline to Songbook.txt in the relative directory "sdcard". Any
	     * exception is printed and swallowed.
	     */
	    public static void localLog(String msg){
			try {
				String SD_CARD_PATH = "sdcard";
	  
				Util.writeToFile(msg, "Songbook.txt", SD_CARD_PATH);
			} catch (Exception e) {
				e.printStackTrace();
			}
	  
	    }
	    
	    /**
	     * Sets the ListView height to the sum of its item heights, so the list fits without
	     * scrolling inside a parent.
	     */
	    public static void fixListViewSize(ListView listView){
	    	 // get listview height
	        int totalHeight = 0;
	        ListAdapter adapter = listView.getAdapter();        
	        
	        // With no adapter the layout params are left unchanged.
	        if(adapter == null) {
	            // pre-condition
	            return;
	        }      

	        // measure(0, 0) passes an UNSPECIFIED spec with size 0, so each row takes its natural
	        // height.
	        for (int i = 0; i < adapter.getCount(); i++) {
	            View listItem = adapter.getView(i, null, listView);
	            listItem.measure(0, 0);
	            totalHeight += listItem.getMeasuredHeight(); 


	        }

	        // measure the items a second time with AT_MOST specs
	        int totalHeight1 = 0;
	        
	        for (int i = 0; i < adapter.getCount(); i++) {
	            View listItem = adapter.getView(i, null, listView);
	            listItem.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST));
	            totalHeight1 += listItem.getMeasuredHeight(); 

	        }
	        
	        // Calculate height of the listview
	        int realHeight = Math.max(totalHeight, totalHeight1);
	         
	        Log.i("Height >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> :", "height total : " +  realHeight +  " listviewElementsheight : " +  totalHeight1) ;

	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        // Adds 100 pixels plus one divider between each pair of rows. For 3 rows, realHeight
	        // 300 and divider 2 this gives 300 + 100 + 2*2 = 404. With no rows the divider term is
	        // negative, giving 100 minus one divider height.
	        params.height = (realHeight + 100 + (listView.getDividerHeight() * (adapter.getCount() - 1)));
	        listView.setLayoutParams(params);

	        Log.i("height of listItem:", String.valueOf(realHeight));
	    }
	    
	    
	  
}
