/*
 * Robolectric tests of MainActivity over the shipped recipes Pho Bo, Banh Mi and Goi Cuon, of
 * which only Goi Cuon starts as a favorite. titles() reads the adapter's mDataList, the list that
 * filter() sets. tapRow() clicks a laid-out row and returns the DetailActivity intent it started
 * for a result. Each test gets a new controller, and tearDown destroys it, which unregisters the
 * activity from the event bus, before resetting the singletons.
 */
package com.example.ducnguyen.recipeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.ducnguyen.recipeapp.adapter.RecipeAdapter;
import com.example.ducnguyen.recipeapp.adapter.RecipeItem;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        DetailActivityTest.resetSingletons();
    }

    static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (RecipeItem recipeItem : activity.recipeAdapter.mDataList) {
            titles.add(recipeItem.getTitle());
        }
        return titles;
    }

    /** Taps the row as a person would and returns the DetailActivity request. */
    static Intent tapRow(MainActivity activity, int position) {
        // Idling lets the RecyclerView lay out its rows; otherwise
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        activity.rvRecipe.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void listsEveryRecipeAndOpensTheTappedOne() throws Exception {
        MainActivity activity = controller.setup().get();

        assertEquals(Arrays.asList("Pho Bo", "Banh Mi", "Goi Cuon"), titles(activity));
        for (int i = 0; i < 3; i++) {
            RecipeAdapter.RecipeViewholder holder = (RecipeAdapter.RecipeViewholder) activity.rvRecipe.findViewHolderForAdapterPosition(i);
            assertEquals(titles(activity).get(i), holder.tvTitle.getText().toString());
            DetailActivityTest.waitForDrawable(holder.imvRecipe);
        }
        Intent intent = tapRow(activity, 1);
        assertEquals(1, intent.getIntExtra("pos", -1));
        // The item travels as Gson JSON, so it is decoded the same way to check the title.
        assertEquals("Banh Mi", new Gson().fromJson(intent.getStringExtra("item"), RecipeItem.class).getTitle());
    }

    @Test
    public void searchAndFavoritesFilterTheList() {
        MainActivity activity = controller.setup().get();

        activity.edtSearch.setText("bANH");
        // Matching ignores case: "bANH" finds Banh Mi.
        assertEquals(Arrays.asList("Banh Mi"), titles(activity));
        activity.edtSearch.setText("");
        activity.swFavorite.setChecked(true);
        assertEquals(Arrays.asList("Goi Cuon"), titles(activity));
        activity.edtSearch.setText("o");
        // Both filters apply: Pho Bo also contains "o" but is not a favorite.
        assertEquals(Arrays.asList("Goi Cuon"), titles(activity));
        activity.edtSearch.setText("pho");
        // No favorite title contains "pho", so the list is empty rather than falling back to all
        // favorites.
        assertEquals(Arrays.asList(), titles(activity));
    }

    @Test
    public void favoriteChangedInTheDetailShowsInTheList() {
        MainActivity activity = controller.setup().get();
        activity.swFavorite.setChecked(true);

        Intent request = tapRow(activity, 0);
        // The detail is built from the very request intent, so it gets the extras the list sent:
        // with favorites on, pos 0 is Goi Cuon.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, request).setup().get();
        detail.imvFavorite.performClick();
        detail.onBackPressed();
        // receiveResult calls onActivityResult with the detail's result code and intent, as the
        // framework would on return.
        shadowOf(activity).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        assertEquals(Arrays.asList(), titles(activity));
        activity.swFavorite.setChecked(false);
        // The flag set by onActivityResult stays on the item: all three show with favorites off,
        // none with them on.
        assertEquals(Arrays.asList("Pho Bo", "Banh Mi", "Goi Cuon"), titles(activity));
        activity.swFavorite.setChecked(true);
        assertEquals(Arrays.asList(), titles(activity));
    }
}
