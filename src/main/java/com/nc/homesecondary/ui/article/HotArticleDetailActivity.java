/*
 * Reads the article bean from the intent and builds a small HTML body from its fields. That body
 * is wrapped by ArticleHtml.buildHtml and loaded into the WebView, with the API base URL as the
 * base.
 */
package com.nc.homesecondary.ui.article;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.app.AppInfo;
import com.core.bean.HotArticleBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.util.ArticleHtml;

/**
 * One hot article (extra key_hot_article_data) as a mobile page: its title, category, date and
 * picture. Picture addresses come whole from the server, as the app's image loader takes them, so
 * no base goes in front of them.
 */
@Route(path = RouteConstants.HOT_ARTICLE_DETAIL_PATH)
public class HotArticleDetailActivity extends BaseNoActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HotArticleBean.DataBean item = getIntent().getParcelableExtra(RouteConstants.HOT_ARTICLE_DATA_KEY);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title falls back to the screen name when the extra is missing; in that case
            // nothing is loaded below.
            actionBar.setTitle(item == null ? "热门文章" : item.title);
        }
        if (item == null) {
            return;
        }

        // Each text field is HTML-escaped, so markup in a title cannot change the page; for
        // example, A<B becomes A&lt;B. String.valueOf turns a null field into the text null
        // instead of failing. The image tag is left out when the image field is null or empty.
        String content = "<h3>" + TextUtils.htmlEncode(String.valueOf(item.title)) + "</h3>"
                + "<p>" + TextUtils.htmlEncode(String.valueOf(item.name)) + "&nbsp;&nbsp;"
                + TextUtils.htmlEncode(String.valueOf(item.createtime)) + "</p>"
                + (TextUtils.isEmpty(item.image) ? "" : "<img src=\"" + TextUtils.htmlEncode(item.image) + "\"/>");
        // Relative references inside the built page resolve against this base URL.
        String basePath = AppInfo.getSetting(this, R.string.api_base_url, "api_base_url");
        WebView webView = findViewById(R.id.article_webview);
        // The last argument is the history URL, left null.
        webView.loadDataWithBaseURL(basePath, ArticleHtml.buildHtml(content, ""), "text/html", "utf-8", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
