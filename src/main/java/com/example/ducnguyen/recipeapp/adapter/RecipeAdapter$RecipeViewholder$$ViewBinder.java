/*
 * Attaches a recipe row holder's title text and circular image fields to the views with ids
 * tvRecipeName and imvCircle. Both are required, and unbind sets the two fields back to null.
 */
package com.example.ducnguyen.recipeapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ducnguyen.recipeapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecipeAdapter$RecipeViewholder$$ViewBinder<T extends RecipeAdapter.RecipeViewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the failure message if the id is missing from the
    // row layout.
    view = finder.findRequiredView(source, R.id.tvRecipeName, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvRecipeName, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imvCircle, "field 'imvRecipe'");
    target.imvRecipe = finder.castView(view, R.id.imvCircle, "field 'imvRecipe'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imvRecipe = null;
  }
}
