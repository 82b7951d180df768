/*
 * Shows the social_names string array in a plain ListView, and on a tap opens the entry at the
 * same position of social_links with an ACTION_VIEW intent.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torritec.flatty.iconpack.R;

/**
 * The pack's social links; a tap opens the link.
 */
public class FragmentSocial extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_social, container, false);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.social_names)));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Names and links are paired by position, so both arrays must be in the same order and
        // social_links at least as long. The array is read again from resources on each tap.
        String url = getResources().getStringArray(R.array.social_links)[position];
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
