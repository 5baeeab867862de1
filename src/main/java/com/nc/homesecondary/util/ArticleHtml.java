/*
 * Wraps article body HTML in a full page sized for mobile, with a fixed viewport, a 14px font and
 * a script that stretches each image to full width once the page loads. jsoup parses the assembled
 * page so that image sources can be rewritten before it is serialized back to a string.
 */
package com.nc.homesecondary.util;

import org.jsoup.nodes.Element;

public class ArticleHtml {
    // Wraps the content in a mobile page and prefixes every image source with basePath.
    public static String buildHtml(String content, String basePath) {
        String s = "<html> <head>"
                + "<meta name=viewport content=width=device-width,"
                + "initial-scale=1,minimum-scale=1,"
                + "maximum-scale=1,user-scalable=no />"
                + "<style type=text/css> " +
                "body {font-size:14px;}"
                + "</style>"
                + " </head> <body>"
                + content
                + "<script type='text/javascript'>"
                + "window.onload = function(){"
                + "var $img = document.getElementsByTagName('img');"
                + "for(var p in  $img){"
                + " $img[p].style.width = '100%';"
                + "$img[p].style.height ='auto'"
                + "}}"
                + "</script></body></html>";
        Element doc = org.jsoup.Jsoup.parse(s);
        // Only img elements that have a src attribute are changed, and each src gets basePath in
        // front of it, so "img/a.png" with the base "files/" becomes "files/img/a.png".
        for (Element e : doc.select("img[src]")) {
            e.attr("src", basePath + e.attr("src"));
        }
        // toString serializes the whole parsed document, including any structure jsoup added while
        // parsing.
        return doc.toString();
    }
}
