/*
 * Robolectric tests of DetailActivity, each started through open() with the same JSON item and pos
 * extras that MainActivity sends. They check the rendered recipe text and image, that a favorite
 * tap reaches the database, the result handed back on back and up, the share chooser, and the
 * interstitial counter kept in the "ads" preferences. After each test, resetSingletons() clears
 * the static database helper and Glide; MainActivityTest and PromoTest call it too.
 */
package com.example.ducnguyen.recipeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.ducnguyen.recipeapp.adapter.RecipeItem;
import com.example.ducnguyen.recipeapp.database.DBAccessHelper;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** Opens the first shipped recipe, Pho Bo, as the list does. */
    static DetailActivity open(int pos) {
        // Always the recipe at index 0, whatever pos is; pos only travels as the extra that the
        // result echoes back.
        RecipeItem recipeItem = DBAccessHelper.getInstance(RuntimeEnvironment.getApplication()).getAllRecipes().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("item", new Gson().toJson(recipeItem))
                .putExtra("pos", pos);
        // setup() drives create, start and resume, so the views are bound and filled when it
        // returns.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Glide decodes on its own threads: waits until the view has its drawable. */
    static void waitForDrawable(ImageView imageView) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. Idling the main looper each round lets Glide's
        // result, delivered on the main thread, reach the view.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(imageView.getDrawable());
    }

    /**
     * The database helper and Glide are one for the process, held with the first test's
     * application: each test starts them anew, and with the shipped data.
     */
    @After
    public void tearDown() throws Exception {
        resetSingletons();
    }

    static void resetSingletons() throws Exception {
        // Fields are found by name, so renaming either static field makes getDeclaredField throw
        // NoSuchFieldException here. Nulling them makes the next use build them afresh with the
        // new test's application.
        for (Field field : new Field[]{DBAccessHelper.class.getDeclaredField("instance"), Glide.class.getDeclaredField("glide")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void showsTheRecipe() throws Exception {
        DetailActivity activity = open(0);

        assertEquals("Pho Bo", activity.title.getText().toString());
        assertEquals("Pho Bo", activity.tvRecipeName.getText().toString());
        String ingredients = activity.tvIngredientContent.getText().toString();
        String method = activity.tvMethodContent.getText().toString();
        assertTrue(ingredients.contains("200 g rice noodles") && ingredients.contains("300 g beef"));
        assertTrue(method.contains("Simmer the broth with star anise."));
        // The recipe text is HTML; no '<' left means it was rendered, not shown raw.
        assertFalse(ingredients.contains("<") || method.contains("<"));
        waitForDrawable(activity.imageView);
    }

    @Test
    public void favoriteTapIsStored() {
        DetailActivity activity = open(0);
        Context context = RuntimeEnvironment.getApplication();

        activity.imvFavorite.performClick();
        assertTrue(activity.imvFavorite.isSelected());
        // Reads back through a new query, so this checks the stored row, not the activity's copy:
        // 0 becomes 1, and the second tap brings it back to 0.
        assertEquals(1, DBAccessHelper.getInstance(context).getAllRecipes().get(0).getIs_favorite());

        activity.imvFavorite.performClick();
        assertFalse(activity.imvFavorite.isSelected());
        assertEquals(0, DBAccessHelper.getInstance(context).getAllRecipes().get(0).getIs_favorite());
    }

    @Test
    public void backAndUpHandTheResultBack() {
        DetailActivity activity = open(1);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // pos 1 comes back unchanged and the untouched flag stays 0; below, one tap turns the
        // first recipe's 0 into 1 under pos 2.
        assertResult(activity, 1, 0);

        activity = open(2);
        activity.imvFavorite.performClick();
        activity.onBackPressed();
        assertResult(activity, 2, 1);
    }

    private static void assertResult(Activity activity, int pos, int isFavorite) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(pos, shadowOf(activity).getResultIntent().getIntExtra("pos", -1));
        // A default of -1 tells a missing extra apart from a real 0.
        assertEquals(isFavorite, shadowOf(activity).getResultIntent().getIntExtra("isFavorite", -1));
    }

    @Test
    public void shareSendsTheRenderedRecipe() {
        DetailActivity activity = open(0);

        activity.imvShare.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Recipe Food", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the title on its own line, followed by the rendered
        // ingredients and method.
        assertTrue(body.startsWith("Pho Bo\n"));
        assertTrue(body.contains("1.5 l beef broth") && body.contains("Cook the noodles."));
        assertFalse(body.contains("<li>"));
    }

    @Test
    public void sixthOpeningShowsTheInterstitialAndResetsTheCount() {
        Context context = RuntimeEnvironment.getApplication();
        for (int opening = 1; opening <= 6; opening++) {
            open(0);
            // InterstitialAd.loadAd posts onAdLoaded to the main looper, so idling delivers it
            // before the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            int count = context.getSharedPreferences("ads", Context.MODE_PRIVATE).getInt("count", -1);
            // The preferences persist across openings within a test: the counts run 1 to 5, then
            // the sixth opening shows the interstitial and stores 0.
            assertEquals(opening == 6 ? 0 : opening, count);
        }
    }
}
