/*
 * Fills a grid with the rows of the "general_list" table, and tapping a cell opens DetailsActivity
 * pointed at the "general_details" table with that row's title. Ads take two paths: a banner loads
 * only when a network is active, and an interstitial is loaded in advance. When the interstitial
 * is shown on a tap, the details screen opens only after the ad is closed. The click listener and
 * the ad listener share selectedPosition so that both open the same row. The banner's pause,
 * resume and destroy calls follow the fragment's lifecycle.
 */
package com.garrito.englishthoughts.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garrito.englishthoughts.DetailsActivity;
import com.garrito.englishthoughts.R;
import com.garrito.englishthoughts.adapter.GeneralAdapter;
import com.garrito.englishthoughts.database.DatabaseHelper;
import com.garrito.englishthoughts.model.Thought;

import java.util.List;

public class GeneralFragment extends Fragment {

    View view;
    GridView gridView;
    private AdView adView;
    DatabaseHelper database;
    GeneralAdapter adapter;
    List<Thought> thoughts;
    /**
     * Written by onItemClick and read by onAdClosed, which fires after the tap has finished and
     * knows nothing of which cell was chosen.
     */
    int selectedPosition;
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_general, container, false);

        gridView = (GridView) view.findViewById(R.id.gridView);
        adView = (AdView) view.findViewById(R.id.adView);

        database = new DatabaseHelper(getActivity());
        thoughts = database.getAll("general_list");
        adapter = new GeneralAdapter(getActivity(), thoughts);
        gridView.setAdapter(adapter);

        // Checking the network connection to avoid empty AdView or errors
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no connection, so the banner is hidden rather than
        // requested.
        if(manager.getActiveNetworkInfo() == null)
            adView.setVisibility(View.GONE); // AdMob
        else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Create an ad
        interstitialAd = new InterstitialAd(getActivity());
        // The unit id must be in place before the loadAd call that follows.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Load ads into Interstitial Ads
        AdRequest adRequestInter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInter);

        // Opens the details screen; on every third item a loaded interstitial is shown first
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                gridView.setSelector(R.color.colorAccent);

                // Example: positions 0, 3 and 6 give a remainder of 0, so a loaded ad is shown
                // first. Position 4 gives 1 and opens the details at once, as does any tap made
                // while no ad is loaded yet.
                if(interstitialAd.isLoaded() && selectedPosition % 3 == 0)
                    interstitialAd.show();
                else {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    // The zero-based grid index is sent one-based, so cell 0 sends 1.
                    intent.putExtra("position", selectedPosition + 1);
                    // The adapter shows this same list, so the tapped index matches the title
                    // taken here.
                    intent.putExtra("toolbar", thoughts.get(selectedPosition).getTitle());
                    intent.putExtra("table_nm", "general_details");
                    startActivity(intent);
                }
            }
        });

        // FullScreen Ads handler
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("position", selectedPosition + 1);
                intent.putExtra("toolbar", thoughts.get(selectedPosition).getTitle());
                intent.putExtra("table_nm", "general_details");
                startActivity(intent);

                AdRequest adRequestInter = new AdRequest.Builder().build();
                // After the ad closes, a fresh load is requested so a later qualifying tap can
                // show one. Before it completes, isLoaded stays false and taps skip the ad.
                interstitialAd.loadAd(adRequestInter);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView != null)
            adView.resume();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy. The null
        // check covers a view that was never created.
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
