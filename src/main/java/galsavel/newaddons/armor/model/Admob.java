/*
 * Gson model for the admob section of the server config, holding an app id and a Placements object
 * with banner and interstitial ids.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob {
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("placements")
    @Expose
    private Placements placements;

    public String getAppId() {
        return appId;
    }

    public Placements getPlacements() {
        return placements;
    }

}
