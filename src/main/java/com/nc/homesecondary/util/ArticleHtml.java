package com.nc.homesecondary.util;

import f.a.c.l;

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
        // The page is parsed so image tags can be rewritten before returning the serialised
        // markup.
        l doc = f.a.c_2.b(s);
        for (l e : doc.D("img[src]")) {
            // Every src gets basePath in front, including sources that are already absolute.
            e.a("src", basePath + e.c("src"));
        }
        return doc.toString();
    }
}
