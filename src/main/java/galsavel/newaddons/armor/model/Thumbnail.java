/*
 * Gson model holding one url string taken from the "url" key.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnail {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
