/*
 * Animates a picker's scroll offset through messages. Codes 1 and 2 run a fling along x or y,
 * resending every 20 ms while the picker accepts each move. Codes 3 and 4 step the offset back to
 * zero by 5 pixels at a time. A fling hands over to the matching settle once it slows, and a
 * settle ends by calling onScrollSettled. Each fling message carries its speed, start time and
 * last frame time in its data bundle.
 */
package com.drabedex.ui.picker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.FloatMath;

/**
 * Handler that animates the picker's fling and settle scrolling.
 * Messages: 1 horizontal move, 2 vertical move, 3 horizontal settle, 4 vertical settle.
 *
 */
final class ScrollHandler extends Handler
{
	final Picker picker;

    ScrollHandler(Picker picker) {
        this.picker = picker;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Settle steps the offset 5 toward zero and clamps it so it never overshoots: 12 becomes
        // 7, then 2, then 0.
        if(msg.what == 3) {
            int scroll = picker.getScrollX();
            if(scroll > 0) {
                scroll -=  5;
                if(scroll < 0) scroll = 0;
                picker.scrollHorizontal(scroll);
            } else if(scroll < 0) {
                scroll +=  5;
                if(scroll > 0) scroll = 0;
                picker.scrollHorizontal(scroll);
            }
            // Another settle is requested while any offset is left. Once the offset is zero, the
            // settled state is reported.
            if(Math.abs(picker.getScrollX()) != 0) {
            	picker.scheduleHorizontalSettle();
            } else {
                picker.onScrollSettled();
            }
        } else if(msg.what == 4) {
        	int scroll = picker.getScrollY();
            if(scroll > 0) {
                scroll -=  5;
                if(scroll < 0) scroll = 0;
                picker.scrollVertical(scroll);
            } else if(scroll < 0) {
                scroll +=  5;
                if(scroll > 0) scroll = 0;
                picker.scrollVertical(scroll);
            }
            if(Math.abs(picker.getScrollY()) != 0) {
            	picker.scheduleVerticalSettle();
            } else {
                picker.onScrollSettled();
            }
        } else if(msg.what == 1) {
            float speed = msg.getData().getFloat("speed");
            long startTime = msg.getData().getLong("startTime");
            long lastTime = msg.getData().getLong("lastTime");
            long time = SystemClock.uptimeMillis();
            // The fling lasts |speed| / 2 ms, so speed 2000 gives 1000 ms.
            float brakingTime = Math.abs(0.5f * speed);
            float timeDelta = time - startTime;
            if((timeDelta > 0.0f) || (timeDelta < brakingTime)) {
            	// Speed decays along a quarter cosine, from half the start speed down to zero at
            	// brakingTime. At speed 2000 and 500 ms, cos(0.785) is about 0.707, which gives
            	// about 707.
            	float localSpeed = FloatMath.cos(1.570796f * (timeDelta / brakingTime)) * speed * 0.5f;
            	// Movement for this frame is the seconds since the last frame times the current
            	// speed; 20 ms at 707 gives about 14.
            	float delta = ((time - lastTime) / 1000.0f  * localSpeed);
            	// The fling continues only while the step exceeds 3 and the cosine has not flipped
            	// the speed's sign, which it does once brakingTime has passed. Otherwise the
            	// picker settles.
            	if(Math.abs(delta) > 3.0f && ((localSpeed > 0 && speed > 0) || (localSpeed < 0 && speed < 0))) {
            		// Subtracting the step means a positive speed lowers the offset.
            		int offset = (int) (picker.getScrollX() - delta);
            		// If the picker refuses the move, no further message is sent and the fling
            		// stops here.
            		if(picker.scrollHorizontal(offset)) {
	            		// lastTime is read after the scroll, so the next frame's step covers only
	            		// the time since this one.
	            		lastTime = SystemClock.uptimeMillis();
	            		Message message = obtainMessage(1);
	            		Bundle data = message.getData();
	            		data.putFloat("speed", speed);
	            		data.putLong("startTime", startTime);
	            		data.putLong("lastTime", lastTime);
	            		sendMessageDelayed(message, 20L);
            		}
            	} else {
            		picker.scheduleHorizontalSettle();
            	}
            } else {
            	picker.scheduleHorizontalSettle();
            }
        } else if(msg.what == 2) {
            float speed = msg.getData().getFloat("speed");
            long startTime = msg.getData().getLong("startTime");
            long lastTime = msg.getData().getLong("lastTime");
            long time = SystemClock.uptimeMillis();
            float brakingTime = Math.abs(0.5f * speed);
            float timeDelta = time - startTime;
            if((timeDelta > 0.0f) || (timeDelta < brakingTime)) {
            	float localSpeed = FloatMath.cos(1.570796f * (timeDelta / brakingTime)) * speed * 0.5f;
            	float delta = ((time - lastTime) / 1000.0f  * localSpeed);
            	if(Math.abs(delta) > 3.0f && ((localSpeed > 0 && speed > 0) || (localSpeed < 0 && speed < 0))) {
            		int offset = (int) (picker.getScrollY() - delta);
            		if(picker.scrollVertical(offset)) {
	            		lastTime = SystemClock.uptimeMillis();
	            		Message message = obtainMessage(2);
	            		Bundle data = message.getData();
	            		data.putFloat("speed", speed);
	            		data.putLong("startTime", startTime);
	            		data.putLong("lastTime", lastTime);
	            		sendMessageDelayed(message, 20L);
            		}
            	} else {
            		picker.scheduleVerticalSettle();
            	}
            } else {
            	picker.scheduleVerticalSettle();
            }
        }
    }
}
