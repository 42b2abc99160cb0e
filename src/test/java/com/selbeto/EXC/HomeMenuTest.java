/*
 * Checks that the home grid's items depend on the signed-in account and that a tap on one opens
 * MainFrag with the matching title and fragment. Rows are made and bound straight through the
 * grid's adapter rather than by laying the RecyclerView out, so every position can be read
 * regardless of screen size. menuTitles collects each bound row's title text.
 */
package com.selbeto.EXC;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.UI.activities.MainActivity_NaserAlarwai;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.UI.fragments.SendTransferFragment;
import com.selbeto.EXC.naser_alarwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeMenuTest extends AppTest {

    /** The grid's item at position, as the grid binds it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder item(RecyclerView grid, int position) {
        // The unchecked cast lets the test call createViewHolder and bindViewHolder on whatever
        // adapter the grid holds; the holder built this way is never attached to the grid.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> menuTitles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) item(grid, i).itemView.findViewById(R.id.txtItem)).getText().toString());
        }
        return titles;
    }

    @Test
    public void permissionsDecideTheMenuAndAnItemOpensItsScreen() {
        // The home activity is built after signing in, so it reads this account's permissions from
        // AppSession.
        signIn("sara", "654321");
        MainActivity_NaserAlarwai home = Robolectric.buildActivity(MainActivity_NaserAlarwai.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycle_view);
        List<String> titles = menuTitles(grid);
        assertTrue(titles.contains("صرف الحوالات"));
        assertTrue(!titles.contains("إرسال حوالة"));
        // This account gets six items, including the item for paying out transfers but not the one
        // for sending.
        assertEquals(6, titles.size());
        home.finish();

        // Signing in again replaces the session user, and a new home activity reads the second
        // account's permissions.
        signIn("ahmed", "123456");
        home = Robolectric.buildActivity(MainActivity_NaserAlarwai.class).setup().get();
        grid = home.findViewById(R.id.recycle_view);
        titles = menuTitles(grid);
        assertEquals(10, titles.size());
        assertEquals("إرسال حوالة", titles.get(0));

        // The click only records the intent on the shadow; the test builds MainFrag from that
        // intent itself, so its "t" extra decides both the action bar title and the fragment.
        item(grid, 0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        MainFrag screen = Robolectric.buildActivity(MainFrag.class, opened).setup().get();
        TextView title = (TextView) screen.getSupportActionBar().getCustomView();
        assertEquals("إرسال حوالة", title.getText().toString());
        assertTrue(screenOf(screen) instanceof SendTransferFragment);
    }
}
