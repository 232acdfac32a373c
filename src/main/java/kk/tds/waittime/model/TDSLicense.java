/*
 * Immutable value for one license row: the constructor sets all four final fields once and checks
 * none of them for null. circleImage comes from a 0/1 resource array and is true only for 1.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

/**
 * One library the app uses, as TDSLicenseActivity lists it.
 */
public class TDSLicense implements Serializable {
    private final String title;
    private final String content;
    private final String imageUrl;
    private final boolean circleImage;

    public TDSLicense(String title, String content, String imageUrl, boolean circleImage) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.circleImage = circleImage;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isCircleImage() {
        return circleImage;
    }
}
