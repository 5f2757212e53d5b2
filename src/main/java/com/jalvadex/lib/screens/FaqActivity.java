/*
 * Lists common questions in a RecyclerView and loads them from the server page by page. loadFaq
 * sends the current page number, and FaqResponseCallback passes the reply body to parseFaq, which
 * appends the rows to the adapter. FaqScrollListener increments page and calls loadFaq when
 * scrolling stops at the last item, so page is shared between the two.
 */
package com.jalvadex.lib.screens;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.jalvadex.lib.ApiUrls;
import com.jalvadex.lib.R;
import com.jalvadex.lib.adapter.FaqAdapter;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.data.Row;
import com.jalvadex.lib.http.HttpClient;
import com.jalvadex.lib.views.RecyclerDividerDecoration;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqActivity extends BaseActivity {

    public static final int PAGE_SIZE = 10;
    FaqAdapter faqAdapter;
    /**
     * Starts at 1, so the first request from initViews asks for page 1.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fqa_layout;
    }

    @Override
    protected void initViews() {
        titleBar.setTitleRes(R.string.common_problem);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fqa_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        faqAdapter = new FaqAdapter(context, 0);
        RecyclerDividerDecoration divider = new RecyclerDividerDecoration(1);
        divider.setDividerHeight(1);
        // ARGB value: an opaque light grey.
        divider.setDividerColor(0xffdddddd);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(faqAdapter);
        recyclerView.addOnScrollListener(new FaqScrollListener(this));

        loadFaq();
    }

    final void loadFaq() { //加载常见问题
        RequestParams params = new RequestParams();
        params.put("page", page);
        // The rows parameter carries the page size, 10 items per request.
        params.put("rows", PAGE_SIZE);
        HttpClient.getInstance().request(context, params, ApiUrls.COMMON_QUESTION_PAGE_URL, new FaqResponseCallback(this));
    }

    void parseFaq(String response) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(response);
            // The TypeToken subclass keeps the generic element type, so Gson builds Row objects
            // rather than untyped maps.
            Type type = new FaqRowTypeToken(this).getType();
            // The rows field is read as a JSON string and then parsed by Gson. If the field is
            // missing, JSONException is thrown and caught below, leaving the list unchanged.
            ArrayList<Row> faqList = gson.fromJson(jsonObject.getString("rows"), type);
            // An empty page adds nothing, but page has already been advanced, so the next stop at
            // the end asks for the page after it.
            if (faqList.size() > 0) {
                faqAdapter.dataList.addAll(faqList);
                faqAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
