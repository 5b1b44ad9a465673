package com.example.ducnguyen.recipeapp.retrofit;

/**
 * One promo of MyAdsEntity: the URL of its image and its store link.
 */
public class MyAds {

    String image;
    String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
