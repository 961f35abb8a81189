package com.dalvolin.matruskintube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolin.matruskintube.MyYTButils.DBHelper;
import com.dalvolin.matruskintube.fraaagg.PlaylistFragment;
import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.dalvolin.matruskintube.playtubepro.PlaylistActivity;
import com.matruskintube.playtubepro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class PlaylistsTest extends AppTest {

    private DBHelper db;
    private MainActivity activity;
    private ListView playlists;

    @Before
    public void openPlaylists() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().execSQL("INSERT INTO playlists (name) VALUES ('Music'), ('Cooking')");
        db.getWritableDatabase().execSQL("INSERT INTO playlist_videos (playlist_id, video_id)"
                + " VALUES (1, 'vid02'), (2, 'vid03'), (1, 'vid01')");
        activity = launch();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        settle();
        playlists = list(activity, 2);
    }

    private Dialog longPress(int row, int action) {
        playlists.getOnItemLongClickListener().onItemLongClick(playlists, null, row, row);
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void enter(Dialog dialog, String name, int button) {
        ((EditText) dialog.findViewById(R.id.edNameList)).setText(name);
        dialog.findViewById(button).performClick();
    }

    @Test
    public void listsAndCreatesPlaylists() {
        assertEquals(2, playlists.getCount());
        assertEquals("Music", text(playlists, 0, R.id.tvNameList));
        assertEquals("2", text(playlists, 0, R.id.tvAmount));

        page(activity, 2).findViewById(R.id.action_a).performClick();
        enter(ShadowDialog.getLatestDialog(), "Ignored", R.id.tvCancel);
        page(activity, 2).findViewById(R.id.action_a).performClick();
        enter(ShadowDialog.getLatestDialog(), "Road trip", R.id.tvOk);
        assertEquals(3, db.getAllPlaylist().size());
        assertEquals("Road trip", text(playlists, 2, R.id.tvNameList));
        assertEquals("0", text(playlists, 2, R.id.tvAmount));
    }

    @Test
    public void renamesAndDeletesPlaylistsWithTheirVideos() {
        Dialog rename = longPress(0, R.id.ln_rename_playlist);
        assertEquals("Music", ((EditText) rename.findViewById(R.id.edNameList)).getText().toString());
        enter(rename, "", R.id.tvOk);
        assertEquals("Music", db.getAllPlaylist().get(0).getNamelist());

        enter(longPress(0, R.id.ln_rename_playlist), "Songs", R.id.tvOk);
        assertEquals(Arrays.asList("vid02", "vid01"), db.getVideosOfPlaylist("Songs"));
        settle();
        assertEquals("Songs", ((TextView) playlists.getChildAt(0).findViewById(R.id.tvNameList)).getText());

        assertFalse(longPress(0, R.id.ln_cancel).isShowing());
        longPress(0, R.id.ln_delete);
        assertEquals(1, playlists.getCount());
        assertEquals("Cooking", db.getAllPlaylist().get(0).getNamelist());
        assertEquals(0, db.getVideosOfPlaylist("Songs").size());
        assertEquals(1, db.getReadableDatabase().rawQuery("SELECT * FROM playlist_videos", null).getCount());
    }

    @Test
    public void tappingAPlaylistOpensItsVideos() {
        playlists.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Music", intent.getStringExtra(PlaylistFragment.NAME_LIST));
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        settle();
        ListView videos = (ListView) screen.findViewById(R.id.results_list);
        assertEquals("Music", screen.getTitle());
        assertEquals(2, videos.getCount());
        assertEquals("Jazz piano improvisation", text(videos, 0, R.id.video_title));
        videos.performItemClick(null, 1, 1);
        assertEquals(1, videos.getCheckedItemPosition());
    }
}
