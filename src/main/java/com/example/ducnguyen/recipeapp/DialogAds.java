/*
 * Shows a full-screen dialog with no title and a transparent background, holding one promotional
 * image from a MyAds object and a close button. Tapping the image opens the store page for the
 * link's app, and tapping close dismisses the dialog. Both taps then finish the host, so the
 * context passed in must be an Activity.
 */
package com.example.ducnguyen.recipeapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.ducnguyen.recipeapp.retrofit.MyAds;

public class DialogAds extends Dialog {

    ImageView mImageView, mImageViewClose;
    MyAds myAds;
    Context context;

    public DialogAds(Context context, MyAds myAds) {
        super(context);
        this.myAds = myAds;
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The size is set again here as well as in onCreate, so the window fills the screen once
        // it is shown.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_ads);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mImageView = findViewById(R.id.imvAds);
        mImageViewClose = findViewById(R.id.btn_close);
        // override(400, 700) makes Glide load the image at that fixed pixel size.
        Glide.with(context).load(myAds.getImage()).override(400, 700).into(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoStore(myAds);
                ((Activity) context).finish();
            }
        });
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ((Activity) context).finish();
            }
        });
    }
    public void gotoStore(MyAds myAds) {

        String removeString = "https://play.google.com/store/apps/details?id=";
        final String packageName = myAds.getLink().replace(removeString, "");
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store in a separate task, and NO_HISTORY keeps
        // it off the back stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myAds.getLink())));
        }
    }

}
