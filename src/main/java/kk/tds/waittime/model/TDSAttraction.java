/*
 * Holds one grid card's data as plain bean fields that setters fill after construction. Nothing
 * here computes or checks a value, so every String stays null until it is set. Wait and FastPass
 * keep the parsed text, such as "40分" and a window like "13:05-14:05", and display code turns them
 * into words later. The id pair is what list updates and sort ties compare, so two cards with
 * equal ids count as the same attraction.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

/**
 * One card of the main grid: a park attraction, or an ad tile (isAD) whose detail holds a package
 * name. It travels to the detail screen as an Intent extra, so every field stays Serializable.
 */
public class TDSAttraction implements Serializable {
    /**
     * Area id, then attraction id within the area. A negative area means the name was not mapped.
     */
    private int[] id = {-1, -1};
    private String name;
    private String area;
    private String wait;
    private String fastPass;
    private String imageUrl;
    private String mapUrl;
    private String detail;
    private String duration;
    private String capacity;
    private String appropriate;
    private String boardingRestrictions;
    /**
     * True only for the ad tiles; the listing load appends four of these after the attractions, as
     * the tests show.
     */
    private boolean AD;

    /**
     * Returns the live array, so a caller that writes into it changes this card's id.
     */
    public int[] getId() {
        return id;
    }

    /**
     * Builds a new array rather than writing into the old one, so an array already handed out by
     * getId keeps its previous values.
     */
    public void setId(int areaId, int attractionId) {
        this.id = new int[]{areaId, attractionId};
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

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getFastPass() {
        return fastPass;
    }

    public void setFastPass(String fastPass) {
        this.fastPass = fastPass;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getAppropriate() {
        return appropriate;
    }

    public void setAppropriate(String appropriate) {
        this.appropriate = appropriate;
    }

    public String getBoardingRestrictions() {
        return boardingRestrictions;
    }

    public void setBoardingRestrictions(String boardingRestrictions) {
        this.boardingRestrictions = boardingRestrictions;
    }

    public boolean isAD() {
        return AD;
    }

    public void setAD(boolean AD) {
        this.AD = AD;
    }
}
