/*
 * Plain holder for a package-private list of recipe items, initially null.
 */
package com.example.ducnguyen.recipeapp.task;

import com.example.ducnguyen.recipeapp.adapter.RecipeItem;

import java.util.ArrayList;

public class TaskPOJO {
    ArrayList<RecipeItem> recipeItems;
}
