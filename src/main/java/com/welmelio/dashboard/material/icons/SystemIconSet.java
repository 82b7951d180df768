/*
 * Holds an ordered array of drawable resource ids, allocated per instance by the constructor and
 * read through a public field. The order is roughly alphabetical with exceptions: the ic_ entries
 * are kept together after htc, and goweather, brightweather and cloudmagic come after
 * wirelessmacaddresschanger. brightweather and cloudmagic also appear in the launcher set.
 */
package com.welmelio.dashboard.material.icons;

import com.torritec.flatty.iconpack.R;

public class SystemIconSet {
	
	/**
	 * Public and not final, so a caller may change it without affecting other instances. Entries
	 * are not unique: calculatortwo appears twice in a row and nav appears twice around nav2. The
	 * length therefore counts those ids twice, and a linear search for either id stops at its
	 * first occurrence while the second copy sits at another index.
	 */
	public int[] drawableIds;
	
	public SystemIconSet() {
		// Removing either repeated entry would shift every later index down by one.
		drawableIds = new int[] {
								R.drawable.alarm, R.drawable.alarmdroid, R.drawable.androidassistant, R.drawable.atrium, R.drawable.audiowidget, 
								R.drawable.betterbattery, R.drawable.bluetooth, R.drawable.browser, R.drawable.calculator, R.drawable.calculatortwo,
								R.drawable.calculatortwo, R.drawable.busybox, R.drawable.calllog, R.drawable.camera, R.drawable.camcorder, R.drawable.cardock,
								R.drawable.clock, R.drawable.compass, R.drawable.contacts, R.drawable.contactstwo, R.drawable.contactsthree, 
								R.drawable.contactsfour, R.drawable.contactsfive, R.drawable.cpu, R.drawable.downloads,
								R.drawable.downloadallfiles, R.drawable.easyunrar, R.drawable.easyvoicerecorder, R.drawable.email, R.drawable.filemanager,
								R.drawable.finance, R.drawable.fmradio, R.drawable.fontchanger, R.drawable.foxfi, R.drawable.freecalls, 
								R.drawable.gallery, R.drawable.gravitybox, R.drawable.guide, R.drawable.helpcenter,
								R.drawable.hotspot, R.drawable.htc, R.drawable.ic_menu, R.drawable.ic_recentapps, R.drawable.ic_search,
								R.drawable.ic_settings, R.drawable.ic_quicksettings, R.drawable.ic_moveto1, R.drawable.ic_moveto2, R.drawable.ic_moveto3,
								R.drawable.ic_moveto4, R.drawable.ic_moveto5, R.drawable.ic_moveto6, R.drawable.ic_moveto7, R.drawable.ic_moveto8,
								R.drawable.ic_moveto9, R.drawable.ic_movetodefault, R.drawable.ic_notifications, R.drawable.ic_show_preview, R.drawable.ic_statusbar,
								R.drawable.ic_toggledock, R.drawable.ic_voicesearch, R.drawable.mountainsnow, R.drawable.music,
								R.drawable.nav, R.drawable.nav2, R.drawable.nav, R.drawable.notes,
								R.drawable.packagebuddy, R.drawable.personalize, R.drawable.phone, R.drawable.phonetwo,
								R.drawable.phonethree, R.drawable.phonefour, R.drawable.phonefive, R.drawable.powertoggles,
								R.drawable.quicksettings, R.drawable.rec, R.drawable.scan, R.drawable.screenoff, R.drawable.screenoffandlock,
								R.drawable.screenoffandlockpro, R.drawable.setup, R.drawable.simcard, R.drawable.smartvoice,
								R.drawable.sms, R.drawable.smstwo, R.drawable.smsthree, R.drawable.smsfour, R.drawable.smsfive,
								R.drawable.smssix, R.drawable.snapcamera, R.drawable.spareparts, R.drawable.stocks,
								R.drawable.stopwatch, R.drawable.storageanalyser, R.drawable.stickmount, R.drawable.svoice, R.drawable.tedtext,
								R.drawable.taskmanager, R.drawable.themechooser, R.drawable.tools, R.drawable.torch, R.drawable.transfer,
								R.drawable.videos, R.drawable.voicecommands, R.drawable.voicedialer, R.drawable.voicemail, R.drawable.voicenow,
								R.drawable.voicesearch, R.drawable.weather, R.drawable.wirelessmacaddresschanger, R.drawable.goweather, R.drawable.brightweather, R.drawable.cloudmagic
							};
    }
	
}
