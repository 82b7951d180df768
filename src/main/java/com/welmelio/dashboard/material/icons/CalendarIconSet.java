/*
 * Holds a fixed table of drawable resource ids made of four runs of 31 entries, each run sharing
 * one prefix with suffixes 1 to 31 in rising order. The constructor fills the public array once
 * and callers read it directly. Nothing is computed, so the only logic a reader relies on is the
 * position of each id within the array.
 */
package com.welmelio.dashboard.material.icons;

import com.torritec.flatty.iconpack.R;

public class CalendarIconSet {
	
	/**
	 * Holds 124 entries after construction: four runs of 31. The field is public and not final, so
	 * a caller can replace or overwrite entries; that affects only this instance, because each
	 * construction makes a new array.
	 */
	public int[] drawableIds;
	
	/**
	 * The runs come in the order businesscal, todaycal, digical, calendar, so the id with run r
	 * (counting from 0) and suffix n sits at index r * 31 + n - 1. For example, todaycal_1 is at 1
	 * * 31 + 1 - 1 = 31, and calendar_31 is at 3 * 31 + 31 - 1 = 123, the last index.
	 */
	public CalendarIconSet() {
		// Inserting or removing an entry here shifts every later index and breaks the r * 31 + n -
		// 1 layout described above.
		drawableIds = new int[] {
								R.drawable.businesscal_1, R.drawable.businesscal_2, R.drawable.businesscal_3, R.drawable.businesscal_4, R.drawable.businesscal_5, 
								R.drawable.businesscal_6, R.drawable.businesscal_7, R.drawable.businesscal_8, R.drawable.businesscal_9, R.drawable.businesscal_10, 
								R.drawable.businesscal_11, R.drawable.businesscal_12, R.drawable.businesscal_13, R.drawable.businesscal_14, R.drawable.businesscal_15, 
								R.drawable.businesscal_16, R.drawable.businesscal_17, R.drawable.businesscal_18, R.drawable.businesscal_19, R.drawable.businesscal_20, 
								R.drawable.businesscal_21, R.drawable.businesscal_22, R.drawable.businesscal_23, R.drawable.businesscal_24, R.drawable.businesscal_25,
								R.drawable.businesscal_26, R.drawable.businesscal_27, R.drawable.businesscal_28, R.drawable.businesscal_29, R.drawable.businesscal_30, 
								R.drawable.businesscal_31, R.drawable.todaycal_1, R.drawable.todaycal_2, R.drawable.todaycal_3, R.drawable.todaycal_4, 
								R.drawable.todaycal_5, R.drawable.todaycal_6, R.drawable.todaycal_7, R.drawable.todaycal_8, R.drawable.todaycal_9,
								R.drawable.todaycal_10, R.drawable.todaycal_11, R.drawable.todaycal_12, R.drawable.todaycal_13, R.drawable.todaycal_14, 
								R.drawable.todaycal_15, R.drawable.todaycal_16, R.drawable.todaycal_17, R.drawable.todaycal_18, R.drawable.todaycal_19, 
								R.drawable.todaycal_20, R.drawable.todaycal_21, R.drawable.todaycal_22, R.drawable.todaycal_23, R.drawable.todaycal_24, 
								R.drawable.todaycal_25, R.drawable.todaycal_26, R.drawable.todaycal_27, R.drawable.todaycal_28, R.drawable.todaycal_29, 
								R.drawable.todaycal_30, R.drawable.todaycal_31, R.drawable.digical_1, R.drawable.digical_2, R.drawable.digical_3, 
								R.drawable.digical_4, R.drawable.digical_5, R.drawable.digical_6, R.drawable.digical_7, R.drawable.digical_8, 
								R.drawable.digical_9, R.drawable.digical_10, R.drawable.digical_11, R.drawable.digical_12, R.drawable.digical_13, 
								R.drawable.digical_14, R.drawable.digical_15, R.drawable.digical_16, R.drawable.digical_17, R.drawable.digical_18, 
								R.drawable.digical_19, R.drawable.digical_20, R.drawable.digical_21, R.drawable.digical_22, R.drawable.digical_23, 
								R.drawable.digical_24, R.drawable.digical_25, R.drawable.digical_26, R.drawable.digical_27, R.drawable.digical_28, 
								R.drawable.digical_29, R.drawable.digical_30, R.drawable.digical_31, R.drawable.calendar_1, R.drawable.calendar_2, 
								R.drawable.calendar_3, R.drawable.calendar_4, R.drawable.calendar_5, R.drawable.calendar_6, R.drawable.calendar_7, 
								R.drawable.calendar_8, R.drawable.calendar_9, R.drawable.calendar_10, R.drawable.calendar_11, R.drawable.calendar_12, 
								R.drawable.calendar_13, R.drawable.calendar_14, R.drawable.calendar_15, R.drawable.calendar_16, R.drawable.calendar_17, 
								R.drawable.calendar_18, R.drawable.calendar_19, R.drawable.calendar_20, R.drawable.calendar_21, R.drawable.calendar_22, 
								R.drawable.calendar_23, R.drawable.calendar_24, R.drawable.calendar_25, R.drawable.calendar_26, R.drawable.calendar_27, 
								R.drawable.calendar_28, R.drawable.calendar_29, R.drawable.calendar_30, R.drawable.calendar_31
							};
    }
	
}
