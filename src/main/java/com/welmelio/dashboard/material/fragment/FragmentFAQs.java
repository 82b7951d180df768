/*
 * Lists the FAQ entries from the faq_questions and faq_answers string arrays through a FaqAdapter
 * in a vertical RecyclerView. Calling setHasOptionsMenu in onCreate makes the host call
 * onCreateOptionsMenu. That method inflates the search menu, stores its SearchView in the static
 * searchView field and attaches a FaqQueryListener given this fragment. The adapter and the empty
 * view are kept in fields, where code holding this fragment, such as that listener, can reach
 * them.
 */
package com.welmelio.dashboard.material.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmelio.dashboard.material.adapters.FaqAdapter;
import com.torritec.flatty.iconpack.R;

/**
 * Questions and answers, filtered by the search view.
 */
public class FragmentFAQs extends Fragment {
    /**
     * Static, so it holds the SearchView of the most recently created menu, whichever instance
     * created it.
     */
    public static SearchView searchView;
    FaqAdapter adapter;
    View empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and no search view appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs, container, false);
        empty = view.findViewById(R.id.faq_empty);
        // The two arrays are paired by index, so their resources must list entries in the same
        // order.
        adapter = new FaqAdapter(getResources().getStringArray(R.array.faq_questions), getResources().getStringArray(R.array.faq_answers));
        RecyclerView list = (RecyclerView) view.findViewById(R.id.faq_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setOnQueryTextListener(new FaqQueryListener(this));
    }
}
