/*
 * Stand-in for the ShareSDK platform class (cn.sharesdk.framework.Platform), which no package
 * registry serves. A platform is just a name here; ShareParams holds the text and url to share.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public static class ShareParams {

        private String mText;
        private String mUrl;

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
