/*
 * Serializable holder for a high and low temperature, with whole-number Celsius values and
 * fractional Fahrenheit values set independently; only the Celsius pair has getters.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

public class TDSWeatherTemperature implements Serializable {
    /**
     * All four fields start at -100 until a setter runs, so a getter returning -100 means nothing
     * was stored unless -100 itself was set; nothing converts between the scales.
     */
    private int maxCelsius = -100;
    private int minCelsius = -100;
    private double minFahrenheit = -100.0D;
    private double maxFahrenheit = -100.0D;

    public int getMaxCelsius() {
        return maxCelsius;
    }

    public int getMinCelsius() {
        return minCelsius;
    }

    public void setMaxCelsius(int maxCelsius) {
        this.maxCelsius = maxCelsius;
    }

    public void setMaxFahrenheit(double maxFahrenheit) {
        this.maxFahrenheit = maxFahrenheit;
    }

    public void setMinCelsius(int minCelsius) {
        this.minCelsius = minCelsius;
    }

    public void setMinFahrenheit(double minFahrenheit) {
        this.minFahrenheit = minFahrenheit;
    }
}
