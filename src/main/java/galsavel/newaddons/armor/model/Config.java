/*
 * Gson model for the config object inside Data. It groups the per-provider settings for Appodeal,
 * Admob and Appmetrica with scalar options and the list of other apps. Each field maps to a
 * snake_case JSON key through SerializedName. Only appodealPercentage has a setter, so it is the
 * one value callers can change after parsing. DataPreferences writes the whole tree back with
 * Gson, so a change made before setServerData is stored with it.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {
    @SerializedName("appodeal")
    @Expose
    private Appodeal appodeal;
    @SerializedName("admob")
    @Expose
    private Admob admob;
    @SerializedName("appmetrica")
    @Expose
    private Appmetrica appmetrica;
    @SerializedName("appodeal_percentage")
    @Expose
    private Double appodealPercentage;
    @SerializedName("force_mediation")
    @Expose
    private String forceMediation;
    @SerializedName("loading_duration")
    @Expose
    private Integer loadingDuration;
    @SerializedName("more_apps")
    @Expose
    private List<MoreApp> moreApps = null;
    @SerializedName("more_apps_link")
    @Expose
    private String moreAppsLink;

    public Admob getAdmob() {
        return admob;
    }

    public Appmetrica getAppmetrica() {
        return appmetrica;
    }

    public Appodeal getAppodeal() {
        return appodeal;
    }

    public Double getAppodealPercentage() {
        return appodealPercentage;
    }

    public void setAppodealPercentage(Double appodealPercentage) {
        this.appodealPercentage = appodealPercentage;
    }

    public String getForceMediation() {
        return forceMediation;
    }

    public Integer getLoadingDuration() {
        return loadingDuration;
    }

    public List<MoreApp> getMoreApps() {
        return moreApps;
    }

    public String getMoreAppsLink() {
        return moreAppsLink;
    }
}
