package com.evvelix.fingerpaint.model;

/**
 * One in-house ad: an app of ours with its icon and the store address that its install button
 * opens.
 */
public class AdItem {
    private final int id;
    private final String name;
    private final String description;
    private final int iconResId;
    private final String storeUrl;

    public AdItem(int id, String name, String description, int iconResId, String storeUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconResId = iconResId;
        this.storeUrl = storeUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
