/*
 * Response body for the API call, wrapping a list of MyAds.
 */
package com.example.ducnguyen.recipeapp.retrofit;

import java.util.ArrayList;

public class MyAdsEntity {

    ArrayList<MyAds> myads;
    /**
     * Stores the caller's list itself, not a copy.
     */
    public MyAdsEntity(ArrayList<MyAds> myads) {
        this.myads = myads;
    }

    public ArrayList<MyAds> getMyads() {
        return myads;
    }

    public void setMyads(ArrayList<MyAds> myads) {
        this.myads = myads;
    }
}
