/*
 * Gson model for the appmetrica section of the config, holding one key string.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Appmetrica {
    @SerializedName("key")
    @Expose
    private String key;

    public String getKey() {
        return key;
    }
}
