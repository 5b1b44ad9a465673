/*
 * Displays one recipe handed over as JSON in the "item" extra. initView parses it, fills the
 * title, the HTML ingredient and method text and the image, loads a banner and an interstitial ad,
 * and raises a stored open counter. initData reads the parsed recipe, so it relies on initView
 * having run first; it syncs the favorite icon and writes each toggle to the database. Back
 * navigation returns the list position and the current favorite flag to the caller, and the share
 * icon sends the recipe as plain text.
 */
package com.example.ducnguyen.recipeapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ducnguyen.recipeapp.adapter.RecipeItem;
import com.example.ducnguyen.recipeapp.database.DBAccessHelper;
import com.example.ducnguyen.recipeapp.utils.MyTagHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class DetailActivity extends BaseActivity {

    @Bind(R.id.tvRecipeName)
    TextView tvRecipeName;

    @Bind(R.id.tvIngredientContent)
    TextView tvIngredientContent;

    @Bind(R.id.tvMethodContent)
    TextView tvMethodContent;

    @Bind(R.id.imvRecipe)
    ImageView imageView;

    @Bind(R.id.imv_favorite)
    ImageView imvFavorite;

    @Bind(R.id.imvShare)
    ImageView imvShare;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.adView)
    AdView adView;
    int position;

    boolean isFavorite;

    RecipeItem mRecipeItem;

    InterstitialAd interstitial;

    SharedPreferences sharedPreferences;

    public int count;

    @Override
    public int setContentViewId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "ads" preferences hold the "count" of detail screens opened, which both this method
        // and the ad listener below read and write.
        sharedPreferences = getSharedPreferences("ads", MODE_PRIVATE);
        // Fallback used only when no "item" extra is present; a present extra replaces it with the
        // object Gson parses.
        mRecipeItem = new RecipeItem("title");
        String jsonItem = getIntent().getStringExtra("item");
        if (jsonItem != null) {
            mRecipeItem = new Gson().fromJson(jsonItem, RecipeItem.class);
        }
        title.setText(mRecipeItem.getTitle());
        tvRecipeName.setText(mRecipeItem.getTitle());

        adView.loadAd(new AdRequest.Builder().build());

        // MyTagHandle is passed to Html.fromHtml as the handler for tags that fromHtml does not
        // render itself.
        tvIngredientContent.setText(Html.fromHtml(mRecipeItem.getIngredients_recipe(), null, new MyTagHandle()));
        tvMethodContent.setText(Html.fromHtml(mRecipeItem.getSteps_recipe(), null, new MyTagHandle()));
        Glide.with(this).load(mRecipeItem.getImage(this)).into(imageView);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ads_id_inter));
        interstitial.loadAd(new AdRequest.Builder().build());

        // Each opening adds one to the stored count. commit writes synchronously, so the listener
        // below reads the new value.
        int count = sharedPreferences.getInt("count", 0);
        count++;
        sharedPreferences.edit().putInt("count", count).commit();

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Re-reads the stored count. For example, stored 5 becomes 6 on this opening, so
                // once the ad loads, 6 >= 6 shows it and resets the count to 0. Below 6, the same
                // value is written back unchanged.
                int count = sharedPreferences.getInt("count", 0);
                if (count >= 6 && interstitial.isLoaded()) {
                    interstitial.show();
                    count = 0;
                }
                sharedPreferences.edit().putInt("count", count).commit();
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public void initData() {
        isFavorite = mRecipeItem.getIs_favorite() == 1 ? true : false;
        imvFavorite.setSelected(isFavorite);
        imvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's selected state drives the flag: it is flipped first, then copied to
                // the recipe as 1 or 0 before the database update.
                imvFavorite.setSelected(!imvFavorite.isSelected());
                mRecipeItem.setIs_favorite(imvFavorite.isSelected() ? 1 : 0);
                Log.e("onClick: ", " " + mRecipeItem.getIs_favorite());
                int succes = DBAccessHelper.getInstance(DetailActivity.this).updateFavorite(mRecipeItem);
                Log.e("succes: ", " " + succes);
            }
        });
        // Position of the tapped row in the caller's list, defaulting to 0, and sent back in
        // onBackPressed.
        position = getIntent().getIntExtra("pos", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of the default back behaviour, this finishes with RESULT_OK carrying "pos" and
        // the 0/1 "isFavorite" flag, so the caller can refresh that one row.
        Intent mIntent = new Intent();
        mIntent.putExtra("pos", position);
        Log.e("onClick: ", " " + mRecipeItem.getIs_favorite());
        mIntent.putExtra("isFavorite", mRecipeItem.getIs_favorite());
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @OnClick(R.id.imvShare)
    public void share() {
        // The text views already hold the rendered HTML, so the shared body is plain text,
        // followed by a store link built from this app's package name.
        String shareBody = mRecipeItem.getTitle() + "\n" + "Ingredient:" + "\n" + tvIngredientContent.getText() + "\n" + "Method: " + "\n" + tvMethodContent.getText() + "\n\n" +
                "Download app here: https://play.google.com/store/apps/details?id=" + getPackageName() + "\n";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recipe Food");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }
}
