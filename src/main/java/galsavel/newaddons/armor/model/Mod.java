/*
 * Gson model of one mod, filled from the JSON keys named in each SerializedName. It has getters
 * only, so it holds what was parsed. The id is a boxed Integer, so it stays null when the key is
 * missing.
 */
package galsavel.newaddons.armor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "data": a mod with its thumbnail and its file.
 */
public class Mod {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;
    @SerializedName("file")
    @Expose
    private File file;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public File getFile() {
        return file;
    }
}
