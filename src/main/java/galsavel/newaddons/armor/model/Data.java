/*
 * Root Gson model of the server response: a Config object under "config" and the list of Mod
 * entries under "data".
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("config")
    @Expose
    private Config config;
    @SerializedName("data")
    @Expose
    private List<Mod> data = null;

    public Config getConfig() {
        return config;
    }

    public List<Mod> getData() {
        return data;
    }
}
