/*
 * Holds one feed post as Gson maps it from JSON: each field takes the snake_case key named in its
 * @SerializedName, and a nested PostContent list carries the post's media items. The outer class
 * has no members of its own and only groups the nested types. Fields are private and the shown
 * code gives only setters, so values enter through Gson or those setters. Keys missing from the
 * JSON leave object fields null and postId at 0.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedPostContainer {

    /**
     * Static nested class, so Gson can build it without an outer FeedPostContainer instance.
     */
    public static class FeedPost {

        /**
         * A missing or null post_id key leaves this long at its default of 0.
         */
        @SerializedName("post_id")
        private long postId;
        @SerializedName("post_click")
        private String postClick;
        @SerializedName("post_view")
        private String postView;
        @SerializedName("last_view")
        private String lastView;
        @SerializedName("post_source")
        private String postSource;
        @SerializedName("post_media_type")
        private String postMediaType;
        @SerializedName("post_title")
        private String postTitle;
        @SerializedName("post_des")
        private String postDescription;
        /**
         * Stays null, not an empty list, when post_tag is absent.
         */
        @SerializedName("post_tag")
        private List<String> postTag;
        @SerializedName("post_icon")
        private String postIcon;
        @SerializedName("card_category")
        private String cardCategory;
        /**
         * Holds one PostContent per item in the post_content array, in JSON order, or null when
         * the key is absent.
         */
        @SerializedName("post_content")
        private List<PostContent> postContent;

        public void setPostId(long postId) {
            this.postId = postId;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public void setCardCategory(String cardCategory) {
            this.cardCategory = cardCategory;
        }

        public void setPostDescription(String postDescription) {
            this.postDescription = postDescription;
        }

        public void setPostMediaType(String postMediaType) {
            this.postMediaType = postMediaType;
        }

        public void setPostClick(String postClick) {
            this.postClick = postClick;
        }

        public void setPostSource(String postSource) {
            this.postSource = postSource;
        }

        public void setPostView(String postView) {
            this.postView = postView;
        }

        public void setLastView(String lastView) {
            this.lastView = lastView;
        }

        public void setPostContent(List<PostContent> postContent) {
            this.postContent = postContent;
        }

        public void setPostTag(List<String> postTag) {
            this.postTag = postTag;
        }

        public void setPostIcon(String postIcon) {
            this.postIcon = postIcon;
        }

        /**
         * One media item of a post, a content_type and content_src pair read from JSON.
         */
        public static class PostContent {

            @SerializedName("content_type")
            private String contentType;
            @SerializedName("content_src")
            private String contentSrc;

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setContentSrc(String contentSrc) {
                this.contentSrc = contentSrc;
            }

            @Override
            public String toString() {
                // The label printed is PostContentEntity and the field names are the JSON keys, so
                // log searches should use those spellings.
                return "PostContentEntity{" +
                        "content_type='" + contentType + '\'' +
                        ", content_src='" + contentSrc + '\'' +
                        '}';
            }
        }
    }
}
