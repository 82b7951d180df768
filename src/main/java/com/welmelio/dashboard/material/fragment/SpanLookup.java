/*
 * Tells the grid in FragmentApply how many columns each adapter position spans, depending on the
 * adapter's span flags and the screen orientation.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

class SpanLookup extends SpanSizeLookup {

    final FragmentApply fragment;

    SpanLookup(FragmentApply fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {

        // Items that have neither full-span flag take one column.
        int size = 1;

        //  Full span items take one column less in landscape; portrait-only full span items fill the row in portrait
        if (fragment.adapter.isFullSpan(position)) {
            // For example, with a span count of 3, a full-span item takes 2 columns in landscape
            // and 3 in portrait.
            size = fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? fragment.layoutManager.getSpanCount() - 1 : fragment.layoutManager.getSpanCount();
        } else if (fragment.adapter.isFullSpanInPortrait(position) && fragment.getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // A portrait-only full-span item fills all columns in portrait, but in landscape it
            // falls back to the default single column.
            size = fragment.layoutManager.getSpanCount();
        }

        return size;
    }
}
