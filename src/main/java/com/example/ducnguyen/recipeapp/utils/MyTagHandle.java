package com.example.ducnguyen.recipeapp.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the list tags of the recipe HTML that Html leaves to a tag handler: a bullet line for
 * each li, and a line break after a ul or ol.
 */
public class MyTagHandle implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening && tag.equalsIgnoreCase("li")) {
            output.append("\n• ");
        } else if (!opening && (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol"))) {
            output.append("\n");
        }
    }
}
