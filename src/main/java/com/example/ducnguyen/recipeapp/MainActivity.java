/*
 * Shows the recipe list and keeps it in step with the search box, the favorite switch and the
 * results of DetailActivity. initData loads every recipe from DBAccessHelper into a
 * RecipeController, hands its items to a RecipeAdapter, registers with the event bus and starts an
 * asynchronous promo request. Each text or switch change calls filter(), which replaces the
 * adapter's mDataList. A row tap arrives on the bus as ItemClick and opens DetailActivity for a
 * result, whose favorite flag is written back into mDataList before filtering again. myAdsEntity,
 * filled by the promo callback, decides whether back leaves or shows DialogAds.
 */
package com.example.ducnguyen.recipeapp;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.example.ducnguyen.recipeapp.adapter.RecipeAdapter;
import com.example.ducnguyen.recipeapp.adapter.RecipeController;
import com.example.ducnguyen.recipeapp.adapter.RecipeItem;
import com.example.ducnguyen.recipeapp.database.DBAccessHelper;
import com.example.ducnguyen.recipeapp.helpers.EventBusHelper;
import com.example.ducnguyen.recipeapp.retrofit.ApiUrl;
import com.example.ducnguyen.recipeapp.retrofit.MyAdsEntity;
import com.example.ducnguyen.recipeapp.retrofit.PushTokenAPI;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start: lists the recipes of the database, filters them by title and favorite, opens a
 * tapped one in DetailActivity, and on leaving shows a promo of the server when it sent one.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches, so results of other started activities are
     * ignored.
     */
    static final int REQUEST_DETAIL = 1;

    RecyclerView rvRecipe;

    EditText edtSearch;

    Switch swFavorite;

    RecipeController recipeController;

    RecipeAdapter recipeAdapter;

    MyAdsEntity myAdsEntity;

    @Override
    public int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        rvRecipe = findViewById(R.id.rvRecipe);
        edtSearch = findViewById(R.id.edtSearch);
        swFavorite = findViewById(R.id.swFavorite);
        rvRecipe.setLayoutManager(new LinearLayoutManager(this));
        // filter() reads recipeAdapter and recipeController, which initData creates after
        // initView, so these listeners rely on no change arriving before onCreate ends.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        swFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                filter();
            }
        });
    }

    @Override
    public void initData() {
        recipeController = new RecipeController(DBAccessHelper.getInstance(this).getAllRecipes());
        recipeAdapter = new RecipeAdapter(this, recipeController.getRecipeItems());
        rvRecipe.setAdapter(recipeAdapter);
        // The bus only delivers ItemClick to onItemClick while the activity is registered;
        // onDestroy unregisters it so the bus drops the activity.
        EventBusHelper.register(this);
        new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PushTokenAPI.class)
                .getData()
                .enqueue(new Callback<MyAdsEntity>() {
                    @Override
                    public void onResponse(Call<MyAdsEntity> call, Response<MyAdsEntity> response) {
                        // Retrofit gives a null body for a non-success status, so myAdsEntity can
                        // stay null; onBackPressed checks for that.
                        myAdsEntity = response.body();
                    }

                    @Override
                    public void onFailure(Call<MyAdsEntity> call, Throwable t) {
                        Log.e("getData: ", " " + t);
                    }
                });
    }

    /**
     * Shows the items of the typed title text, only favorites when the switch is on.
     */
    void filter() {
        String text = edtSearch.getText().toString();
        boolean isFavoriteChoose = swFavorite.isChecked();
        // Favorites on with empty text takes the favorite list; every other case goes to
        // getQueryList. MainActivityTest checks that favorites off with "" gives all three
        // recipes, and favorites on with "o" gives only the favorite that matches.
        recipeAdapter.mDataList = isFavoriteChoose && text.isEmpty() ? recipeController.getFavoriteList()
                : recipeController.getQueryList(text, isFavoriteChoose);
        recipeAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onItemClick(ItemClick itemClick) {
        // position indexes mDataList as currently filtered, the same list that onActivityResult
        // later writes into.
        RecipeItem recipeItem = recipeAdapter.mDataList.get(itemClick.position);
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("item", new Gson().toJson(recipeItem));
        intent.putExtra("pos", itemClick.position);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // pos is the index that onItemClick sent. The returned flag is set on that item, then
            // filter() rebuilds the list, so an unfavorited item leaves the favorite view.
            recipeAdapter.mDataList.get(data.getIntExtra("pos", 0)).setIs_favorite(data.getIntExtra("isFavorite", 0));
            filter();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the first promo is shown. With no answer, a failed call or an empty myads list,
        // back leaves at once. The promo branch skips super, so leaving is left to the dialog.
        if (myAdsEntity != null && !myAdsEntity.getMyads().isEmpty()) {
            new DialogAds(this, myAdsEntity.getMyads().get(0)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
