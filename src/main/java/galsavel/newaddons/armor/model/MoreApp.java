/*
 * Gson model for one entry of the config's more_apps list, holding an icon string and a bundle
 * string.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreApp {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("bundle")
    @Expose
    private String bundle;

    public String getBundle() {
        return bundle;
    }

    public String getIcon() {
        return icon;
    }
}
