/*
 * Gson model for the appodeal section of the config, holding a key and a list of disabled network
 * names.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Appodeal {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("disabled_networks")
    @Expose
    private List<String> disabledNetworks = null;

    public List<String> getDisabledNetworks() {
        return disabledNetworks;
    }

    public String getKey() {
        return key;
    }
}
