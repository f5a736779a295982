package com.melvavex.kristianhlabu;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the home screen shows.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Home screen: " + toolbar.getTitle());
        System.out.println("Tabs: " + Screens.texts(((ViewGroup) activity.findViewById(R.id.viewPager)).getChildAt(0)));
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++)
            System.out.println("  " + String.join(" | ", Screens.texts(rows.getChildAt(i))));
    }
}
