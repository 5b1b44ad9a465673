/*
 * Feeds a RecyclerView from a list of RecipeItem, inflating one row per item and showing its title
 * and drawable image. Row taps are not handled here: each holder posts an ItemClick with its
 * adapter position through EventBusHelper to whichever subscriber is listening. The adapter reads
 * mDataList directly, so callers that change that list must notify the adapter.
 */
package com.example.ducnguyen.recipeapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ducnguyen.recipeapp.ItemClick;
import com.example.ducnguyen.recipeapp.R;
import com.example.ducnguyen.recipeapp.helpers.EventBusHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeViewholder> {

    public Context mContext;
    public ArrayList<RecipeItem> mDataList;
    public int favoriteId;
    public String query = "";

    public RecipeAdapter(Context mContext, ArrayList<RecipeItem> mDataList) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }

    @Override
    public RecipeViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recipe, parent, false);

        return new RecipeViewholder(v);
    }

    @Override
    public void onBindViewHolder(RecipeViewholder holder, int position) {
        RecipeItem recipeItem = mDataList.get(position);
        holder.tvTitle.setText(recipeItem.getTitle());
        // getImage strips the file extension from the item's stored name and resolves it to a
        // drawable id, which Glide then loads.
        Glide.with(mContext).load(recipeItem.getImage(mContext)).into(holder.imvRecipe);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class RecipeViewholder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvRecipeName)
        public TextView tvTitle;

        @Bind(R.id.imvCircle)
        public CircleImageView imvRecipe;

        public RecipeViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the current position, and RecyclerView.NO_POSITION
                    // (-1) while a layout update is pending, so a subscriber must check it before
                    // indexing the list.
                    EventBusHelper.post(new ItemClick(getAdapterPosition()));
                }
            });
        }

    }


}
