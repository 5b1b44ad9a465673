/*
 * Binds DetailActivity's view fields to the views in its inflated layout and detaches them again.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target, and also wires the share icon's click to target.share(). unbind sets every one of those
 * fields back to null, so the activity must not use them after that.
 */
package com.example.ducnguyen.recipeapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from the layout fails with a message built from the
    // description string, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tvRecipeName, "field 'tvRecipeName'");
    target.tvRecipeName = finder.castView(view, R.id.tvRecipeName, "field 'tvRecipeName'");
    view = finder.findRequiredView(source, R.id.tvIngredientContent, "field 'tvIngredientContent'");
    target.tvIngredientContent = finder.castView(view, R.id.tvIngredientContent, "field 'tvIngredientContent'");
    view = finder.findRequiredView(source, R.id.tvMethodContent, "field 'tvMethodContent'");
    target.tvMethodContent = finder.castView(view, R.id.tvMethodContent, "field 'tvMethodContent'");
    view = finder.findRequiredView(source, R.id.imvRecipe, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imvRecipe, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.imv_favorite, "field 'imvFavorite'");
    target.imvFavorite = finder.castView(view, R.id.imv_favorite, "field 'imvFavorite'");
    view = finder.findRequiredView(source, R.id.imvShare, "field 'imvShare' and method 'share'");
    target.imvShare = finder.castView(view, R.id.imvShare, "field 'imvShare'");
    // The debouncing listener drops a click that follows another too closely, so one tap opens
    // only one share chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  @Override public void unbind(T target) {
    target.tvRecipeName = null;
    target.tvIngredientContent = null;
    target.tvMethodContent = null;
    target.imageView = null;
    target.imvFavorite = null;
    target.imvShare = null;
    target.title = null;
    target.adView = null;
  }
}
