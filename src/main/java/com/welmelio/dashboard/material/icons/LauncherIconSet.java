/*
 * Holds an ordered array of drawable resource ids, created anew by each constructor call and
 * exposed through a public field. The first part runs roughly alphabetically if the ic_ prefix is
 * ignored, up to ic_solo_launcher; the entries after that follow no evident order, so a lookup
 * must scan rather than assume sorting. The list shares ids with the games, Google and system
 * sets.
 */
package com.welmelio.dashboard.material.icons;

import com.torritec.flatty.iconpack.R;

public class LauncherIconSet {
	
	/**
	 * Public and not final; a caller's changes stay within this instance because the array is
	 * allocated per construction. Because of the shared ids, the same drawable can be reached from
	 * several sets, for example fit here and in the Google set.
	 */
	public int[] drawableIds;
	
	public LauncherIconSet() {
		// Entries are stored exactly as listed, so index 0 is allinonegestures and the final index
		// is bluelightpaid. bluelight and bluelightpaid are separate ids at separate positions.
		drawableIds = new int[] {
								R.drawable.allinonegestures, R.drawable.ic_aviate_launcher, R.drawable.bluelight, R.drawable.blueshield,
								R.drawable.bonza, R.drawable.ccleaner, R.drawable.ic_cm_theme_engine, R.drawable.destiny,
								R.drawable.ic_epic_launcher, R.drawable.googleslides, R.drawable.googlepdf, R.drawable.ic_holo_launcher,
								R.drawable.ic_holo_launcher_hd_icon, R.drawable.ic_inspire_launcher, R.drawable.ic_kk_launcher, 
								R.drawable.ic_l_launcher, R.drawable.ic_lg_home, R.drawable.ic_lucid_launcher, R.drawable.ic_mini_launcher,
								R.drawable.ic_nemus_launcher, R.drawable.ic_nine_launcher, R.drawable.postnl, R.drawable.psremoteplay, R.drawable.psiphon, 
								R.drawable.ic_s_launcher, R.drawable.slack, R.drawable.ic_smart_launcher, R.drawable.ic_smart_launcher_pro,
								R.drawable.snapseed, R.drawable.ic_solo_launcher, R.drawable.venmo, R.drawable.pebble, R.drawable.fnb, 
								R.drawable.fitbit, R.drawable.eventflow, R.drawable.mymetro, R.drawable.metrovv, R.drawable.androidwear,
								R.drawable.mobilism, R.drawable.fastconnect, R.drawable.zenmate, R.drawable.juicessh, R.drawable.mslync, 
								R.drawable.androirc, R.drawable.htchgallery, R.drawable.bingrewards, R.drawable.trello, R.drawable.todolist,
								R.drawable.estask, R.drawable.drives, R.drawable.synapse, R.drawable.fxfileexpolorer, R.drawable.authy,
								R.drawable.voicerecorder, R.drawable.diradio, R.drawable.mslens, R.drawable.deviantart, R.drawable.brightweather, 
								R.drawable.splitwise, R.drawable.pixiv, R.drawable.paypalhere, R.drawable.truedialer, R.drawable.teamspeak, 
								R.drawable.threeintouch, R.drawable.hullomail, R.drawable.cloudmagic, R.drawable.rbs, R.drawable.llscript,
								R.drawable.craigslisttwo, R.drawable.fit, R.drawable.hearthstone, R.drawable.youtubeadaway, R.drawable.xtoast,
								R.drawable.shuttlemusic, R.drawable.lightninglauncherextreme, R.drawable.lmt, R.drawable.mystocksportfolio, R.drawable.mh4u,
								R.drawable.megasound, R.drawable.fastscroll, R.drawable.darker, R.drawable.habit, R.drawable.pcf, R.drawable.cineplex,
								R.drawable.chwazi, R.drawable.word, R.drawable.inbox, R.drawable.powerpoint, R.drawable.excel, R.drawable.gopro, R.drawable.sql,
								R.drawable.zello, R.drawable.triviacrack, R.drawable.phonograph, R.drawable.sconverter, R.drawable.bluedict, R.drawable.azure,
								R.drawable.xposedappsettings, R.drawable.minuum, R.drawable.sncf, R.drawable.wanam, R.drawable.wartune, R.drawable.nofrillscpu,
								R.drawable.aedict, R.drawable.acurrency, R.drawable.httrack, R.drawable.scrpro, R.drawable.bluelightpaid
							};
    }
}
