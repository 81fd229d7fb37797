package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.lorrevel.enote.activity.SearchProductActivity;
import com.lorrevel.enote.database.HistoryDatabase;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.provider.DataProvider;
import com.lorrevel.enote.service.ConfigService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The product search shows the hot list and history, finds the server's goods, or takes the typed name. */
public class SearchProductTest extends AppTestCase {

    /**
     * Counts the rows the provider serves under its hot URI; the test polls this until
     * ConfigService's fetch has stored them.
     */
    private static int hotRows() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(DataProvider.CONTENT_URI_HOT, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Requires that the search ended with RESULT_OK, then reads the good name from the
     * ProductLabel put in the result intent.
     */
    private static String picked(Activity search) {
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return ((ProductLabel) shadowOf(search).getResultIntent()
                .getSerializableExtra(Globals.EXTRA_OBJECT_PRODUCT)).getGoodName();
    }

    /**
     * Each call starts a fresh search screen, then runs the main looper 1000 ms through its
     * delayed messages so the typed text can take effect.
     */
    private static SearchProductActivity type(String text) {
        SearchProductActivity search = start(SearchProductActivity.class, null);
        setText(search, R.id.search_product_layout_search, text);
        idleFor(1000);
        return search;
    }

    @Test
    public void showsHotAndHistoryThenFindsGoodsOrTakesTypedName() {
        logIn("13800000004", "secret4", "Tea shop");
        String today = LocalDate.now().toString();
        saveNote("Black tea", 1, 1, 2, today);
        saveNote("Green tea", 1, 1, 2, today);
        saveNote("Green tea", 1, 1, 2, today);
        // The app starts again, and its ConfigService fetches the hot list.
        Robolectric.buildService(ConfigService.class).create();
        // Two rows, one for each distinct name saved above.
        waitFor(() -> hotRows() == 2);
        ProductLabel old = new ProductLabel();
        old.setGoodId("h1");
        old.setGoodName("Oolong");
        new HistoryDatabase(RuntimeEnvironment.getApplication()).insert(old);

        SearchProductActivity search = start(SearchProductActivity.class, null);
        // Green tea, saved twice, is expected ahead of Black tea.
        waitFor(() -> texts(search.findViewById(R.id.search_product_layout_hot)).equals("Green tea\nBlack tea\n"));
        waitFor(() -> texts(search.findViewById(R.id.search_product_layout_history)).equals("Oolong\n"));

        // The query is upper case, yet both lower-case names are expected in the results.
        SearchProductActivity found = type("TEA");
        ListView list = found.findViewById(R.id.search_product_layout_result);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        // Position 1 is Black tea, as the next assertion checks.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Black tea", picked(found));

        SearchProductActivity typed = type("Puer");
        View notFound = typed.findViewById(R.id.search_product_layout_self);
        // "Puer" matches no saved good, so the self view is expected to appear, and clicking it
        // must return the typed text.
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        notFound.performClick();
        assertEquals("Puer", picked(typed));
    }
}
