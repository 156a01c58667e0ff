// Stand-in for Umeng socialize's UMWeb (no registry serves it): a web card's url, title, description and thumbnail;
// shares reach no platform here, so they are not kept.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
