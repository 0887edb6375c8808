/*
 * On each broadcast, shows a short "received" toast and starts TempStatusService with the
 * receiving context.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NotificationReceiver extends BroadcastReceiver {

@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "received", Toast.LENGTH_SHORT).show();
		context.startService(new Intent(context, TempStatusService.class));
	}
}
