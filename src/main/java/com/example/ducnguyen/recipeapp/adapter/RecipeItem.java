/*
 * Plain data object for one recipe: name, date, image file name, HTML ingredient and step text,
 * and a 0/1 favorite flag. The String overloads of setNid and setIs_favorite parse with
 * Integer.valueOf, so non-numeric text throws NumberFormatException. getImage maps the stored file
 * name to a drawable resource of the calling app.
 */
package com.example.ducnguyen.recipeapp.adapter;

import android.content.Context;
import android.util.Log;

public class RecipeItem {

    int nid;
    String recipe_name;
    String date;
    String image_recipe;
    String ingredients_recipe;
    String steps_recipe;
    int is_favorite;

    public RecipeItem(int nid, String recipe_name, int cat_id, int status, String date, String image, String ingredient, String method, int is_favorite) {
        this.nid = nid;
        this.recipe_name = recipe_name;
        this.date = date;
        this.image_recipe = image;
        this.ingredients_recipe = ingredient;
        this.steps_recipe = method;
        this.is_favorite = is_favorite;
    }

    /**
     * Sets only the title; every other field keeps its default, with the strings left null.
     */
    public RecipeItem(String title) {
        this.recipe_name = title;

    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setNid(String nid) {
        this.nid = Integer.valueOf(nid);
    }

    public String getTitle() {
        return recipe_name;
    }

    public void setTitle(String title) {
        this.recipe_name = title;
    }

    public RecipeItem() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage_recipe() {
        return image_recipe;
    }

    /**
     * Removes every listed extension from the stored name, so "soup.JPG" becomes "soup", then
     * looks up a drawable of that name in this package; getIdentifier returns 0 when there is
     * none. The field itself is rewritten, so later getImage_recipe calls return the stripped
     * name, and repeated calls give the same result.
     */
    public int getImage(Context mContext) {
        image_recipe = image_recipe.replace(".jpg", "");
        image_recipe = image_recipe.replace(".JPG", "");

        image_recipe = image_recipe.replace(".png", "");
        image_recipe = image_recipe.replace(".PNG", "");

        image_recipe = image_recipe.replace(".JPEG", "");
        image_recipe = image_recipe.replace(".jpeg", "");

        Log.e("getImage: ", " " + image_recipe);
        // A null image name throws NullPointerException at the first replace, before this lookup
        // is reached.
        return mContext.getResources().getIdentifier(image_recipe, "drawable", mContext.getPackageName());
    }

    public void setImage_recipe(String image_recipe) {
        Log.e("setImage_recipe: ", "  " + image_recipe);
        this.image_recipe = image_recipe;

    }

    public String getIngredients_recipe() {
        return ingredients_recipe;
    }

    public void setIngredients_recipe(String ingredients_recipe) {
        this.ingredients_recipe = ingredients_recipe;
    }

    public String getSteps_recipe() {
        return steps_recipe;
    }

    public void setSteps_recipe(String steps_recipe) {
        this.steps_recipe = steps_recipe;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = Integer.valueOf(is_favorite);
    }
}
