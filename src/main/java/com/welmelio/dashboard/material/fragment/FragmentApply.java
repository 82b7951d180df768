/*
 * Puts an ApplyAdapter into the RecyclerView that is the root view of fragment_apply, laid out by
 * a three-column GridLayoutManager. The number of columns each card takes comes from a SpanLookup
 * built with this fragment, through which it can reach the layoutManager and adapter fields.
 */
package com.welmelio.dashboard.material.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmelio.dashboard.material.adapters.ApplyAdapter;
import com.torritec.flatty.iconpack.R;

/**
 * Lists the supported launchers: a list in portrait, a grid in landscape.
 */
public class FragmentApply extends Fragment {
    GridLayoutManager layoutManager;
    ApplyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_apply, container, false);
        // Three columns is the widest a row gets; a position whose span is 3 fills the row on its
        // own.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new SpanLookup(this));
        adapter = new ApplyAdapter(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        return list;
    }
}
