/*
 * Plain serializable bean with four String fields that start null and are filled only through
 * setters. Nothing here checks or derives them, so a reader must accept null for any field that
 * was never set.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

/**
 * A park map page (AED, smoking area, storage lockers) handed to TDSMapDetailActivity as the "map"
 * extra.
 */
public class TDSMap implements Serializable {
    private String title;
    private String image;
    private String mapImage;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
