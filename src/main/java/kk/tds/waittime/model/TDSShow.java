/*
 * Plain serializable bean for one show, filled by setters; areaId and showId default to 0 and the
 * Strings to null. Only a showId above zero means the rest came from resources, so code that reads
 * a show should treat a showId of 0 or less as a bare entry whose text fields may be null.
 * reservation and lottery are independent flags, and both are false by default.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

/**
 * One show of the show list, handed to TDSShowDetailActivity as the "show" extra. Only shows with
 * a show id above zero carry data from resources.
 */
public class TDSShow implements Serializable {
    private int areaId;
    /**
     * Defaults to 0, which lies outside the above-zero range that marks a show with resource data.
     */
    private int showId;
    private String name;
    private String area;
    private String description;
    private String location;
    private String timeRequired;
    private String type;
    private String appropriate;
    private String image;
    private String map;
    /**
     * One String holds the whole schedule; nothing here splits or parses it.
     */
    private String schedule;
    /**
     * False unless set, and kept apart from lottery, so a show may carry both flags or neither.
     */
    private boolean reservation;
    private boolean lottery;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTimeRequired() {
        return timeRequired;
    }

    public void setTimeRequired(String timeRequired) {
        this.timeRequired = timeRequired;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppropriate() {
        return appropriate;
    }

    public void setAppropriate(String appropriate) {
        this.appropriate = appropriate;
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

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public boolean isReservation() {
        return reservation;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public boolean isLottery() {
        return lottery;
    }

    public void setLottery(boolean lottery) {
        this.lottery = lottery;
    }
}
