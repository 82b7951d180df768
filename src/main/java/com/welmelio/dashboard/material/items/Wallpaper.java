package com.welmelio.dashboard.material.items;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Both the list root, {"Wallpapers": [...]}, and each of its entries.
 */
@JsonObject
public class Wallpaper {
    /**
     * Filled only from a "Wallpapers" key, so it stays null on entries whose JSON lacks one.
     */
    @JsonField(name = "Wallpapers")
    public List<Wallpaper> wallpapers;

    @JsonField
    public String name;

    @JsonField
    public String author;

    /**
     * The full image.
     */
    @JsonField
    public String url;

    /**
     * The preview image, kept apart from the full url.
     */
    @JsonField
    public String thumbUrl;
}
