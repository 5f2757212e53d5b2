/*
 * Captures the type ArrayList<Row> at runtime so Gson can deserialize the question list with Row
 * elements.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.data.Row;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FaqRowTypeToken extends TypeToken<ArrayList<Row>> {
    final FaqActivity owner;

    FaqRowTypeToken(FaqActivity activity) {
        super();

        owner = activity;
    }
}
