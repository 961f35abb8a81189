package com.dalvolin.matruskintube;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.dalvolin.matruskintube.MyYTButils.DBHelper;
import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.matruskintube.playtubepro.R;

import org.junit.Test;

public class FavoritesTest extends AppTest {

    @Test
    public void favouritesComeInStoredOrderPageByPageAndReloadStartsOver() {
        MainActivity activity = launch();
        ListView favorites = list(activity, 1);
        assertEquals(0, favorites.getCount());

        SQLiteDatabase db = new DBHelper(activity).getWritableDatabase();
        for (int i = 31; i >= 1; i--) {
            db.execSQL("INSERT INTO favorites (video_id) VALUES (?)", new Object[]{String.format("cat%02d", i)});
        }
        for (int reload = 0; reload < 2; reload++) {
            page(activity, 1).findViewById(R.id.action_reload).performClick();
            settle();
            assertEquals(25, favorites.getCount());
            assertEquals("Funny cat tries lemon", text(favorites, 0, R.id.video_title));
            favorites.setSelection(24);
            settle();
            assertEquals(31, favorites.getCount());
            assertEquals("Funny cat compilation", text(favorites, 30, R.id.video_title));
        }
    }
}
