/*
 * Plain serializable holder for one weather forecast entry. It keeps text fields for the publish
 * time, description, date and date label, plus a nested image object and a temperature object.
 * Setters fill the fields and getters read them back, with no validation or conversion in between.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

public class TDSWeather implements Serializable {
    private String publicTime;
    private String text;
    private String date;
    private String dateLabel;
    private TDSWeatherImage forecastImage;
    private String telop;
    /**
     * Serializing a TDSWeather also serializes this nested object, so its class must be
     * Serializable too, as TDSWeatherTemperature is.
     */
    private TDSWeatherTemperature temperature;

    public String getPublicTime() {
        return publicTime;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public TDSWeatherImage getForecastImage() {
        return forecastImage;
    }

    public TDSWeatherTemperature getTemperature() {
        return temperature;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setForecastImage(TDSWeatherImage forecastImage) {
        this.forecastImage = forecastImage;
    }

    public void setTelop(String telop) {
        this.telop = telop;
    }

    public void setTemperature(TDSWeatherTemperature temperature) {
        this.temperature = temperature;
    }
}
