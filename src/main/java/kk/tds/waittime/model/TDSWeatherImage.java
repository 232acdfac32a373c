/*
 * Serializable bean for the forecast picture. height, width and title have setters only, so url is
 * the one field read back, as TDSWeatherView does to load the image.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

/**
 * The forecast's picture, written out as part of a TDSWeather.
 */
public class TDSWeatherImage implements Serializable {
    private int height;
    private int width;
    private String title;
    private String url;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
