/*
 * Keeps one helper per process, bound to the application context, and serves the recipe table.
 * getAllRecipes reads every row into RecipeItems in nid order, and updateFavorite writes one row's
 * is_favorite back. The first getReadableDatabase or getWritableDatabase call creates the file and
 * runs onCreate.
 */
package com.example.ducnguyen.recipeapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ducnguyen.recipeapp.R;
import com.example.ducnguyen.recipeapp.adapter.RecipeItem;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The recipe database. It is made on first use from the SQL text in res/raw/recipes.sql, one
 * statement per line.
 */
public class DBAccessHelper extends SQLiteOpenHelper {

    private static DBAccessHelper instance;

    private final Context context;

    private DBAccessHelper(Context context) {
        super(context, "recipes.db", null, 1);
        this.context = context;
    }

    public static synchronized DBAccessHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no activity; synchronized
            // keeps two threads from building two helpers.
            instance = new DBAccessHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.recipes), "UTF-8");
        // execSQL runs a single statement, so a statement split over several lines would fail;
        // blank lines are skipped. SQLiteOpenHelper runs onCreate in a transaction, so one failing
        // line leaves no tables and the next open tries again.
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine().trim();
            if (!line.isEmpty()) {
                db.execSQL(line);
            }
        }
        scanner.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<RecipeItem> getAllRecipes() {
        ArrayList<RecipeItem> recipeItems = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT nid, recipe_name, cat_id, status, date, image_recipe,"
                + " ingredients_recipe, steps_recipe, is_favorite FROM recipe ORDER BY nid", null);
        while (cursor.moveToNext()) {
            // Column indexes follow the SELECT order, from 0 for nid through 8 for is_favorite.
            recipeItems.add(new RecipeItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getInt(8)));
        }
        cursor.close();
        return recipeItems;
    }

    /**
     * Stores the item's is_favorite under its nid and returns the number of rows changed.
     */
    public int updateFavorite(RecipeItem recipeItem) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", recipeItem.getIs_favorite());
        // Returns 0 when no row has that nid.
        return getWritableDatabase().update("recipe", values, "nid = ?",
                new String[]{String.valueOf(recipeItem.getNid())});
    }
}
