/*
 * Holds a recipe list and derives filtered copies from it: the favorites, or the titles matching a
 * search text, optionally limited to favorites. Each call builds a new list and leaves the stored
 * one unchanged. After the no-argument constructor, setRecipeItems must be called before
 * filtering.
 */
package com.example.ducnguyen.recipeapp.adapter;

import java.util.ArrayList;

public class RecipeController {

    ArrayList<RecipeItem> recipeItems;

    public RecipeController(ArrayList<RecipeItem> recipeItems) {
        this.recipeItems = recipeItems;

    }

    public RecipeController() {
    }

    public ArrayList<RecipeItem> getRecipeItems() {
        return recipeItems;
    }

    public void setRecipeItems(ArrayList<RecipeItem> recipeItems) {
        this.recipeItems = recipeItems;
    }

    public ArrayList<RecipeItem> getFavoriteList() {

        ArrayList<RecipeItem> mList = new ArrayList<>();

        for (RecipeItem recipeItem : recipeItems) {
            // Only the value 1 counts as favorite, the same test DetailActivity uses for the icon.
            if (recipeItem.getIs_favorite() == 1) {
                mList.add(recipeItem);
            }
        }
        return mList;
    }

    public ArrayList<RecipeItem> getQueryList(String text, boolean isFavoriteChoose) {

        ArrayList<RecipeItem> mList = new ArrayList<>();
        for (RecipeItem recipeItem : recipeItems) {

            // Case-insensitive substring match, so "cake" matches "Chocolate Cake" and an empty
            // text matches every title.
            if (recipeItem.getTitle().toLowerCase().contains(text.toLowerCase())) {

                if (isFavoriteChoose) {

                    if (recipeItem.getIs_favorite() == 1)
                        mList.add(recipeItem);

                } else {
                    mList.add(recipeItem);
                }

            }

        }


        return mList;
    }

}
