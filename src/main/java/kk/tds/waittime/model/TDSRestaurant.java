/*
 * Plain serializable bean for one restaurant, filled by setters; only id and labels have defaults,
 * and the Strings start null. The raw label string and the labels list are set separately and
 * nothing here keeps them in step, so whoever builds a restaurant must fill labels from label's
 * keys. label has a setter but no getter, so outside code reads only the labels list.
 */
package kk.tds.waittime.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One restaurant of the restaurant list, handed to TDSRestaurantDetailActivity as the "restaurant"
 * extra.
 */
public class TDSRestaurant implements Serializable {
    /**
     * Area, index within the area, then variant (1 for a second seating area). A negative area
     * means the name was not recognised.
     */
    private int[] id = {-1, -1, -1};
    private String name;
    private String area;
    private String image;
    private String map;
    private String description;
    private String menu;
    private String capacity;
    private String waitTime;
    /**
     * The comma-separated label keys from resources; labels holds one entry per key.
     */
    private String label;
    /**
     * Starts as an empty list rather than null, so getLabels can be iterated on a restaurant whose
     * labels were never set.
     */
    private ArrayList<TDSRestaurantLabel> labels = new ArrayList<>();

    public int[] getId() {
        return id;
    }

    public void setId(int area, int index, int variant) {
        this.id = new int[]{area, index, variant};
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<TDSRestaurantLabel> getLabels() {
        return labels;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up here, and
     * passing null replaces the empty default.
     */
    public void setLabels(ArrayList<TDSRestaurantLabel> labels) {
        this.labels = labels;
    }
}
