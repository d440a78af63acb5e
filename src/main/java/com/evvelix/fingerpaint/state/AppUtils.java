/*
 * Static helpers that the screens share: they turn string-array resources into lists, hand out a
 * copy of the fixed preset palette, check the network, and build a random in-house ad from
 * parallel resource arrays that share one index.
 */
package com.evvelix.fingerpaint.state;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvelix.fingerpaint.R;
import com.evvelix.fingerpaint.model.AdItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class AppUtils {
    /**
     * Twenty entries, so a panel of five-swatch rows shows exactly four full rows.
     */
    private static final String[] PALETTE = {
        "#000000", "#ffffff", "#9e9e9e", "#795548", "#f44336",
        "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3",
        "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a",
        "#cddc39", "#ffeb3b", "#ffc107", "#ff9800", "#ff5722"
    };

    /** The line type names, in the order of LineActivity.createPaint's cases. */
    public static ArrayList<String> getLineTypes(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.line_types)));
    }

    /** The preset colours as "#rrggbb". */
    public static ArrayList<String> getPaletteColors() {
        // The ArrayList is a new copy on each call, so callers can change it without touching the
        // array.
        return new ArrayList<>(Arrays.asList(PALETTE));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** One of the in-house ads kept in the resources, picked at random. */
    public static AdItem getRandomAd(Context context) {
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(R.array.ad_names);
        // nextInt throws when ad_names is empty. Otherwise i runs from 0 to length minus one, and
        // the description and store-URL arrays must hold at least that many entries or indexing
        // them throws.
        int i = new Random().nextInt(names.length);
        TypedArray icons = resources.obtainTypedArray(R.array.ad_icons);
        int iconResId = icons.getResourceId(i, 0);
        // The typed array is recycled once its single id has been read, before the ad is built.
        icons.recycle();
        return new AdItem(i, names[i], resources.getStringArray(R.array.ad_descriptions)[i], iconResId,
                resources.getStringArray(R.array.ad_store_urls)[i]);
    }
}
