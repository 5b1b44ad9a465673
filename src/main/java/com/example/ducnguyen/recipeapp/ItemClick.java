/*
 * Event that carries the adapter position of a tapped recipe row.
 */
package com.example.ducnguyen.recipeapp;

public class ItemClick {
    int position;

    public ItemClick(int position) {
        this.position = position;
    }
}
