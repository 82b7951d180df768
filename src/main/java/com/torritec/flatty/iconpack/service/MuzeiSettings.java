/*
 * Settings screen for the Muzei wallpaper source. onCreate binds the views and fills them from the
 * stored preferences. The save menu item writes the rotate interval and the downloaded-only and
 * wifi-only choices back, then starts MuzeiArtSource with a service extra so it moves to the next
 * artwork at once. The interval is shown as 1 to 100 minutes or hours and always stored in
 * milliseconds.
 */
package com.torritec.flatty.iconpack.service;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.torritec.flatty.iconpack.R;

import java.lang.reflect.Field;

public class MuzeiSettings extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.downloadedonly)
    CheckBox downloadedonly;
    @InjectView(R.id.minute)
    RadioButton minute;
    @InjectView(R.id.hour)
    RadioButton hour;
    @InjectView(R.id.number_picker)
    NumberPicker numberpicker;
    @InjectView(R.id.wifionly)
    CheckBox wifionly;
    private PreferencesHelper settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muzeisettings);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.inject(this);

        settings = new PreferencesHelper(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.muzeisettings));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);

        // The picker covers 1 to 100, counted in minutes or hours depending on which radio button
        // is checked.
        numberpicker.setMaxValue(100);
        numberpicker.setMinValue(1);

        styleDivider(numberpicker);

        minute.setOnClickListener(this);
        hour.setOnClickListener(this);
        downloadedonly.setChecked(settings.isDownloadedWallpaper());
        downloadedonly.setOnClickListener(this);
        wifionly.setChecked(settings.isWifiOnly());
        wifionly.setOnClickListener(this);

        // Stored milliseconds are converted back to the chosen unit: 7,200,000 ms gives 120
        // minutes, shown as 2 in hour mode.
        if (settings.isRotateTimeMinute()) {
            hour.setChecked(false);
            minute.setChecked(true);
            numberpicker.setValue(millisToMinutes(settings.getMuzeiRotateTime()));
        } else {
            hour.setChecked(true);
            minute.setChecked(false);
            numberpicker.setValue(millisToMinutes(settings.getMuzeiRotateTime()) / 60);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_muzei_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.menu_save:
                int time;
                // Example: 5 in minute mode stores 300,000 ms; 2 in hour mode stores 120,000 × 60
                // = 7,200,000 ms, and the 100-hour maximum, 360,000,000, still fits in an int.
                if (minute.isChecked()) {
                    time = minutesToMillis(numberpicker.getValue());
                    settings.setRotateTimeMinute(true);
                    settings.setMuzeiRotateTime(time);
                } else {
                    time = minutesToMillis(numberpicker.getValue()) * 60;
                    settings.setRotateTimeMinute(false);
                    settings.setMuzeiRotateTime(time);
                }

                if (downloadedonly.isChecked()) {
                    settings.setDownloadedWallpaper(true);
                } else {
                    settings.setDownloadedWallpaper(false);
                }

                if (wifionly.isChecked()) {
                    settings.setWifiOnly(true);
                } else {
                    settings.setWifiOnly(false);
                }

                // The non-null service extra makes MuzeiArtSource.onStartCommand request the next
                // artwork right away with the new settings.
                final Intent intent = new Intent(this, MuzeiArtSource.class);
                intent.putExtra("service", "restarted");
                startService(intent);
                Toast.makeText(this, "Setting Saved", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                // Items other than save are left to the superclass, whose result is returned.
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minute:
                // The two unit buttons are kept mutually exclusive by hand: checking one unchecks
                // the other.
                if (minute.isChecked()) {
                    hour.setChecked(false);
                    minute.setChecked(true);
                }
                break;
            case R.id.hour:
                if (hour.isChecked()) {
                    minute.setChecked(false);
                    hour.setChecked(true);
                }
                break;
            case R.id.wifionly:
                if (wifionly.isChecked()) {
                    wifionly.setChecked(true);
                } else {
                    wifionly.setChecked(false);
                }
                break;
            case R.id.downloadedonly:
                if (downloadedonly.isChecked()) {
                    downloadedonly.setChecked(true);
                } else {
                    downloadedonly.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    private int minutesToMillis(int minutes) {
        // Stays within int over the picker's range; 100 minutes gives 6,000,000.
        return (minutes * 60) * 1000;
    }

    private int millisToMinutes(int millis) {
        // Integer division drops partial minutes, so 90,000 ms gives 1.
        return (millis / 60) / 1000;
    }

    /**
     * Swaps the picker's selection-divider drawable by searching NumberPicker's declared fields
     * for mSelectionDivider; if no field has that name, the loop ends and the picker keeps its
     * default look.
     */
    private void styleDivider(NumberPicker picker) {
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (final Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, ResourcesCompat.getDrawable(getResources(), R.drawable.numberpicker_divider, null));
                } catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
                    Log.d("MuzeiSettings", Log.getStackTraceString(e));
                }
                break;
            }
        }
    }
}
