/*
 * Nested holders for video metadata. request.files.progressive lists variants of the video, each
 * with a MIME type, quality label and URL, and video holds the id, title and URL.
 */
package com.sellaza.sellaza.domain.models;

import java.util.ArrayList;

public class VimeoVideo {
    public Request request;
    public Video video;

    public static class Request {
        public Files files;

        public static class Files {
            public ArrayList<Vid> progressive;

            public static class Vid {
                public String mime;
                public String quality;
                public String url;
            }
        }
    }

    public static class Video {
        public int id;
        public String title;
        public String url;
    }
}
