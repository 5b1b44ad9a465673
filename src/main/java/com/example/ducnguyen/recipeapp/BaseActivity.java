package com.example.ducnguyen.recipeapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout of setContentViewId(), binds the annotated views, then runs initView() and
 * initData() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int setContentViewId();

    public abstract void initView();

    public abstract void initData();
}
