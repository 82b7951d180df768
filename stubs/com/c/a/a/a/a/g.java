// Stand-in for the Muzei API's art source base class (the Muzei host app is not here). It logs
// what is published and schedules the next update with AlarmManager; an ACTION_UPDATE start asks
// the source for new artwork.
package com.c.a.a.a.a;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public abstract class g extends Service {
    public static final String ACTION_UPDATE = "com.c.a.a.a.a.UPDATE";
    /** Reason for an update that the schedule asked for. */
    public static final int UPDATE_REASON_SCHEDULED = 3;
    private final String name;

    public g(String name) {
        this.name = name;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_UPDATE.equals(intent.getAction())) {
            try {
                c(UPDATE_REASON_SCHEDULED);
            } catch (h e) {
                Log.d(name, Log.getStackTraceString(e));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The user commands the source offers. */
    protected void a(int[] commands) {
        Log.i(name, "commands: " + java.util.Arrays.toString(commands));
    }

    /** Publishes the artwork. */
    protected void a(b artwork) {
        Log.i(name, "published: " + artwork);
    }

    /** Schedules the next update at the given wall-clock time, in milliseconds. */
    protected void a(long time) {
        Intent update = new Intent(this, getClass()).setAction(ACTION_UPDATE);
        PendingIntent pending = PendingIntent.getService(this, 0, update,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, time, pending);
        Log.i(name, "scheduled: " + time);
    }

    protected abstract void c(int reason) throws h;
}
