/*
 * Base URL and relative endpoint path for the Retrofit ad request.
 */
package com.example.ducnguyen.recipeapp.retrofit;

public class ApiUrl {
    public static  final String API = "api.php";
    public static final String BASE_URL = "http://promo-host.example/";
}
