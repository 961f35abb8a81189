package com.dalvolin.matruskintube.playtubepro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalvolin.matruskintube.MyYTButils.YouTubeConnector;
import com.dalvolin.matruskintube.fraaagg.FavoriteFragment;
import com.dalvolin.matruskintube.fraaagg.HomeFragment;
import com.dalvolin.matruskintube.fraaagg.PlaylistFragment;
import com.dalvolin.matruskintube.startAppUtils.StartAppUtils;
import com.matruskintube.playtubepro.R;

/**
 * The start: the Home, Favorites and Playlists pages, and the start ad.
 */
public class MainActivity extends FragmentActivity {

    public static YouTubeConnector connector;
    public static int COUNT_AD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connector = new YouTubeConnector(this);
        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.pages);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return HomeFragment.newInstance(getString(R.string.default_keyword));
                }
                return position == 1 ? new FavoriteFragment() : new PlaylistFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        StartAppUtils.ShowFullScreenMain(this);
    }
}
